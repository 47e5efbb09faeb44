/*
 * Extends the library's BaseApplication with shared static state for the verification-code
 * countdown.
 */
package com.quadevan.hotel;

import com.common.myapplibrary.BaseApplication;

public class MyApplication extends BaseApplication {

    public static long time;//上次获取验证码的时间
    public static long time2 = 60 * 1000;//验证码倒计时时长
}
