package com.common.myapplibrary.adapter;

import android.view.View;

/**
 * A click listener that reports the adapter position of its CommonRecyclerHolder.
 */
public class ListenerWithPosition implements View.OnClickListener {

    /** holder is the holder the click came from. */
    public interface OnClickWithPositionListener {
        void onClick(View v, int position, Object holder);
    }

    private final OnClickWithPositionListener listener;
    private final CommonRecyclerHolder holder;

    ListenerWithPosition(CommonRecyclerHolder holder, OnClickWithPositionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v, holder.getAdapterPosition(), holder);
    }
}
