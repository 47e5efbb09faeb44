/*
 * Wraps one row view and caches each child look-up per id, so a recycled row searches its tree
 * once per id.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myapplibrary.imageload.ImageLoadUtils;

/**
 * A RecyclerView row with cached child look-ups and setters.
 */
public class CommonRecyclerHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public CommonRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * The cast is unchecked: T must match the real view type or the caller gets a
     * ClassCastException. A missing id stores null, so it is searched again next time.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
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

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    /** Clicks on each of viewIds call l with this row's adapter position. */
    public void setOnClickListener(ListenerWithPosition.OnClickWithPositionListener l, int... viewIds) {
        // One listener serves all ids and reads the position at click time, so it stays current
        // after moves; it is RecyclerView.NO_POSITION while the row is being removed.
        ListenerWithPosition click = new ListenerWithPosition(this, l);
        for (int id : viewIds) {
            getView(id).setOnClickListener(click);
        }
    }
}
