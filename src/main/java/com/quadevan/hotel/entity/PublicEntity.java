/*
 * Carries only resultState and msg, for replies where only these two fields are needed.
 */
package com.quadevan.hotel.entity;

/**
 * 通用应答.
 */
public class PublicEntity {
    private String resultState;
    private String msg;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }
}
