/*
 * Runs the registration screen. On start it requests the province, city and area list that feeds a
 * three-level area picker. Sending a code takes two requests: a server timestamp, then a code
 * request signed with an MD5 of the phone number and that timestamp. The code returned is kept and
 * compared locally before the registration form is posted. All responses reach one listener that
 * branches on the request code. A shared countdown locks the send-code button, and touch and
 * keyboard hooks keep the focused input visible.
 */
package com.quadevan.hotel.activity.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.MD5Utils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.MyApplication;
import com.quadevan.hotel.entity.CodeEntity;
import com.quadevan.hotel.model.UserMode;
import com.quadevan.hotel.util.SoftKeyboardUtil;
import com.quadevan.hotel.info.InterfaceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 注册
 */
public class RegActivity extends BaseActivity implements SoftKeyboardUtil.OnSoftKeyboardChangeListener {
    BaseTitleBar baseTitle;

    /**
     * Views are bound elsewhere before initData runs, so there is nothing to set up here.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_reg;
    }

    EditText etInvitationCode;//邀请码
    EditText etTel;//手机号
    EditText etVerificationCode;//验证码

    Button btnCode;//获取验证码

    EditText etUserName;//姓名
    TextView etArea;//所在地区
    EditText etShop;//店铺名称

    LinearLayout ll_parent;
    ScrollView scroll_view;

    private UserMode mode = null;
    private TimeCount time = null;
    private String tel = "";
    private String code = "";

    @Override
    protected void initData() {
        // The model must exist before addListener attaches its response listener and before the
        // city request below.
        mode = new UserMode(this);
        baseTitle.setRightTxt("提交");
        baseTitle.setTitleRigthColor(Color.WHITE);
        baseTitle.setRightLayoutVisibility2(View.VISIBLE);
        this.setImmerseLayout(baseTitle.layout_title, false);

        // If the last countdown began less than time2 milliseconds ago, only the remaining time is
        // run, so reopening the screen keeps the button locked.
        if ((System.currentTimeMillis() - MyApplication.time) < MyApplication.time2) {
            // Elapsed time is cut to whole seconds before subtracting; e.g. time2 60000 and
            // elapsed 12345 give 60000 - 12000 = 48000 ms.
            long temp = MyApplication.time2 - ((System.currentTimeMillis() - MyApplication.time) / 1000) * 1000;
            time = new TimeCount(temp, 1000);
            time.start();
        } else {
            // A full-length timer is created but not started; it starts only when a code is
            // delivered, in the GET_VERIFCODE branch.
            time = new TimeCount(MyApplication.time2, 1000);
        }
        // Until this response is handled, options1Items stays empty and tapping the area field
        // only shows a toast.
        mode.sendGet(UserMode.GET_CITY_INFO, InterfaceData.GET_CITY_INFO, null);
    }

    @Override
    protected void addListener() {
        SoftKeyboardUtil.observeSoftKeyboard(this, this);
        // One listener serves all four requests, so each branch casts data to the result type of
        // its own request code.
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                // First half of sending a code: the timestamp answer to the request made from the
                // btn_sendCode click.
                if (UserMode.GET_TIME == requestCode) {
                    HttpResult<String> result = (HttpResult<String>) data;
                    if ("1".equals(result.getState())) {
                        String timeStamp = result.getData();
                        // The signature is an MD5 of the phone number, the timestamp and a fixed
                        // suffix, in that order. tel still holds the number set by the click that
                        // started this chain.
                        String sign = MD5Utils.MD5(tel + timeStamp + "YOUR_SIGN_SECRET");
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("account", tel);
                        hashMap.put("secret", sign);
                        hashMap.put("type", "register");
                        mode.sendGet(UserMode.GET_VERIFCODE, InterfaceData.GET_VERIFCODE, hashMap);
                    }
                } else if (UserMode.GET_VERIFCODE == requestCode) {
                    HttpResult<CodeEntity> result = (HttpResult<CodeEntity>) data;
                    if ("1".equals(result.getState())) {
                        // The stored code is what myClick compares the typed code against.
                        // Starting the timer disables the button until it finishes.
                        code = result.getData().getCode();
                        LogUtil.v("TAG-CODE=", "received");
                        time.start();
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                } else if (UserMode.POST_URL_REG == requestCode) {
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        // A successful registration closes this screen before the toast shows.
                        onBackPressed();
                        ToastUtils.showToast("注册成功!", 100);
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                } else if (UserMode.GET_CITY_INFO == requestCode) {
                    HttpResult<List<ProvinceEntity>> result = (HttpResult<List<ProvinceEntity>>) data;
                    LogUtil.v("TAG-CODE=", (result.getData() == null ? 0 : result.getData().size()) + "======");
                    // Only state "1" with a non-empty list fills the picker; otherwise the lists
                    // stay empty.
                    if (result.getState().equals("1") && !result.getData().isEmpty()) {
                        initJsonData(result.getData());
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        // isFocus tracks only the name and shop fields; onSoftKeyBoardChange reads it to decide
        // whether to pad the layout.
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                isFocus = b;
            }
        });
        etShop.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                isFocus = b;
            }
        });
    }

    /**
     * A countdown on btnCode: each tick keeps the button unclickable, and finishing restores its
     * label and clickability.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnCode.setText("重新获取验证码");
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnCode.setClickable(false);
            // Integer division shows whole seconds, e.g. 47600 ms remaining displays 47.
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the button after the screen is gone.
        time.cancel();
    }

    /**
     * Receives clicks wired by the binding class for the title buttons, the send-code button and
     * the area field.
     */
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_title_right2:
                // Concatenating with "" turns each Editable into a String.
                String strInvitationCode = "" + etInvitationCode.getText();
                tel = "" + etTel.getText();
                String strVerificationCode = "" + etVerificationCode.getText();
                String strUserName = "" + etUserName.getText();
                String strArea = "" + etArea.getText();
                String shop = "" + etShop.getText();

