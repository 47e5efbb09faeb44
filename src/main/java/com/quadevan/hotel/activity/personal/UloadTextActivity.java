/*
 * Screen for editing one text value passed in the content extra; with flag 1 it edits the
 * nickname. Saving sends the trimmed text through UploadTextModel, and on success the new nickname
 * is stored in preferences and returned to the caller as the content extra with result code 101.
 * Touching outside the focused input hides the keyboard.
 */
package com.quadevan.hotel.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.UploadUserInfoEntity;
import com.quadevan.hotel.model.UploadTextModel;

import java.util.HashMap;

/**
 * 描述:上传修改内容类
 */

public class UloadTextActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    EditText et_Value;
    private String content;
    private String value;
    private int flag;
    private UploadTextModel model;
    BaseTitleBar titleBar;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_uload_text;
    }

    @Override
    protected void initView() {
        model = new UploadTextModel(this);
        // flag defaults to 0 when the caller passes none; only 1 sets a title, a length limit and
        // a save request.
        flag = getIntent().getIntExtra("flag", 0);
        content = getIntent().getStringExtra("content");
        setImmerseLayout(titleBar.layout_title, false);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        titleBar.setRightTxt("保存");
        et_Value.setText(TextUtils.isEmpty(content) ? "" : content);
        // The cursor is put after the last character so typing continues the existing text.
        et_Value.setSelection(et_Value.getText().toString().length());
        if (flag == 1) {
            titleBar.setTitle("修改昵称");
            // The filter is set after the text, so a longer content extra is kept as it is, but no
            // more can be typed beyond 8 characters.
            this.et_Value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                // The text is trimmed before the empty check, so spaces alone count as empty, and
                // this trimmed value is what BackData returns.
                value = et_Value.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showToast("内容不能为空", 1);
                    return;
                }
                // For any flag other than 1, a non-empty save does nothing.
                if (flag == 1) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("nickname", value);
                    startLoading();
                    model.uploadUserInfo(1, param);
                }
                break;
            case R.id.ig_Delete:
                et_Value.setText("");
                break;

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked; the rest go through the window and then
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its box;
     * the bounds are strict, so with left 40 and width 200, x = 240 counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // The location in the window and the event's x and y are measured from the same window
            // origin, so they are compared directly.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onSuccess(String response, int requestType) {
        switch (requestType) {
            case 1:
                stopLoading();
                // Result state "1" means success; any other state shows the server message and
                // keeps the screen open.
                final UploadUserInfoEntity entity2 = GsonUtils.gsonToObject(response, UploadUserInfoEntity.class);
                if (entity2.getResultState().equals("1")) {
                    ToastUtils.showToast("昵称修改成功", 1);
                    // The stored nickname comes from the server's answer, while the caller
                    // receives the locally typed value.
                    SharedPreferencesUtils.setParam("nickName", entity2.getData().getData().getNickname());
                    // The screen closes 100 ms after the toast is shown, returning result code
                    // 101.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BackData(101);
                        }
                    }, 100);
                } else {
                    ToastUtils.showToast(entity2.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void onError(Exception e, int requestType) {
        stopLoading();
    }

    @Override
    public void onNet() {
        stopLoading();
    }

    /**
     * The result code is the type argument, and the returned intent carries the saved text under
     * content.
     */
    private void BackData(int type) {
        Intent intent = new Intent();
        Bundle data1 = new Bundle();
        data1.putString("content", value);
        intent.putExtras(data1);
        setResult(type, intent);
        finish();
    }
}
