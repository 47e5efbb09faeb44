/*
 * Holds a single listener slot; whoever sets it receives refresh calls with a code string, and a
 * second set replaces the first.
 */
package com.quadevan.hotel.info;

/**
 * 观察者模式
 */
public class Action {
    public ActionListenner listenner;//推送广播消息的接口

    public void setActionListenner(ActionListenner listenner) {
        this.listenner = listenner;
    }

    //广播的接口
    public interface ActionListenner {
        public void refresh(String code);

    }
}
