/*
 * Binds the device to a JPush alias plus one tag, or removes both; every call passes sequence
 * number 1.
 */
package com.quadevan.hotel.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

public class JPushUtil {

    public static void setAlias(Context context, String alias, String tage)
    {
        JPushInterface.setAlias(context, 1, alias);
        // A fresh set holding only the given tag, passed to addTags.
        Set<String> tagss = new HashSet<String>();

        tagss.add(tage);

        //调用JPush API设置Tag
        JPushInterface.addTags(context, 1, tagss);
    }

    public static void deleteAlias(Context context)
    {
        JPushInterface.deleteAlias(context, 1);

        JPushInterface.cleanTags(context, 1);
    }
}
