package com.quadevan.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.ReplacementServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the replacement backend on 127.0.0.1, waiting for replies, reading the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    @Before
    public void startBackend() {
        ReplacementServer.start();
        ReplacementServer.reset();
    }

    /** Click throttles are statics that outlive a test (the clock restarts): FastDoubleClick, butterknife's debounce. */
    @Before
    public void allowClicks() throws Exception {
        java.lang.reflect.Field last = Class.forName("com.common.myapplibrary.utils.FastDoubleClick").getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, -1);
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Logs the seeded account (13800000000) in on the backend and stores what LoginTwoActivity stores after a login,
     * for jobs that start behind the login.
     */
    public static void logIn() {
        String account = "13800000000";
        api("getMsgCode.app?type=login&account=" + account, null);
        JsonObject user = api("login.app", "account=" + account + "&msgCode=" + ReplacementServer.smsCode(account, "login"))
                .getAsJsonObject("data");
        for (String key : new String[]{"account", "headImg", "birthday", "id", "token", "shopId"}) {
            SharedPreferencesUtils.setParam("token".equals(key) ? "u_token" : key, user.get(key).getAsString());
        }
        SharedPreferencesUtils.setParam("nickName", user.get("nickname").getAsString());
        SharedPreferencesUtils.setParam("sex", user.get("sex").getAsInt());
    }

    /** A request to the backend as the logged-in app makes it (GET, or POST with the form body); its reply. */
    public static JsonObject api(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("hotel.server") + path).openConnection();
            c.setRequestProperty("token", (String) SharedPreferencesUtils.getParam("u_token", ""));
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (replies arrive on OkHttp's threads and are posted to main). */
    public static void waitUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) fail("timed out waiting");
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending replies come back and runs what they post, for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            while (System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(300);
        return activity;
    }

    /** The activity the given one started last, as an Intent. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The last toast's text, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** True when a visible TextView under the root shows the text (or contains it). */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