                // Only the verification code is trimmed before the checks.
                strVerificationCode = strVerificationCode.trim();
                // The checks run in this order, and the first one that fails shows its toast and
                // stops the submit.
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请输入手机号!", 100);
                } else if (TextUtils.isEmpty(strVerificationCode)) {
                    ToastUtils.showToast("请输入验证码!", 100);
                } else if (TextUtils.isEmpty(strUserName)) {
                    ToastUtils.showToast("请输入用户名!", 100);
                } else if (TextUtils.isEmpty(strArea)) {
                    ToastUtils.showToast("请输入店铺地址!", 100);
                } else if (TextUtils.isEmpty(shop)) {
                    ToastUtils.showToast("请输入店铺名称!", 100);
                } else if (!Verify.isMobileNum(tel)) {
                    ToastUtils.showToast("请输入合法的手机号!", 100);
                } else if (!code.equals(strVerificationCode)) {
                    ToastUtils.showToast("请输入正确的验证码!", 100);
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("inviteCode", strInvitationCode);
                    hashMap.put("phone", tel);
                    hashMap.put("msgCode", code);
                    hashMap.put("name", strUserName);
                    hashMap.put("location", strArea);
                    // The three ids are set only in the picker callback, at the same time as the
                    // area text.
                    hashMap.put("provinceId", provinceId);
                    hashMap.put("cityId", cityId);
                    hashMap.put("areaId", areaId);
                    hashMap.put("shopName", shop);
                    mode.sendPost(UserMode.POST_URL_REG, InterfaceData.DO_REG, hashMap);
                }
                break;
            case R.id.btn_sendCode:
                // Sending a code checks only the phone number. The request here asks for a
                // timestamp, and the code request follows in the listener.
                tel = "" + etTel.getText();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请输入手机号码！", 100);
                } else if (!Verify.isMobileNum(tel)) {
                    ToastUtils.showToast("请输入合法的手机号码！", 100);
                } else {
                    HashMap<String, String> accountParams = new HashMap<>();
                    accountParams.put("account", tel);
                    mode.sendGet(UserMode.GET_TIME, InterfaceData.GET_TIME, accountParams);
                }
                break;
            case R.id.et_area:
                // The keyboard is hidden before the picker opens so it does not cover it; any
                // failure is logged and the picker still opens.
                try {
                    //获取当前布局中的焦点空间
                    if (getCurrentFocus() != null) {
                        //隐藏软键盘
                        InputMethodManager inm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("tag", "===" + e.toString());
                }


                // Empty until the city response has been passed to initJsonData.
                if (options1Items.isEmpty()) {
                    ToastUtils.showToast("暂无城市列表数据！", 100);
                } else {
                    showPickerView("城市选择");
                }
                break;

        }

    }

    private boolean isFocus;
    private String provinceId;
    private String cityId;
    private String areaId;

    //为了适应键盘弹出遮挡效果
    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean softKeyBoardListen) {
        // When the keyboard shows, the parent is padded by its height only while the name or shop
        // field has focus, then scrolled by that height. When it hides, both are reset.
        if (softKeyBoardListen) {
            if (isFocus)
                ll_parent.setPadding(0, 0, 0, softKeybardHeight);

            scroll_view.smoothScrollTo(0, softKeybardHeight);
        } else {
            ll_parent.setPadding(0, 0, 0, 0);

            scroll_view.smoothScrollTo(0, 0);
        }
    }

    /**
     * Three parallel lists: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the areas of city j in that province.
     */
    private List<ProvinceEntity> options1Items = new ArrayList<>();
    private List<List<ProvinceEntity.Citys>> options2Items = new ArrayList<>();
    private List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList<>();


    /**
     * A new picker is built on each call over the current three lists.
     */
    private void showPickerView(String title) {
        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // An empty city or area list shows a toast and returns, leaving the area text and
                // ids unchanged.
                if (options1Items.get(options1) != null) {
                    if (options2Items.get(options1).isEmpty()) {
                        Toast.makeText(RegActivity.this, "暂无城市区域", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (options2Items.get(options1).get(options2) != null) {
                        if (options3Items.get(options1).get(options2).isEmpty()) {
                            Toast.makeText(RegActivity.this, "暂无城市区域", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (options3Items.get(options1).get(options2).get(options3) != null) {
                            // The shown text joins the three names with no separator, while the
                            // three ids are kept for the registration post.
                            String tx = options1Items.get(options1).getPickerViewText()
                                    + options2Items.get(options1).get(options2).getPickerViewText()
                                    + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                            etArea.setText(tx);
                            provinceId = options1Items.get(options1).getId();
                            cityId = options2Items.get(options1).get(options2).getId();
                            areaId = options3Items.get(options1).get(options2).get(options3).getId();
                        }
                    }
                }
            }
        })
                .setTitleText(title)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Replaces the province list but appends to options2Items and options3Items, keeping each
     * index aligned with its province.
     */
    private void initJsonData(List<ProvinceEntity> data) {//解析数据
        options1Items = data;
        for (int i = 0; i < data.size(); i++) {
            List<ProvinceEntity.Citys> citysList = new ArrayList<>();
            List<List<ProvinceEntity.Citys.Areas>> areaList = new ArrayList<>();
            List<ProvinceEntity.Citys> children = data.get(i).getChildren();
            for (int j = 0; j < children.size(); j++) {
                citysList.add(children.get(j));
                areaList.add(children.get(j).getChildren());
            }
            options2Items.add(citysList);
            options3Items.add(areaList);
        }
    }

    /**
     * 触屏事件监听
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, and the event is always passed to super, so taps still reach
        // their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Hit-tests the tap against the focused EditText's window rectangle. The bounds are
        // strict, so with left 40 and width 200 a tap at x 240 counts as outside and hides the
        // keyboard.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点。
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
