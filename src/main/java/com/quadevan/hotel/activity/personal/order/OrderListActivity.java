/*
 * Builds the order list screen: one OrderlistFragment per entry in TABS, each paired with a tab
 * TextView that switches the pager to its index. The pager starts on the page given by the intent,
 * and selectTab recolours the tab row whenever the page changes, whether by swipe or by tab tap.
 */
package com.quadevan.hotel.activity.personal.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.personal.fragment.OrderlistFragment;
import com.quadevan.hotel.page.SimplePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: 五个标签页(全部、待支付、待发货、待收货、待评价), 每页一个 OrderlistFragment(参数 tag 为标签名);
 * 打开时选中 "page" 指定的页(0-4)。
 */
public class OrderListActivity extends BaseActivity {
    /**
     * The order here fixes both the pager positions and the tab positions, so the "page" extra
     * indexes this array.
     */
    private static final String[] TABS = {"全部", "待支付", "待发货", "待收货", "待评价"};
    private ViewPager pager;
    private LinearLayout tabs;

    @Override
    protected int findViewByLayout() {
        return R.layout.app_activity_order_list;
    }

    @Override
    protected void initView() {
        BaseTitleBar baseTitle = findViewById(R.id.baseTitle);
        setImmerseLayout(baseTitle.layout_title, false);
        pager = findViewById(R.id.app_order_pager);
        tabs = findViewById(R.id.app_order_tabs);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            OrderlistFragment fragment = new OrderlistFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tag", TABS[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);

            TextView tab = new TextView(this);
            tab.setText(TABS[i]);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives each of the five tabs an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        pager.setAdapter(new SimplePageAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void initData() {
        // Defaults to the first tab when the extra is missing. selectTab is also called directly,
        // because selecting the item the pager already shows, such as page 0, does not fire
        // onPageSelected.
        int page = getIntent().getIntExtra("page", 0);
        pager.setCurrentItem(page);
        selectTab(page);
    }

    @Override
    protected void addListener() {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * Colours the tab at position orange (#ff7e00) and the others grey; a position outside 0–4
     * leaves every tab grey.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#ff7e00") : Color.parseColor("#333333"));
        }
    }
}
