/*
 * Holds the current user's profile fields, which are those of UserEntity minus id, token and
 * shopId, and it has only getters.
 */
package com.quadevan.hotel.entity;

/**
 * 当前用户 (auth/getLoginInfo.app).
 */
public class UserInfoEntity {
    private String account;
    private String nickname;
    private String headImg;
    private String birthday;
    private int sex;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }
}
