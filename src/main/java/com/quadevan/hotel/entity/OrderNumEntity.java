package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 各状态订单数 (auth/orders/countGroupState.app), 整个应答.
 */
public class OrderNumEntity {
    private String resultState;
    private String msg;
    private List<DataBean> data;

    public String getResultState() {
        return resultState;
    }

    public void setResultState(String resultState) {
        this.resultState = resultState;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int state;
        private int num;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
