/*
 * Holds one address as strings exposed only through getters. Nothing in this class sets the
 * fields, and because it is Serializable the whole object can be serialized.
 */
package com.quadevan.hotel.entity;

import java.io.Serializable;

/**
 * 收货地址列表项 (auth/receiveAddress/findList.app); state "1" = 默认地址.
 */
public class AddresslistEntity implements Serializable {
    private String id;
    private String userName;
    private String phone;
    private String area;
    private String address;
    private String state;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }
}
