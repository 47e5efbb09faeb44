/*
 * Holds the caller's list by reference; refreshData swaps it and asks for a full rebind. Every row
 * inflates the one layout and convert fills it.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter with one row layout, filled by convert().
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerHolder> {

    /**
     * Used to inflate rows and handed to each holder for image loading; subclasses can use it in
     * convert.
     */
    protected Context context;
    private final int mLayoutId;
    private List<T> mDatas;

    public CommonRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        mDatas = data;
        mLayoutId = layoutId;
    }

    public abstract void convert(CommonRecyclerHolder holder, T data);

    public void refreshData(List<T> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public CommonRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonRecyclerHolder(context, LayoutInflater.from(context).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonRecyclerHolder holder, int position) {
        // Position must be valid in the current list, so changes to it need a notify call or
        // refreshData.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
