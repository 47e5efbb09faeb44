/*
 * Describes one image or video item with a type string, a cover image and a url, each set through
 * its setter.
 */
package com.quadevan.hotel.entity;

/**
 * 商品图/视频 (本地构建, type "video" 或 "image").
 */
public class VideoPlayEntity {
    private String type;
    /**
     * firstImg and url are independent fields, and nothing here ties either of them to the type.
     */
    private String firstImg;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public void setFirstImg(String firstImg) {
        this.firstImg = firstImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
