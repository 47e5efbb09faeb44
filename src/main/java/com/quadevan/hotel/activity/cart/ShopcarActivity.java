/*
 * Cart screen that gives BaseFragmentActivity the activity_home_shopcar layout; its view setup,
 * listener and data hooks do nothing yet.
 */
package com.quadevan.hotel.activity.cart;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.BaseFragmentActivity;

/**
 * 描述：购物车
 */
public class ShopcarActivity extends BaseFragmentActivity{


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_shopcar;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {

    }
}
