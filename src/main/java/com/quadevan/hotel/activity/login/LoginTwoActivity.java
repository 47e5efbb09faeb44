/*
 * Runs phone-number login by SMS code: a code request first fetches a server value, hashes it with
 * the number into an MD5 secret and then asks for the SMS, and that request's success starts the
 * resend countdown. Login posts the number and code and, on success, saves the user profile to
 * shared preferences, opens the main screen and finishes every activity in Constants.activities.
 * All network replies come back through one listener on UserMode and are told apart by request
 * code, so each request must be sent with the matching UserMode constant. The countdown resumes
 * from MyApplication timestamps when the screen is recreated.
 */
package com.quadevan.hotel.activity.login;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.MD5Utils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.MyApplication;
import com.quadevan.hotel.activity.MainActivity;
import com.quadevan.hotel.activity.WebInfoActivity;
import com.quadevan.hotel.entity.SytemCodeEntity;
import com.quadevan.hotel.entity.UserEntity;
import com.quadevan.hotel.info.Constants;
import com.quadevan.hotel.model.UserMode;
import com.quadevan.hotel.util.JPushUtil;
import com.quadevan.hotel.info.InterfaceData;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginTwoActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_inputTel)
    EditText etInputTel;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.et_inputCode)
    EditText etInputCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_xieyi)
    CheckBox cb_xieyi;
    @BindView(R.id.btn_reg)
    TextView btnReg;
    @BindView(R.id.btn_phone)
    TextView btn_phone;
    /**
     * Sends every request of this screen; it is created in initData and given its reply listener
     * in addListener, so addListener must run after initData or it dereferences null.
     */
    private UserMode mode = null;
    /**
     * Countdown for the resend button; both branches of initData assign it, and onDestroy cancels
     * it.
     */
    private TimeCount time = null;
    /**
     * Number last read from the input; the GET_TIME reply reuses it to build the signed SMS
     * request, so it must still hold the validated number when that reply arrives.
     */
    private String tel = "";

    @Override
    protected int findViewByLayout() {
        // Registering here lets a successful login finish this screen along with the others in the
        // shared list; onDestroy removes it again.
        Constants.activities.add(this);
        return R.layout.activity_login_two;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.activities.remove(this);
        // Cancelling stops further onTick calls that would update btnCode after the screen is
        // gone.
        time.cancel();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleBar.setLeftLayoutVisibility(View.INVISIBLE);
        setImmerseLayout(titleBar.layout_title, true);
        mode = new UserMode(this);
        btnReg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Resumes a countdown that is still running, reading MyApplication.time as its start in
        // epoch milliseconds and time2 as its full length.
        if (System.currentTimeMillis() - MyApplication.time < MyApplication.time2) {
            // Elapsed time is rounded down to whole seconds; e.g. with time2 at 60000 and 12345 ms
            // elapsed, l is 12000 and the timer runs for 48000 ms.
            long l = (System.currentTimeMillis() - MyApplication.time) / 1000 * 1000;
            time = new TimeCount(MyApplication.time2 - l, 1000);
            time.start();
        } else {
            // No countdown pending: the timer is only built here, and it is started once the SMS
            // request succeeds.
            time = new TimeCount(MyApplication.time2, 1000);
        }
        initLabel();
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                // First step of a code request: the reply data is a string that is combined with
                // the number to sign the SMS request.
                if (UserMode.GET_TIME == requestCode) {
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        String dataStr = (String) result.getData();
                        // The order is number, server value, fixed suffix; changing the order or
                        // the suffix yields a different secret.
                        String secret = MD5Utils.MD5(tel + dataStr + "SECRET_SALT_PLACEHOLDER");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("account", tel);
                        params.put("secret", secret);
                        params.put("type", "login");
                        // Uses the field tel, so the number sent is the one validated when the
                        // button was pressed.
                        mode.sendGet(UserMode.GET_VERIFCODE, InterfaceData.GET_VERIFCODE, params);
                    }
                } else if (UserMode.GET_VERIFCODE == requestCode) {
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        // The countdown starts only after the SMS request succeeded; a failed
                        // request leaves the button clickable.
                        time.start();
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                } else if (UserMode.POST_URL_LOGIN == requestCode) {//登录
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        // The cast relies on UserMode having parsed the login reply data into a
                        // UserEntity.
                        UserEntity entity = (UserEntity) result.getData();
                        // These eight keys are the ones CleanUserCach blanks on logout, so a key
                        // added here must be added there too.
                        SharedPreferencesUtils.setParam("account", entity.getAccount());
                        SharedPreferencesUtils.setParam("headImg", entity.getHeadImg());
                        SharedPreferencesUtils.setParam("sex", entity.getSex());
                        SharedPreferencesUtils.setParam("birthday", entity.getBirthday());
                        SharedPreferencesUtils.setParam("nickName", entity.getNickname());
                        SharedPreferencesUtils.setParam("id", entity.getId());
                        SharedPreferencesUtils.setParam("u_token", entity.getToken());
                        SharedPreferencesUtils.setParam("shopId", entity.getShopId());
                        // The main screen is started before the finish loop, which also closes
                        // this activity because findViewByLayout registered it.
                        mystartActivity(MainActivity.class);
                        JPushUtil.setAlias(LoginTwoActivity.this, entity.getId(),entity.getShopId());
                        for (Activity activity : Constants.activities) {
                            activity.finish();
                        }
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                } else if (UserMode.GET_SYSTEM_CODE == requestCode) {
                    // This reply arrives as a raw JSON string and is parsed here; any cast, parse
                    // or null failure lands in the catch and shows a generic failure toast.
                    try {
                        SytemCodeEntity parse = GsonUtils.gsonToObject((String) data,SytemCodeEntity.class);
                        if (parse.getResultState().equals("1")) {

                            // Only the first entry's code value is used as the phone number; an
                            // empty list shows nothing at all.
                            if (parse.getData().size() > 0) {

                                // This local tel shadows the field, so the number typed for login
                                // is left unchanged.
                                String tel = parse.getData().get(0).getCodeValue();
                                if (!TextUtils.isEmpty(tel)) {
                                    CallPhoneUtils.getInstent(LoginTwoActivity.this).showDialogPhone(tel);
                                } else {
                                    ToastUtils.showToast("平台未设置电话号码", 1);
                                }


                            }

                        } else {
                            ToastUtils.showToast(parse.getMsg(), 1);
                        }

                    } catch (Exception e) {
                        ToastUtils.showToast("获取平台电话失败", 1);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // Every failed request, whatever its code, shows the same no-network text and
                // changes no state.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    /**
     * One handler for all five bound clicks, told apart by view id.
     */
    @OnClick({R.id.btn_code, R.id.btn_login, R.id.btn_reg, R.id.btn_phone,R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code://获取验证码
                // Code and login requests both stop here until the agreement box is checked.
                if(!cb_xieyi.isChecked()) {
                    ToastUtils.showToast("请先阅读并同意协议",Toast.LENGTH_SHORT);
                    return;
                }
                // Prefixing an empty string turns the Editable into a String.
                tel = "" + etInputTel.getText();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请填写手机号码！", 100);
                    return;
                }
                // Only numbers accepted by Verify.isMobileNum reach the server.
                if (!Verify.isMobileNum(tel)) {
                    ToastUtils.showToast("请填写合法的手机号码！", 100);
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("account", tel);
                // Sends only the number; the SMS request itself is sent from the GET_TIME reply in
                // addListener.
                mode.sendGet(UserMode.GET_TIME, InterfaceData.GET_TIME, params);
                break;
            case R.id.btn_login://登录
                if(!cb_xieyi.isChecked()) {
                    ToastUtils.showToast("请先阅读并同意协议",Toast.LENGTH_SHORT);
                    return;
                }
                // tel is refreshed here too, so it holds the number the login was sent with.
                tel = "" + etInputTel.getText();
                String code = "" + etInputCode.getText();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请填写手机号码！", 100);
                    return;
                }
                if (!Verify.isMobileNum(tel)) {
                    ToastUtils.showToast("请填写合法的手机号码！", 100);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码！", 100);
                    return;
                }
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("account", tel);
                params2.put("msgCode", code);
                // The reply is handled under POST_URL_LOGIN in addListener.
                mode.sendPost(UserMode.POST_URL_LOGIN, InterfaceData.DO_LOGIN, params2);
                break;
            case R.id.btn_reg://注册
                mystartActivity(RegActivity.class);
                break;
            case R.id.btn_title_left://返回
                onBackPressed();
                break;
            case R.id.btn_phone://联系我们
                HashMap<String, String> params3 = new HashMap<>();
                params3.put("key", "ContactUs");
                // Asks for the system code keyed ContactUs; the first value in the reply is
                // offered as a phone number to call.
                mode.sendGet(UserMode.GET_SYSTEM_CODE, InterfaceData.GET_SYSTEM_CODE, params3);
                break;
        }
    }
    /**
     * Builds the checkbox label as lead text, the user agreement link, a joining word and the
     * privacy link; each link opens WebInfoActivity with a title and a codeKey.
     */
    private void initLabel() {
        cb_xieyi.setText("请先阅读并同意");
        SpannableString sp = new SpannableString("《用户协议》");
        sp.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "用户协议");
                mBundle.putString("codeKey", "UserProto");
                mystartActivity(WebInfoActivity.class, mBundle);
                // A transparent highlight hides the background the text view would otherwise draw
                // behind a pressed link.
                cb_xieyi.setHighlightColor(getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn orange without underline, unlike the two underlined text buttons
                // set up in initData.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        }, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cb_xieyi.append(sp);
        String content = "和";
        cb_xieyi.append(new SpannableString(content));
        SpannableString sp1 = new SpannableString("《隐私协议》");
        sp1.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "隐私政策");
                // The page key here is privacyContent, while the title text differs from the link
                // text.
                mBundle.putString("codeKey", "privacyContent");
                mystartActivity(WebInfoActivity.class, mBundle);
                cb_xieyi.setHighlightColor(getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        }, 0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cb_xieyi.append(sp1);
        // Without LinkMovementMethod the spans would not receive taps.
        cb_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Standalone span opening the user agreement with key userProtocol; unlike the spans in
     * initLabel, it draws underlined and skips the superclass drawing.
     */
    ClickableSpan click = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            Bundle mBundle = new Bundle();
            mBundle.putString("title", "用户协议");
            mBundle.putString("codeKey", "userProtocol");
            mystartActivity(WebInfoActivity.class, mBundle);
            cb_xieyi.setHighlightColor(getResources().getColor(android.R.color.transparent));


        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.orange));
            ds.setUnderlineText(true);
        }
    };
    /**
     * 注销清除用户信息
     * */
    public static void CleanUserCach(){
        // Writes empty strings rather than removing the eight profile keys set on login success,
        // so the keys stay present with empty values.
        SharedPreferencesUtils.setParam("account","");
        SharedPreferencesUtils.setParam("headImg","");
        SharedPreferencesUtils.setParam("sex","");
        SharedPreferencesUtils.setParam("birthday","");
        SharedPreferencesUtils.setParam("nickName","");
        SharedPreferencesUtils.setParam("id","");
        SharedPreferencesUtils.setParam("u_token","");
        SharedPreferencesUtils.setParam("shopId","");
    }

    /**
     * Drives the resend button: while it runs, the button is disabled and shows the whole seconds
     * left, and at the end it is re-enabled with retry text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,间隔时间。
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnCode.setText("重新获取验证码");
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnCode.setClickable(false);
            // Integer division drops the fraction, so 47999 ms remaining shows as 47.
            btnCode.setText(String.format("%d秒",millisUntilFinished / 1000));
        }
    }
}
