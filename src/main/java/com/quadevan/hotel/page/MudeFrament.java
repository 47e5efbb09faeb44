/*
 * Builds one page of the category menu as a four-column grid over a slice of the full category
 * list passed in the arguments; tapping a cell opens the goods list for that category. Use
 * newInstance so the arguments exist when onCreateView reads them.
 */
package com.quadevan.hotel.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.common.myapplibrary.utils.FastDoubleClick;
import com.quadevan.hotel.activity.classify.ShoppingClasslistActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类菜单的一页: 4 列 2 行, 显示全部分类中第 pageIndex 页的 8 个; 点击进入该分类的商品列表。
 */
public class MudeFrament extends Fragment {
    private static final int PAGE_SIZE = 8;

    public static MudeFrament newInstance(int pageIndex, ArrayList<TagList> all) {
        MudeFrament fragment = new MudeFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", pageIndex);
        // The whole list is passed to every page and each page cuts out its own slice, so TagList
        // must be Serializable.
        bundle.putSerializable("all", all);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int pageIndex = getArguments().getInt("pageIndex");
        List<TagList> all = (List<TagList>) getArguments().getSerializable("all");
        // Takes eight items starting at pageIndex*8, clipped to the list's end: with 13
        // categories, page 0 gets items 0–7 and page 1 gets items 8–12; a page whose start lies
        // past the end throws.
        final List<TagList> tags = all.subList(pageIndex * PAGE_SIZE, Math.min(all.size(), pageIndex * PAGE_SIZE + PAGE_SIZE));
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(4);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ModuleAdapter(getActivity(), tags));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!FastDoubleClick.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), ShoppingClasslistActivity.class);
                // tags is final so the click listener can read the slice; the position indexes
                // within this page's slice.
                intent.putExtra("typeId", tags.get(position).getId());
                intent.putExtra("title", tags.get(position).getName());
                startActivity(intent);
            }
        });
        return grid;
    }
}
