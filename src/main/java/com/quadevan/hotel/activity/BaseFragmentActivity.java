package com.quadevan.hotel.activity;

import com.common.myapplibrary.BaseActivity;

/**
 * 六个带 Fragment 的页面(首页、购物车、分类列表、搜索、收藏、设置)的基类。
 * 库的 BaseActivity 已是 FragmentActivity, 流程相同: findViewByLayout → setContentView → 绑定 → initView → initData → addListener。
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    /**
     * 侧滑返回开关。项目里没有侧滑返回库, 页面也就不能侧滑关闭; 保留此调用, 不做事。
     */
    public void setSwipeBackEnable(boolean enable) {
    }
}
