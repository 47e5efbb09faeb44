/*
 * Holds one group of the cart: a checked flag for the whole group, plus its items, each with its
 * own checked flag and a quantity.
 */
package com.quadevan.hotel.model;

import java.util.List;

/**
 * 旧购物车 (ShopcarAdapter / ShoppingCarFragment) 的分组.
 */
public class CartInfo {
    private boolean checked;
    private List<Cardata> data;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<Cardata> getData() {
        return data;
    }

    public void setData(List<Cardata> data) {
        this.data = data;
    }

    public static class Cardata {
        private boolean checked;
        /**
         * A new item starts at quantity 1.
         */
        private int num = 1;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
