/*
 * Stores and reads simple values in the private "yigou" preferences file through the application
 * context fetched once when the class loads. setParam and getParam pick the typed put or get by
 * the value's simple class name, so they handle only String, Integer, Boolean, Float and Long.
 */
package com.quadevan.hotel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.common.myapplibrary.BaseApplication;

public class SharePreUtils {

    private static final String APPINFO = "yigou";
    /**
     * Captured when the class is first loaded, so BaseApplication.getContext() must already return
     * a context before any method here runs.
     */
    private static final Context context = BaseApplication.getContext();

    /**
     * 存储指定类型数据
     */
    public static void setParam(String key, Object obj) {
        // A null value, or any type outside the five handled below, matches no branch, so commit
        // runs with nothing changed.
        String type = (obj != null) ? obj.getClass().getSimpleName() : "";
        Editor editor = getEditor();
        if ("String".equals(type)) {
            editor.putString(key, (String) obj);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) obj);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) obj);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) obj);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) obj);
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 根据key和默认值取SP值
     */
    public static Object getParam(String key, Object defaultObject) {
        // defaultObject must be non-null, and its type picks the getter: passing 0 reads with
        // getInt and returns an Integer.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(APPINFO, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type returns an empty string without reading the file.
        return "";
    }

    /**
     * 得到编辑器
     */
    public static Editor getEditor() {
        return context.getSharedPreferences(APPINFO, Context.MODE_PRIVATE).edit();
    }

    /**
     * 返回SharedPreferences类型
     */
    public static SharedPreferences getSharePreference() {
        return context.getSharedPreferences(APPINFO, Context.MODE_PRIVATE);
    }

    public static void ClearData() {
        // Removes every key in the "yigou" file.
        SharePreUtils.getEditor().clear().commit();
    }
}
