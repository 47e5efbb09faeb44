/*
 * Reports whether this call comes less than 200 ms after the previous call, using one static
 * timestamp.
 */
package com.quadevan.hotel.util;

public class ClickUtils {
    private static long lastTime = 0;


    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean fast = currentTime - lastTime < 200;
        // The timestamp updates even on fast calls, so taps every 150 ms keep returning true.
        lastTime = currentTime;
        return fast;
    }
}
