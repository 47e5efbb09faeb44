package com.quadevan.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单分页列表 (auth/orders/findListApp.app), 整个应答.
 */
public class OrderListEntity {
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
            private String orderId;
            private String orderNo;
            private int state;
            private String goodsNum;
            private String payMoney;
            private String payWay;
            private ArrayList<GoodsInfoBean> goodsInfo;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            public String getPayWay() {
                return payWay;
            }

            public void setPayWay(String payWay) {
                this.payWay = payWay;
            }

            public ArrayList<GoodsInfoBean> getGoodsInfo() {
                return goodsInfo;
            }

            public void setGoodsInfo(ArrayList<GoodsInfoBean> goodsInfo) {
                this.goodsInfo = goodsInfo;
            }

            public static class GoodsInfoBean implements Serializable {
                private String goodsInfoId;
                private String firstImg;
                private String goodsName;
                private String spec;
                private String price;
                private String num;
                private int isEvaluate;
                private String disCount;
                private String discount;

                public String getGoodsInfoId() {
                    return goodsInfoId;
                }

                public void setGoodsInfoId(String goodsInfoId) {
                    this.goodsInfoId = goodsInfoId;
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

                public String getSpec() {
                    return spec;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public int getIsEvaluate() {
                    return isEvaluate;
                }

                public void setIsEvaluate(int isEvaluate) {
                    this.isEvaluate = isEvaluate;
                }

                public String getDisCount() {
                    return disCount;
                }

                public void setDisCount(String disCount) {
                    this.disCount = disCount;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }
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
