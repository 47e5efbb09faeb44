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

    public void setResultState(String resultState) {
        this.resultState = resultState;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int state;
        private String payWay;
        private String linkMan;
        private String linkPhone;
        private String addresss;
        private String orderNo;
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
        private ArrayList<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> goodsInfo;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public String getAddresss() {
            return addresss;
        }

        public void setAddresss(String addresss) {
            this.addresss = addresss;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getPublicAccount() {
            return publicAccount;
        }

        public void setPublicAccount(String publicAccount) {
            this.publicAccount = publicAccount;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getPayFile() {
            return payFile;
        }

        public void setPayFile(String payFile) {
            this.payFile = payFile;
        }

        public ArrayList<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(ArrayList<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }
    }
}
