/*
 * Made by CommonAdapter for each new row; it tags itself onto the inflated view so a recycled
 * convertView yields the same holder, with its cached child look-ups.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myapplibrary.imageload.ImageLoadUtils;

/**
 * A list row of CommonAdapter: its view, cached child look-ups and the position it was last bound to.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    /**
     * Package-private so CommonAdapter can return it from getView.
     */
    final View convertView;
    private int position;

    ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // CommonAdapter gets recycled holders back through this tag; without it the cast of
        // getTag() gives null.
        convertView.setTag(this);
    }

    /**
     * CommonAdapter sets it before every convert, so getPosition inside convert is the row being
     * bound.
     */
    void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = convertView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageByUrl(int viewId, String url) {
        ImageLoadUtils.showImageView(context, 0, url, (ImageView) getView(viewId));
    }
}
