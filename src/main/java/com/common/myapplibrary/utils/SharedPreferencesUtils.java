package com.common.myapplibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.myapplibrary.BaseApplication;

/**
 * The library's preferences file: the logged-in user's keys (account, u_token, ...). ClearData() empties it on logout.
 */
public class SharedPreferencesUtils {

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("myapplibrary", Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Float or Long; null (or another type) stores its text, or "". */
    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? "" : value.toString());
        }
        editor.apply();
    }

    /** Reads the key with the default's type; a value stored under another type gives the default. */
    public static Object getParam(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        try {
            if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            }
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void ClearData() {
        prefs().edit().clear().apply();
    }
}
