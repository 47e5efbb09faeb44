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
    private double price;
    private String priceRecursion;
    private int num;
    private int stockNum;
    private int startQuantity;
    private String addType;
    private int offShelve;
    private transient boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceRecursion() {
        return priceRecursion;
    }

    public void setPriceRecursion(String priceRecursion) {
        this.priceRecursion = priceRecursion;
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

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getStartQuantity() {
        return startQuantity;
    }

    public void setStartQuantity(int startQuantity) {
        this.startQuantity = startQuantity;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public int getOffShelve() {
        return offShelve;
    }

    public void setOffShelve(int offShelve) {
        this.offShelve = offShelve;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
