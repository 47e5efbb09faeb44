/*
 * Models the reply carrying two phone numbers: resultState and msg at the top, then a DataBean
 * with phone1 and phone2 as Strings.
 */
package com.quadevan.hotel.entity;

/**
 * 客服电话 (auth/shop/findShopInfo.app), 整个应答.
 */
public class ShopPhoneEntity {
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
         * Either number is null when unset, so check each one before use.
         */
        private String phone1;
        private String phone2;

        public String getPhone1() {
            return phone1;
        }

        public String getPhone2() {
            return phone2;
        }
    }
}
