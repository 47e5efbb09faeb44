package com.common.myapplibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size.
 */
public class ScreenUtil {

    /** {width, height} of the screen in px. */
    public static int[] getScreenDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
