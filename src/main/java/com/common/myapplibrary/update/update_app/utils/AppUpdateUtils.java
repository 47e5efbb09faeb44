/*
 * Reads the running app's own PackageInfo from the PackageManager and hands out its version name
 * and version code. Both public getters share one private lookup, so a failed lookup becomes "" or
 * 0 instead of an exception.
 */
package com.common.myapplibrary.update.update_app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version.
 */
public class AppUpdateUtils {

    /**
     * Gives an empty string rather than null when the lookup fails, so callers can compare or
     * display it without a null check.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** versionCode from the manifest, 0 when unreadable. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Looks up this app's own package with no extra flags and returns null only on
     * NameNotFoundException.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
