package com.common.myapplibrary;

import android.app.Application;
import android.content.Context;

/**
 * The library's Application: holds the application context for the library's helpers.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
