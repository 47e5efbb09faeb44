/*
 * Exercises the phone login screen against the replacement server: requesting an SMS code, logging
 * in with it, the refusals made by the form and by the server, the agreement links, the call
 * button, and the forced logout. Each case builds a fresh LoginTwoActivity through fill, which
 * sets the agreement box and both fields before any button is pressed. Server effects are read
 * through ReplacementServer.smsCode, where the tests treat null as no code sent, and through the
 * values left in SharedPreferencesUtils.
 */
package com.quadevan.hotel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.MainActivity;
import com.quadevan.hotel.activity.WebInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen and the forced logout. */
public class LoginJobsTest extends JobTestBase {

    /**
     * A phone the server knows; logging in with it is expected to store user u1 and shop s1.
     */
    private static final String PHONE = "13800000000";

    /** Opens login as the splash does and fills the form; tick: the agreement box. */
    private static LoginTwoActivity fill(boolean tick, String phone, String code) {
        LoginTwoActivity login = start(LoginTwoActivity.class, new Intent());
        login.<CheckBox>findViewById(R.id.cb_xieyi).setChecked(tick);
        login.<EditText>findViewById(R.id.et_inputTel).setText(phone);
        login.<EditText>findViewById(R.id.et_inputCode).setText(code);
        return login;
    }

    /**
     * Resetting first makes the poll wait for the toast this click causes, not one left by an
     * earlier form in the same test; the method returns that toast's text.
     */
    private static String toastAfter(LoginTwoActivity login, int button) {
        ShadowToast.reset();
        login.findViewById(button).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return toast() != null;
            }
        });
        return toast();
    }

    @Test
    public void requestingACodeSendsItAndCountsDown() {
        final LoginTwoActivity login = fill(true, PHONE, "");
        login.findViewById(R.id.btn_code).performClick();
        // The button label changing to digits followed by 秒 is taken as the countdown having
        // started.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.<TextView>findViewById(R.id.btn_code).getText().toString().matches("\\d+秒");
            }
        });
        assertTrue(ReplacementServer.smsCode(PHONE, "login") != null);
    }

    @Test
    public void loggingInStoresTheUserAndOpensTheMainScreen() {
        final LoginTwoActivity login = fill(true, PHONE, "");
        login.findViewById(R.id.btn_code).performClick();
        // The wait is on the server holding a code rather than on the countdown, so the code read
        // on the next line exists.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ReplacementServer.smsCode(PHONE, "login") != null;
            }
        });
        login.<EditText>findViewById(R.id.et_inputCode).setText(ReplacementServer.smsCode(PHONE, "login"));
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("u1", SharedPreferencesUtils.getParam("id", ""));
        assertEquals("s1", SharedPreferencesUtils.getParam("shopId", ""));
        assertEquals(PHONE, SharedPreferencesUtils.getParam("account", ""));
        assertFalse("".equals(SharedPreferencesUtils.getParam("u_token", "")));
    }

    @Test
    public void theFormRefusesMistakesWithTheAppsTextsAndSendsNothing() {
        assertEquals("请先阅读并同意协议", toastAfter(fill(false, PHONE, "123456"), R.id.btn_login));
        assertEquals("请填写手机号码！", toastAfter(fill(true, "", ""), R.id.btn_code));
        assertEquals("请填写合法的手机号码！", toastAfter(fill(true, "1380000", ""), R.id.btn_code));
        // A valid phone with an empty code passes the phone check and fails the code check, so no
        // code may exist for this number afterwards.
        LoginTwoActivity login = fill(true, PHONE, "");
        assertEquals("请输入验证码！", toastAfter(login, R.id.btn_login));
        assertNull(ReplacementServer.smsCode(PHONE, "login"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void theServersRefusalsAreShownAndNothingIsStored() {
        // An unknown phone is refused when a code is asked for, and a wrong code is refused at
        // login. After both, u_token stays empty.
        assertEquals("该手机号未注册", toastAfter(fill(true, "13900000000", ""), R.id.btn_code));
        LoginTwoActivity login = fill(true, PHONE, "000000");
        assertEquals("验证码错误或已过期", toastAfter(login, R.id.btn_login));
        assertFalse(login.isFinishing());
        assertEquals("", SharedPreferencesUtils.getParam("u_token", ""));
    }

    @Test
    public void theAgreementLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        LoginTwoActivity login = fill(false, "", "");
        Intent terms = tapLink(login, "《用户协议》"), privacy = tapLink(login, "《隐私协议》");
        assertEquals(WebInfoActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("UserProto", terms.getStringExtra("codeKey"));
        assertEquals("privacyContent", privacy.getStringExtra("codeKey"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));
    }

    private static Intent tapLink(LoginTwoActivity login, String link) {
        CheckBox box = login.findViewById(R.id.cb_xieyi);
        // indexOf finds the link's first character, and the ClickableSpan covering [at, at+1) is
        // that link's span. Its onClick is called directly, as a touch on the span would do.
        int at = box.getText().toString().indexOf(link);
        ((Spanned) box.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(box);
        return nextStarted(login);
    }

    @Test
    public void phoningThePlatformDialsItsNumber() {
        LoginTwoActivity login = fill(false, "", "");
        // The button first asks in an AlertDialog whose message is the number; the positive button
        // then starts ACTION_DIAL with that number as a tel: URI.
        login.findViewById(R.id.btn_phone).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("400-800-1234", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets work queued by the click run before the started intent is read.
        settle(100);
        Intent dial = nextStarted(login);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void aLoginElsewhereOpensOfflineWhoseButtonLeadsBackToLogin() {
        // The first login's token is kept, then a second logIn replaces it on the server as
        // another device would. Writing the old token back makes the app's next request use a
        // token the server no longer accepts.
        logIn();
        String mine = (String) SharedPreferencesUtils.getParam("u_token", "");
        final MainActivity main = start(MainActivity.class, new Intent());
        logIn(); // the same account logs in on another phone
        SharedPreferencesUtils.setParam("u_token", mine);
        main.findViewById(R.id.menu_my).performClick(); // the My tab's user-info request gets "-1" and no data
        final Intent[] offline = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Intent next;
                // Other activities may be started before OfflineActivity, so queued intents are
                // drained until it appears. The loop stops as soon as it is found.
                while (offline[0] == null && (next = nextStarted(main)) != null) {
                    if (OfflineActivity.class.getName().equals(next.getComponent().getClassName())) offline[0] = next;
                }
                return offline[0] != null;
            }
        });
        // The offline intent is started by hand because Robolectric only records started
        // activities and never launches them.
        OfflineActivity dialog = start(OfflineActivity.class, offline[0]);
        assertTrue(shows(dialog.getWindow().getDecorView(), "您的账号已在其他设备登录"));
        assertTrue(shows(dialog.findViewById(R.id.btn_ok), "重新登录"));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreferencesUtils.getParam("u_token", ""));
        assertEquals(LoginTwoActivity.class.getName(), nextStarted(dialog).getComponent().getClassName());
    }
}
