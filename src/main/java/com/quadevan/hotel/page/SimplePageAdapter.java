/*
 * Serves a fixed list of fragments to a ViewPager by position; the page count is the list's size,
 * and the list is kept as given, not copied.
 */
package com.quadevan.hotel.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 页面适配器。用 State 版: 首页每次刷新都换一个新适配器和新的页面。
 */
public class SimplePageAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;

    public SimplePageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
