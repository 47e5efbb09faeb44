package com.common.myapplibrary.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Text with one part coloured or resized.
 */
public class StringUtils {

    /** Colours text[start, end) with the colour resource colorRes. */
    public static SpannableStringBuilder changePartTextColor(Context ctx, String text, int colorRes, int start, int end) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /** Sets text[start, end) to size dp. */
    public static SpannableStringBuilder changePartTextSize(Context ctx, String text, int size, int start, int end) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        sb.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
