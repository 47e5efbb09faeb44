// Replacement of android-sku's Sku bean (not served), with the fields the app reads; Gson-parsable.
package com.wuhenzhizao.sku.bean;

import java.util.List;

public class Sku {
    private String id;
    private String mainImage;
    private int stockQuantity;
    private int startQuantity;
    private String addType;
    private double sellingPrice;
    private String priceRecursion;
    private String pictures;
    private List<SkuAttribute> attributes;

    public String getId() {
        return id;
    }

    public String getMainImage() {
        return mainImage;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public int getStartQuantity() {
        return startQuantity;
    }

    public String getAddType() {
        return addType;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getPriceRecursion() {
        return priceRecursion;
    }

    public String getPictures() {
        return pictures;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }
}
