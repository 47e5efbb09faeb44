/*
 * Models the full order-detail reply: resultState and msg, then one DataBean with the order's
 * state, contact and address, money figures, bank and payment details, three event times and the
 * goods rows. The goods rows reuse OrderListEntity's GoodsInfoBean, so the detail and the list
 * read the same item shape.
 */
package com.quadevan.hotel.entity;

import java.util.ArrayList;

/**
 * 订单详情 (auth/orders/findOrderInfo.app), 整个应答.
 */
public class OrderInfoEntity {
    private String resultState;
    private String msg;
    private DataBean data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * state is an int code and reads 0 when unset, so a 0 cannot be told apart from a missing
         * value.
         */
        private int state;
        private String payWay;
        private String linkMan;
        private String linkPhone;
        /**
         * The getter is getAddresss, matching the field's spelling.
         */
        private String addresss;
        private String orderNo;
        /**
         * The money values are Strings, so sums or comparisons need parsing first.
         */
        private String totalMoney;
        private String discountMoney;
        private String payMoney;
        private String publicAccount;
        private String comName;
        private String bankName;
        private String payTime;
        private String deliveryTime;
        private String receiveTime;
        private String payFile;
        /**
         * This is declared as an ArrayList rather than a List, so it can be handed on wherever an
         * ArrayList of Serializable items is needed.
         */
        private ArrayList<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> goodsInfo;

        public int getState() {
            return state;
        }

        public String getPayWay() {
            return payWay;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getAddresss() {
            return addresss;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getPublicAccount() {
            return publicAccount;
        }

        public String getComName() {
            return comName;
        }

        public String getBankName() {
            return bankName;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getPayFile() {
            return payFile;
        }

        public ArrayList<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }
    }
}
