package com.common.myapplibrary.utils;

import java.util.Locale;

/**
 * Remaining time as text.
 */
public class TimeChange {

    /** millis as HH:mm:ss; hours go past 24. */
    public static String getTimeDifferenceHome(long millis) {
        long s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
