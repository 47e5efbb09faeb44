/*
 * Robolectric tests of the My tab, which mainTab opens under the fragment tag "tag4": profile
 * name, order badges, the offline retry panel, order-list entries and logout. The profile and
 * counts arrive asynchronously, so tests poll with waitUntil before asserting. Network loss is
 * simulated by clearing the active network on the shadow ConnectivityManager. Logout is checked
 * through the preference keys it empties and the login intent it starts.
 */
package com.quadevan.hotel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.login.LoginTwoActivity;
import com.quadevan.hotel.activity.personal.order.OrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import q.rorbin.badgeview.QBadgeView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab (PersonalFragment): profile, order counts, logout and its retry. */
public class MyTabJobsTest extends JobTestBase {

    /** The number on the badge bound to the view with the id (0 when hidden). */
    private static int badge(View root, int id) {
        // The badge is expected to be the second child of the target's parent, and a hidden badge
        // counts as 0 whatever number it still holds.
        QBadgeView badge = (QBadgeView) ((ViewGroup) root.findViewById(id).getParent()).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getBadgeNumber() : 0;
    }

    private static String name(View my) {
        return ((TextView) my.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void theMyTabShowsTheProfileAndTheOrderCountsPerState() {
        View my = mainTab(R.id.menu_my, "tag4");
        // The name is awaited before the counts because both come from separate asynchronous
        // replies.
        waitUntil(() -> "测试用户".equals(name(my)));
        waitUntil(() -> badge(my, R.id.btn_dzf) == 5);
        assertEquals(2, badge(my, R.id.btn_dfh));    // o6, o13
        assertEquals(2, badge(my, R.id.btn_dsh));    // 待收货 o7 + 待线下付款 o8
        assertEquals(2, badge(my, R.id.btn_dpj));    // o9, o10
    }

    @Test
    public void retryAfterAFailedLoadReloadsTheProfileAndTheCounts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the tab shows its disconnected panel and leaves the name empty;
        // the saved NetworkInfo is put back before the retry so the reload can succeed.
        shadowOf(cm).setActiveNetworkInfo(null);
        View my = mainTab(R.id.menu_my, "tag4");
        assertTrue(my.findViewById(R.id.disconnectiong_parent).isShown());
        assertEquals("", name(my));
        shadowOf(cm).setActiveNetworkInfo(online);
        // A single retry tap must reload both the profile and the counts, and hide the
        // disconnected panel.
        tap(my.findViewById(R.id.refresh_button));
        waitUntil(() -> "测试用户".equals(name(my)) && badge(my, R.id.btn_dzf) == 5);
        assertEquals(View.GONE, my.findViewById(R.id.disconnectiong_parent).getVisibility());
    }

    @Test
    public void theAvatarOpensNothingBeforeTheProfileHasArrived() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        View my = mainTab(R.id.menu_my, "tag4");
        tap(my.findViewById(R.id.riv_head));
        // With no profile loaded, tapping the avatar starts no activity at all.
        assertNull(nextStarted((Activity) my.getContext()));
    }

    @Test
    public void eachOrderEntryOpensTheOrderListAtItsStatus() {
        View my = mainTab(R.id.menu_my, "tag4");
        Activity main = (Activity) my.getContext();
        int[] entries = {R.id.personal_order_all, R.id.personal_order_pay, R.id.personal_pending_delivery, R.id.personal_take_over, R.id.personal_completed};
        Intent opened = null;
        // Each entry's index is the page extra it must send, from 0 for the first entry to 4 for
        // the last.
        for (int page = 0; page < entries.length; page++) {
            tap(my.findViewById(entries[page]));
            opened = nextStarted(main);
            assertEquals(OrderListActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(page, opened.getIntExtra("page", -1));
        }
        // Only the last intent, page 4, is opened, and its list must hold the order awaiting
        // review but not the unpaid one.
        OrderListActivity list = start(OrderListActivity.class, opened);
        waitUntil(() -> shows(list.getWindow().getDecorView(), "No.202406040009"));   // o9 待评价
        assertTrue(!shows(list.getWindow().getDecorView(), "No.202406120001"));       // o1 待支付 is not listed
    }

    @Test
    public void loggingOutFromTheMyTabClearsTheUserAndOpensLogin() {
        View my = mainTab(R.id.menu_my, "tag4");
        Activity main = (Activity) my.getContext();
        tap(my.findViewById(R.id.btn_exit));
        // The exit button opens a dialog, read back through ShadowDialog; its tv_call view holds
        // the confirmation prompt.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView confirm = sheet.findViewById(R.id.tv_call);
        assertEquals("确定退出登录?", confirm.getText().toString());
        tap(confirm);
        // 200 ms of looper time lets the logout work posted after the confirm tap run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        for (String key : new String[]{"account", "id", "u_token", "shopId", "nickName"}) {
            // Each key must return "" rather than the default "x", so the logout stored an empty
            // string under it.
            assertEquals(key, "", SharedPreferencesUtils.getParam(key, "x"));
        }
        assertEquals(LoginTwoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // MainActivity finishes as the login screen opens.
        assertTrue(main.isFinishing());
    }
}
