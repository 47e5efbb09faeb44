/*
 * Drives registration against the replacement server in three cases: a code request with its
 * countdown, a full application after which the same phone can't register again, and the form's
 * own checks that send nothing. tap idles the main looper after each click, so work and toasts
 * posted by the click have run before the next assertion.
 */
package com.quadevan.hotel.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration: request an SMS code and apply for an account, with the checks the form makes. */
public class RegJobsTest extends JobTestBase {
    /**
     * Unregistered at first; applyingRegistersTheAccount registers it, and afterwards a second
     * code request is refused.
     */
    private static final String PHONE = "13912345678";

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Presses 确定 on the picker shown last, leaving its wheels where they stand. */
    private static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView()).performClick();
    }

    /**
     * Depth-first search for the first Button whose text is 确定. It returns null when there is
     * none, and confirmPicker's click would then throw.
     */
    private static View find(View v) {
        if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns only once the server holds a register code for PHONE, so callers can read the code
     * back with smsCode.
     */
    private static RegActivity requestCode() {
        RegActivity activity = start(RegActivity.class, new Intent());   // login screen's 注册: no extras
        type(activity, R.id.et_tel, PHONE);
        tap(activity, R.id.btn_sendCode);
        waitUntil(() -> ReplacementServer.smsCode(PHONE, "register") != null);
        return activity;
    }

    @Test
    public void requestingACodeSendsItAndStartsTheCountdown() {
        final RegActivity activity = requestCode();
        waitUntil(() -> ((TextView) activity.findViewById(R.id.btn_sendCode)).getText().toString().matches("\\d+秒"));
    }

    @Test
    public void applyingRegistersTheAccount() {
        RegActivity activity = requestCode();
        tap(activity, R.id.et_area);
        confirmPicker();
        // Confirming without turning the wheels gives the first province, city and district,
        // joined with no separator.
        assertEquals("北京市北京市东城区", ((TextView) activity.findViewById(R.id.et_area)).getText().toString());
        type(activity, R.id.et_verificationCode, ReplacementServer.smsCode(PHONE, "register"));
        type(activity, R.id.et_userName, "赵六");
        type(activity, R.id.et_shop, "赵六五金");
        tap(activity, R.id.btn_title_right2);
        waitUntil(() -> "注册成功!".equals(toast()));
        assertTrue(activity.isFinishing());
        // the backend now knows the phone: a second registration is refused with its message
        RegActivity again = start(RegActivity.class, new Intent());
        type(again, R.id.et_tel, PHONE);
        tap(again, R.id.btn_sendCode);
        waitUntil(() -> "该手机号已注册".equals(toast()));
    }

    @Test
    public void mistakesOnTheFormAreToldAndNothingIsSent() {
        RegActivity activity = start(RegActivity.class, new Intent());
        // The checks come in order: empty phone, then invalid phone, then at apply the user name,
        // then the shop address. The code field is filled so the apply checks are reached.
        tap(activity, R.id.btn_sendCode);
        assertEquals("请输入手机号码！", toast());
        type(activity, R.id.et_tel, "12345");
        tap(activity, R.id.btn_sendCode);
        assertEquals("请输入合法的手机号码！", toast());
        type(activity, R.id.et_tel, PHONE);
        type(activity, R.id.et_verificationCode, "123456");
        tap(activity, R.id.btn_title_right2);
        assertEquals("请输入用户名!", toast());
        type(activity, R.id.et_userName, "赵六");
        tap(activity, R.id.btn_title_right2);
        assertEquals("请输入店铺地址!", toast());
        // The short wait gives any request a click might have sent time to reach the server before
        // the absence of a code is checked.
        settle(300);
        assertEquals(null, ReplacementServer.smsCode(PHONE, "register"));
        assertTrue(!activity.isFinishing());
    }
}
