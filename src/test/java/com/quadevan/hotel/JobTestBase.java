package com.quadevan.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadevan.hotel.activity.MainActivity;
import com.quadevan.hotel.util.SharePreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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

    /**
     * Statics that outlive a test: the click throttles (the clock restarts), EventBus's subscribers (earlier tests'
     * screens) and the "yigou" preferences that SharePreUtils holds through the first test's context.
     */
    @Before
    public void resetStatics() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field held = SharePreUtils.class.getDeclaredField("context");
        held.setAccessible(true);
        ((Context) held.get(null)).getSharedPreferences("yigou", Context.MODE_PRIVATE).edit().clear().commit();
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

    /** Stops the backend, so the app's requests fail as with no network, until ReplacementServer.start() (seed state, no logins). */
    public static void backendDown() {
        try {
            java.lang.reflect.Field server = ReplacementServer.class.getDeclaredField("server");
            server.setAccessible(true);
            ((com.sun.net.httpserver.HttpServer) server.get(null)).stop(0);
            server.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** Logs in, starts MainActivity as LoginTwoActivity does and opens the tab with the given radio id. */
    public static View mainTab(int radioId, String fragmentTag) {
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(radioId));
        settle(500);
        return main.getSupportFragmentManager().findFragmentByTag(fragmentTag).getView();
    }

    /** A user's tap, a while after the previous one. */
    public static void tap(View view) {
        later();
        view.performClick();
        settle(300);
    }

    /** A user's taps are more than FastDoubleClick's 500 ms apart. */
    public static void later() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
    }

    /** The list's row showing the goods name (the list is laid out tall enough for every row). */
    public static View row(ListView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), name)) return list.getChildAt(i);
        }
        return null;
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
