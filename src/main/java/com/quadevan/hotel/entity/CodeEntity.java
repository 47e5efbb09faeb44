/*
 * Carries the one code string from the verification-code reply, which is read only through its
 * getter.
 */
package com.quadevan.hotel.entity;

/**
 * 短信验证码 (getMsgCode.app).
 */
public class CodeEntity {
    private String code;

    public String getCode() {
        return code;
    }
}
