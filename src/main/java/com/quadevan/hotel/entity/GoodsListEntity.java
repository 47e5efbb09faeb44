package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 商品分页列表 (auth/goods/findListByInfo.app).
 */
public class GoodsListEntity {
    private List<DataBean> data;
    private OtherDataBean otherData;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public OtherDataBean getOtherData() {
        return otherData;
    }

    public void setOtherData(OtherDataBean otherData) {
        this.otherData = otherData;
    }

    public static class DataBean {
        private String id;
        private String firstImg;
        private String goodsName;
        private String comNum;
        private String sales;
        private String interceptPrice;
        private String price;
        private String promotePrice;
        private String num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFirstImg() {
            return firstImg;
        }

        public void setFirstImg(String firstImg) {
            this.firstImg = firstImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getComNum() {
            return comNum;
        }

        public void setComNum(String comNum) {
            this.comNum = comNum;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getInterceptPrice() {
            return interceptPrice;
        }

        public void setInterceptPrice(String interceptPrice) {
            this.interceptPrice = interceptPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPromotePrice() {
            return promotePrice;
        }

        public void setPromotePrice(String promotePrice) {
            this.promotePrice = promotePrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    public static class OtherDataBean {
        private int pages;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }
}
