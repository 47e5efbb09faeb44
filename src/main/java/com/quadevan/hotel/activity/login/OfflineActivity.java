/*
 * Shows a full-width dialog-style screen whose OK button logs the user out. Logging out removes
 * the push alias, clears stored preferences and profile keys, finishes the activities held by
 * ActivityCollector and opens the login screen. Window transition animations are turned off both
 * when the screen opens and when it closes.
 */
package com.quadevan.hotel.activity.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.util.JPushUtil;

/**
 * 账号已被登录
 */

public class OfflineActivity extends BaseActivity {


    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_context)
    TextView tvDialogContext;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @Override
    public int findViewByLayout() {
        // The window is full width but only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        overridePendingTransition(0, 0);
        return R.layout.layout_offline_dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the OK button is handled; pressing back just closes the screen without logging out.
     */
    @OnClick({R.id.btn_ok})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                JPushUtil.deleteAlias(this);
                SharedPreferencesUtils.ClearData();
                ActivityCollector.finishAll();
                // ClearData runs first, so CleanUserCach leaves the profile keys present with
                // empty values.
                LoginTwoActivity.CleanUserCach();
                // The login screen is started last, after finishAll was called.
                mystartActivity(LoginTwoActivity.class);
                break;
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(0, 0);
    }
}
