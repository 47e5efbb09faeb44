package com.quadevan.hotel.entity;

/**
 * 通用应答.
 */
public class PublicEntity {
    private String resultState;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
