/*
 * Models one page of goods: data holds the rows and otherData holds the page total. HomeEntity
 * reuses the row type DataBean for its goods list, and SearchEntity inherits this whole class. A
 * field changed here therefore changes those replies too.
 */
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

    public OtherDataBean getOtherData() {
        return otherData;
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
        /**
         * num is a String here, unlike the int num in CollectionEntity's rows.
         */
        private String num;

        public String getId() {
            return id;
        }

        public String getFirstImg() {
            return firstImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getComNum() {
            return comNum;
        }

        public String getSales() {
            return sales;
        }

        public String getInterceptPrice() {
            return interceptPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getPromotePrice() {
            return promotePrice;
        }

        public String getNum() {
            return num;
        }
    }

    public static class OtherDataBean {
        /**
         * This is the total number of pages, and it stays 0 when unset.
         */
        private int pages;

        public int getPages() {
            return pages;
        }
    }
}
