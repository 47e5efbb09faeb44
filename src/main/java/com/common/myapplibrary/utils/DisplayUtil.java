/*
 * Converts dp to px with the screen density, rounded: 10 dp at density 1.5 gives 15 px.
 */
package com.common.myapplibrary.utils;

import android.content.Context;

/**
 * dp to px.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
