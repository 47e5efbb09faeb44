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

    public void setResultState(String resultState) {
        this.resultState = resultState;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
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
            private String goodsId;
            private int num;
            private String firstImg;
            private String goodsName;
            private String comNum;
            private String sales;
            private String interceptPrice;
            private String price;
            private double promotePrice;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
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

            public double getPromotePrice() {
                return promotePrice;
            }

            public void setPromotePrice(double promotePrice) {
                this.promotePrice = promotePrice;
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
}
