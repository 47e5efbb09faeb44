/*
 * Splash screen that waits one second, then opens the main screen if a non-empty u_token is
 * stored, otherwise the login screen, and then finishes itself.
 */
package com.quadevan.hotel.activity.splash;

import android.os.Handler;
import android.text.TextUtils;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.MainActivity;
import com.quadevan.hotel.activity.login.LoginTwoActivity;

/**
 * 启动页: 显示一秒 logo, 已登录(存有 u_token)进首页, 否则进登录页, 然后关闭。
 */
public class LogoActivity extends BaseActivity {
    private Handler handler = new Handler();
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            String token = (String) SharedPreferencesUtils.getParam("u_token", "");
            mystartActivity(TextUtils.isEmpty(token) ? LoginTwoActivity.class : MainActivity.class);
            finish();
        }
    };

    @Override
    protected int findViewByLayout() {
        return R.layout.app_activity_logo;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The 1000 ms delay is counted from initData.
        handler.postDelayed(next, 1000);
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable, so leaving within that second does not open the next
        // screen from a destroyed activity.
        handler.removeCallbacks(next);
    }
}
