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

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
