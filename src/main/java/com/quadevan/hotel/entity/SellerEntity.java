/*
 * Holds a shop's id and shop_name, and implements Serializable so that instances can go through
 * Java serialization.
 */
package com.quadevan.hotel.entity;

import java.io.Serializable;

/**
 * 商家 (auth/shop/queryAllShop).
 */
public class SellerEntity implements Serializable {
    private String id;
    private String shop_name;

    public String getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
