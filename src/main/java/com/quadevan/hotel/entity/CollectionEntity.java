/*
 * Models the whole favourites reply: resultState and msg at the top, then data wrapping one page
 * of DataBean rows and an OtherDataBean page total. The rows sit two levels down, at
 * getData().getData(), and the page total sits at getData().getOtherData().getPages().
 */
package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 我的收藏 (auth/collection/findByUser.app), 整个应答.
 */
public class CollectionEntity {
    private String resultState;
    private String msg;
    private DataBeanX data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;
        private OtherDataBean otherData;

        public List<DataBean> getData() {
            return data;
        }

        public OtherDataBean getOtherData() {
            return otherData;
        }

        public static class DataBean {
            private String goodsId;
            /**
             * num is an int and reads 0 when it is unset.
             */
            private int num;
            private String firstImg;
            private String goodsName;
            private String comNum;
            private String sales;
            private String interceptPrice;
            private String price;
            /**
             * promotePrice is a double while the other prices beside it are Strings, so it reads
             * 0.0 when absent rather than null.
             */
            private double promotePrice;

            public String getGoodsId() {
                return goodsId;
            }

            public int getNum() {
                return num;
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

            public double getPromotePrice() {
                return promotePrice;
            }
        }

        public static class OtherDataBean {
            /**
             * This stays 0 when unset, so a check such as page < pages is false for every page.
             */
            private int pages;

            public int getPages() {
                return pages;
            }
        }
    }
}
