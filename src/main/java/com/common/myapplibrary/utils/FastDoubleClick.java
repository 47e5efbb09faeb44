package com.common.myapplibrary.utils;

import android.os.SystemClock;

/**
 * Click throttle. Despite its name, isFastDoubleClick() returns true when the click may go ahead
 * (more than 500 ms after the last accepted one) and false for a too-quick repeat.
 */
public class FastDoubleClick {

    private static long lastClick = -1;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClick >= 0 && now - lastClick < 500) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
