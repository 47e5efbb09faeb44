/*
 * Holds the logged-in user from the login reply: id, account, token, shopId, profile fields, sex
 * as an int and birthday as a String. The class has only getters, so nothing in it changes these
 * values after the object is built.
 */
package com.quadevan.hotel.entity;

/**
 * 登录 (login.app).
 */
public class UserEntity {
    private String id;
    private String account;
    private String token;
    private String shopId;
    private String nickname;
    private String headImg;
    private int sex;
    private String birthday;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getShopId() {
        return shopId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
