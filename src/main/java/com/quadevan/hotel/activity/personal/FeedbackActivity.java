/*
 * Shows a feedback screen with a text field and a commit button. Commit and the title back button
 * both close the screen through onBackPressed, and commit also shows a success toast.
 */
package com.quadevan.hotel.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.easyjet.R;

import butterknife.BindView;
import butterknife.OnClick;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_feedback;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        setImmerseLayout(baseTitle.layout_title, false);
    }

    @OnClick({R.id.btn_title_left, R.id.btn_commit})
    public void myClick(View view) {

        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_commit:
                onBackPressed();
                ToastUtils.showToast("提交成功！", 100);
                break;
        }
    }
}
