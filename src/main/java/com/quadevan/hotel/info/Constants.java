/*
 * Holds app-wide result codes, a shared activity list and base addresses, read once when the class
 * loads.
 */
package com.quadevan.hotel.info;

import android.app.Activity;

import com.quadevan.hotel.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static final int CODE_OK = 1;
    public static final int CODE_ERROR = 2;
    public static final int CODE_NONET = 3;
    public static final String APPINFO = "appinfo";
    /**
     * Built at class initialisation from the application context, so that context must exist
     * before Constants is first used; a drawable name is appended to form a resource URI.
     */
    public static final String LOAD_DRA = "android.resource://" + MyApplication.getContext().getPackageName() + "/drawable/";
    public static List<Activity> activities = new ArrayList<Activity>();//存储当前的所有的Activity

    /**
     * Read once at class load, so hotel.server must be set before then; InterfaceData appends
     * paths directly, so the value needs its trailing slash.
     */
    public static final String SERVERIP=System.getProperty("hotel.server", "http://203.0.113.10:8080/yijie/");//服务器地址, 由 hotel.server 设置

    public static final String SHAEAR_URL="http://www.share.example/";//分享地址
    public static final String WXID = "YOUR_WX_APP_ID";//微信ID


}
