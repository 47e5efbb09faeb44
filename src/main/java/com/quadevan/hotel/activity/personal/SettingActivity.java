/*
 * Settings screen that opens the help, agreement and feedback pages, checks for an app update and
 * logs the user out. The binding class routes every click to myClick, which first asks
 * FastDoubleClick whether to go on. Logging out clears stored preferences, closes the tracked
 * activities and opens the login screen.
 */
package com.quadevan.hotel.activity.personal;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.update.UpdataAPP;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.BaseFragmentActivity;
import com.quadevan.hotel.activity.login.LoginTwoActivity;
import com.quadevan.hotel.info.Constants;
import com.yancy.gallerypick.utils.AppUtils;

/**
 * 描述:设置类
 */

public class SettingActivity extends BaseFragmentActivity {
    BaseTitleBar baseTitle;
    TextView btnProblem;
    TextView btnProtocol;
    TextView btnFeedback;
    TextView tvVersion;
    RelativeLayout btnVersion;
    TextView btnExit;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The title bar and version text are set up here rather than in initView, which is empty;
        // tvVersion shows the version name with a leading V, such as V1.2.0 for version 1.2.0.
        setImmerseLayout(baseTitle.layout_title, false);
        tvVersion.setText("V"+ AppUtils.getVersionName(this));
    }

    @Override
    protected void addListener() {

    }


    public void myClick(View view) {
        // The click goes on only when isFastDoubleClick returns true; otherwise it is dropped
        // without any feedback.
        if (!FastDoubleClick.isFastDoubleClick()) {
            return;
        } else {
            switch (view.getId()) {
                case R.id.btn_problem:
                    mystartActivity(ProblemActivity.class);
                    break;
                case R.id.btn_protocol:
                    // Only pageType is passed, with no content extra, so ProtocolActivity fetches
                    // the terms from the server.
                    Bundle bundle = new Bundle();
                    bundle.putString("pageType", "服务协议");
                    mystartActivity(ProtocolActivity.class, bundle);
                    break;
                case R.id.btn_feedback:
                    mystartActivity(FeedbackActivity.class);
                    break;
                case R.id.btn_version:
                    //检测版本更新
                    UpdataAPP.updataApp(this, Constants.SERVERIP + "getUpdateInfo");
                    break;
                case R.id.btn_exit:
                    showExit();
                    break;
                case R.id.btn_title_left:
                    onBackPressed();
                    break;
            }
        }

    }

    private void showExit() {
        // The dialog comes from a shared layout, so its title and buttons are found by id in the
        // dialog window and filled in here.
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        Window window = dialog.getWindow();
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
        tv_dialog_title.setText("确定是否注销账号?");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Stored data is cleared first, and the login screen is started from this activity
                // after finishAll has been called on the tracked activities.
                SharedPreferencesUtils.ClearData();
                ActivityCollector.finishAll();
                mystartActivity(LoginTwoActivity.class);
            }
        });
    }
}
