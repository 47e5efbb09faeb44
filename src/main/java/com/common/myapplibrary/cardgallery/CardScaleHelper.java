/*
 * On each scroll, every visible card's distance from the list centre, in card widths and capped at
 * 1, sets its scale: s = 1 - (1 - scale) * away. With scale 0.9 and a 1000px card centred 500px
 * off, away is 0.5 and s is 0.95; at 1000px or more, s is 0.9.
 */
package com.common.myapplibrary.cardgallery;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.myapplibrary.R;

/**
 * Card gallery on a horizontal RecyclerView: snaps the nearest card to the centre and shrinks the other cards
 * towards scale as they move away from it.
 */
public class CardScaleHelper {

    private float scale = 0.9f;

    /**
     * The listener reads this field on each scroll, so a change after attaching shows on the next
     * scroll.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void attachToRecyclerView(final RecyclerView rv) {
        new LinearSnapHelper().attachToRecyclerView(rv);
        // The listener lives in a view tag so a second attach replaces the earlier one instead of
        // adding another.
        Object old = rv.getTag(R.id.lib_card_scale);
        if (old instanceof RecyclerView.OnScrollListener) {
            rv.removeOnScrollListener((RecyclerView.OnScrollListener) old);
        }
        RecyclerView.OnScrollListener l = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Math.max(1, width) below avoids dividing by zero for a card not yet measured.
                float center = rv.getWidth() / 2f;
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View card = rv.getChildAt(i);
                    float away = Math.min(1f, Math.abs(card.getLeft() + card.getWidth() / 2f - center) / Math.max(1, card.getWidth()));
                    float s = 1f - (1f - scale) * away;
                    card.setScaleX(s);
                    card.setScaleY(s);
                }
            }
        };
        rv.setTag(R.id.lib_card_scale, l);
        rv.addOnScrollListener(l);
    }
}
