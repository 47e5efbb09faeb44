/*
 * Models one cart row: item and goods ids, name, image, spec text, price, quantity, stock, minimum
 * quantity and shelf state, plus a transient checked flag. num and checked are the only fields
 * with setters, so they are the two values callers change in place on a row.
 */
package com.quadevan.hotel.entity;

/**
 * 购物车行 (auth/shoppingCar/getGoodsList.app); checked 只在本地用.
 */
public class ShopcarListEntity {
    private String id;
    private String goodsId;
    private String goodsName;
    private String img;
    private String specs;
    /**
     * price is a double while priceRecursion is a String.
     */
    private double price;
    private String priceRecursion;
    private int num;
    private int stockNum;
    private int startQuantity;
    private String addType;
    private int offShelve;
    /**
     * transient keeps checked out of Java serialization, and it starts as false for every row.
     */
    private transient boolean checked;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImg() {
        return img;
    }

    public String getSpecs() {
        return specs;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceRecursion() {
        return priceRecursion;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getStartQuantity() {
        return startQuantity;
    }

    public String getAddType() {
        return addType;
    }

    public int getOffShelve() {
        return offShelve;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
