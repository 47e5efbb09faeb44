/*
 * Models the order-count reply, where each DataBean pairs an int state code with the number of
 * orders in that state. This reply has resultState but no msg.
 */
package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 各状态订单数 (auth/orders/countGroupState.app), 整个应答.
 */
public class OrderNumEntity {
    private String resultState;
    private List<DataBean> data;

    public String getResultState() {
        return resultState;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int state;
        private int num;

        public int getState() {
            return state;
        }

        public int getNum() {
            return num;
        }
    }
}
