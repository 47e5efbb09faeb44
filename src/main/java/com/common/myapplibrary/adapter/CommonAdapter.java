package com.common.myapplibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the caller's own list (never copied): one layout per row, filled by convert().
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    private List<T> mDatas;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    /** Uses list (may be null) as the backing list from now on. */
    public void refreshData(List<T> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    /** Replaces the contents of the backing list with list. */
    public void setData(List<T> list) {
        if (mDatas == null) {
            mDatas = list;
        } else if (mDatas != list) {
            mDatas.clear();
            if (list != null) {
                mDatas.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** Appends list to the backing list. */
    public void addData(List<T> list) {
        if (mDatas == null) {
            mDatas = list;
        } else if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView == null ? new ViewHolder(mContext, parent, mLayoutId) : (ViewHolder) convertView.getTag();
        holder.setPosition(position);
        convert(holder, getItem(position));
        return holder.convertView;
    }
}
