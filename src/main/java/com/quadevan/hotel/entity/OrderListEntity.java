/*
 * Models the paged order-list reply: resultState and msg, then DataBeanX with one page of orders
 * and the page total. Each order DataBean carries its own goods rows as GoodsInfoBean, and
 * OrderInfoEntity also uses that type for its detail data. GoodsInfoBean is Serializable and the
 * goods lists are ArrayLists, so an order's goods can pass through Java serialization as a whole.
 */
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
            private String orderId;
            private String orderNo;
            /**
             * state is an int code and reads 0 when unset, while goodsNum and payMoney are
             * Strings.
             */
            private int state;
            private String goodsNum;
            private String payMoney;
            private String payWay;
            private ArrayList<GoodsInfoBean> goodsInfo;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getState() {
                return state;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public String getPayWay() {
                return payWay;
            }

            public ArrayList<GoodsInfoBean> getGoodsInfo() {
                return goodsInfo;
            }

            /**
             * Implements Serializable so that a whole ArrayList of these can be serialized. Every
             * field is a String or an int, and both of those are serializable too.
             */
            public static class GoodsInfoBean implements Serializable {
                private String goodsInfoId;
                private String firstImg;
                private String goodsName;
                private String spec;
                private String price;
                private String num;
                /**
                 * isEvaluate is the only field here with a setter, so callers can change it in
                 * place on an object they already hold.
                 */
                private int isEvaluate;
                /**
                 * disCount and discount are separate fields with separate getters, and their names
                 * differ only in letter case.
                 */
                private String disCount;
                private String discount;

                public String getGoodsInfoId() {
                    return goodsInfoId;
                }

                public String getFirstImg() {
                    return firstImg;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getSpec() {
                    return spec;
                }

                public String getPrice() {
                    return price;
                }

                public String getNum() {
                    return num;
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

                public String getDiscount() {
                    return discount;
                }
            }
        }

        public static class OtherDataBean {
            /**
             * This is the page total, and it reads 0 when unset.
             */
            private int pages;

            public int getPages() {
                return pages;
            }
        }
    }
}
