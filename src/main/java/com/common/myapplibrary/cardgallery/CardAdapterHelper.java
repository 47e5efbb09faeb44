package com.common.myapplibrary.cardgallery;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a CardScaleHelper gallery: each card is the list's width less 60dp, so the neighbours
 * show at the sides; the first and last card get a 30dp outer margin so they can sit in the centre.
 */
public class CardAdapterHelper {

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (parent.getWidth() > 0) {
            lp.width = parent.getWidth() - dp(itemView, 60);
            itemView.setLayoutParams(lp);
        }
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.leftMargin = position == 0 ? dp(itemView, 30) : dp(itemView, 4);
        lp.rightMargin = position == itemCount - 1 ? dp(itemView, 30) : dp(itemView, 4);
        itemView.setLayoutParams(lp);
    }

    private static int dp(View v, int dp) {
        return Math.round(dp * v.getResources().getDisplayMetrics().density);
    }
}
