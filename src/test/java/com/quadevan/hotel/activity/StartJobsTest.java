/*
 * Drives the first-launch consent screen and the splash after it, checking each outcome through
 * the myapp preferences file, the Intent each finished activity started, and the toast shown.
 * agree and afterSplash chain together: agree returns the consent activity, whose next started
 * Intent is the splash. afterSplash runs that Intent, advances the main looper one second and
 * returns the class the splash opened.
 */
package com.quadevan.hotel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.login.LoginTwoActivity;
import com.quadevan.hotel.activity.splash.LogoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's consent and the splash that follows it. */
public class StartJobsTest extends JobTestBase {

    private static SharedPreferences myapp() {
        // Mode 0 is Context.MODE_PRIVATE. The isFirst flag read from here is absent until consent
        // is given, so getBoolean with a default of true reads as a first launch.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myapp", 0);
    }

    /** Launches the consent screen, ticks the box when asked and taps 同意并继续. */
    private static FirstActivity agree(boolean tick) {
        FirstActivity first = start(FirstActivity.class, new Intent(Intent.ACTION_MAIN));
        first.<CheckBox>findViewById(R.id.cb_xieyi).setChecked(tick);
        first.findViewById(R.id.btnAgree).performClick();
        return first;
    }

    /** Runs the splash from the given Intent past its one second and returns the screen it opened. */
    private static String afterSplash(Intent splash) {
        LogoActivity logo = start(LogoActivity.class, splash);
        // Robolectric's paused main looper does not advance on its own, so idling 1000 ms lets the
        // splash's delayed step run before the splash is checked for finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(logo.isFinishing());
        return nextStarted(logo).getComponent().getClassName();
    }

    @Test
    public void acceptingTheConsentOpensTheSplashThenLogin() {
        FirstActivity first = agree(true);
        assertTrue(first.isFinishing());
        assertFalse(myapp().getBoolean("isFirst", true));
        Intent splash = nextStarted(first);
        assertEquals(LogoActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(LoginTwoActivity.class.getName(), afterSplash(splash));
    }

    @Test
    public void aSecondLaunchAfterConsentSkipsItAndAStoredLoginOpensTheMainScreen() {
        // Consumes the splash Intent of the first launch, so that nextStarted(again) below returns
        // the one started by the second launch.
        nextStarted(agree(true));
        FirstActivity again = start(FirstActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(again.isFinishing());
        Intent splash = nextStarted(again);
        // Logging in before the splash runs is what makes it choose MainActivity instead of
        // LoginTwoActivity.
        logIn();
        assertEquals(MainActivity.class.getName(), afterSplash(splash));
    }

    @Test
    public void agreeingWithoutTheTickIsRefusedAndStoresNothing() {
        FirstActivity first = agree(false);
        assertEquals("请阅读所有内容，并同意上述内容", toast());
        assertFalse(first.isFinishing());
        assertFalse(myapp().contains("isFirst"));
        assertNull(nextStarted(first));
    }

    @Test
    public void decliningClosesTheAppAndTheConsentReturnsNextLaunch() {
        FirstActivity first = start(FirstActivity.class, new Intent(Intent.ACTION_MAIN));
        first.findViewById(R.id.btnCancel).performClick();
        assertTrue(first.isFinishing());
        assertNull(nextStarted(first));
        // Declining stores no isFirst key, so the launch below is again treated as a first one and
        // stays on the consent screen.
        assertFalse(myapp().contains("isFirst"));
        FirstActivity again = start(FirstActivity.class, new Intent(Intent.ACTION_MAIN));
        assertFalse(again.isFinishing());
        assertTrue(shows(again.getWindow().getDecorView(), "同意并继续"));
    }
}
