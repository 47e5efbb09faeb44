/*
 * Drives MainActivity under Robolectric against the replacement backend, logged in before each
 * test. The tests check that each bottom tab shows exactly its own fragment and that back must be
 * pressed twice to leave. They check that the privacy popup appears on the first start, stays away
 * once accepted and comes back after declining. They also check that the customer-service sheet
 * lists the platform number or the chosen shop's numbers and dials the one picked.
 */
package com.quadevan.hotel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after login: its tabs, the first-visit privacy popup, customer service. */
public class MainJobsTest extends JobTestBase {

    /**
     * Every test starts behind the login, so the seeded account's token and ids are stored first.
     */
    @Before
    public void loggedIn() {
        logIn();
    }

    /** The shown dialog that holds the view, or null. */
    private static Dialog dialogWith(int id) {
        // Searches every dialog Robolectric saw shown but keeps only those still showing, so a
        // dismissed popup is not matched.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    private static Dialog waitForDialogWith(final int id) {
        // Dialogs appear only after replies or posted work run, so the main looper is idled until
        // one holds the view.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return dialogWith(id) != null;
            }
        });
        return dialogWith(id);
    }

    private static void tab(MainActivity main, int id) {
        // Clicks without advancing the clock, unlike tap, then idles briefly.
        main.findViewById(id).performClick();
        settle(100);
    }

    private static boolean back(MainActivity main) {
        // Sends only the key-down event and returns whether the activity handled it.
        return main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theTabsSwitchAndTwoBackPressesLeave() {
        MainActivity main = start(MainActivity.class, new Intent());
        int[] tabs = {R.id.menu_classif, R.id.menu_buycar, R.id.menu_my, R.id.menu_home};
        String[] tags = {"tag2", "tag3", "tag4", "tag1"};
        for (int i = 0; i < tabs.length; i++) {
            tab(main, tabs[i]);
            for (String tag : tags) {
                Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
                // For each tab only its own tag may be present and visible: after menu_buycar,
                // tag3 must be visible and tag1, tag2 and tag4 must not.
                assertEquals(tag, tag.equals(tags[i]), shown != null && shown.isVisible());
            }
        }
        back(main);
        // The first back press only warns with a toast, and the activity stays.
        assertEquals("再按一次回到桌面", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFirstVisitShowsThePrivacyPolicyOnlyOnce() {
        MainActivity main = start(MainActivity.class, new Intent());
        Dialog popup = waitForDialogWith(R.id.webView);
        // Reads the HTML that the popup's WebView was given through loadDataWithBaseURL.
        String page = shadowOf((WebView) popup.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("我们只收集提供服务所需的信息"));
        assertFalse(popup.<WebView>findViewById(R.id.webView).getSettings().getJavaScriptEnabled());
        popup.findViewById(R.id.tv_sure).performClick();
        assertFalse(popup.isShowing());
        main.finish();
        // A new MainActivity after accepting; 700 ms gives the popup time to appear if it were
        // going to.
        start(MainActivity.class, new Intent());
        settle(700);
        assertNull(dialogWith(R.id.webView));
    }

    @Test
    public void decliningThePrivacyPolicyClosesTheScreenAndItIsAskedAgain() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Declining closes the screen and, unlike accepting, lets the popup show on the next
        // start.
        waitForDialogWith(R.id.webView).findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        start(MainActivity.class, new Intent());
        assertNotNull(waitForDialogWith(R.id.webView));
    }

    @Test
    public void customerServiceListsThePhoneAndDialsIt() {
        MainActivity main = start(MainActivity.class, new Intent());
        tab(main, R.id.menu_classif);
        settle(500);
        main.findViewById(R.id.btn_call).performClick();
        ListView list = waitForDialogWith(R.id.lv_list).findViewById(R.id.lv_list);
        // Opening the sheet leaves the classify tab selected.
        assertEquals(R.id.menu_classif, main.<RadioGroup>findViewById(R.id.main_bottom_menu).getCheckedRadioButtonId());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("400-800-0000", list.getAdapter().getItem(0));
        // Picking a number first asks for confirmation, showing that number.
        list.performItemClick(null, 0, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("400-800-0000", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        Intent dial = nextStarted(main);
        // Confirming opens a dial screen rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0000", dial.getDataString());
    }

    @Test
    public void aChosenShopsNumbersReplaceThePlatformsOnTheCallSheet() {
        MainActivity main = start(MainActivity.class, new Intent());
        // With seller s1 chosen, that shop's two numbers from the backend fill the sheet instead
        // of the platform's single number.
        EventBus.getDefault().post(new MessageEvent("s1")); // as HomeFragment does when a shop is chosen
        settle(500);
        main.findViewById(R.id.btn_call).performClick();
        ListView list = waitForDialogWith(R.id.lv_list).findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("400-800-1234", list.getAdapter().getItem(0));
        assertEquals("020-88886666", list.getAdapter().getItem(1));
    }
}
