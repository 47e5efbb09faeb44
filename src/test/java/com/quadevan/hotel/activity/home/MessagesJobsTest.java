/*
 * Covers the message centre: push broadcasts opening it, system messages and platform notices
 * loading ten rows and then a second page, a refresh, opening a notice, and the service button.
 * Every test logs in first. centre() starts the screen with zero counts, and each list test
 * follows the Intent the centre started into the list activity. laidOut measures and lays the list
 * out again before each read so its rows exist as views, and pullUp idles the looper after asking
 * for the next page.
 */
package com.quadevan.hotel.activity.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.qiyukf.unicorn.api.Unicorn;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.WebInfoActivity;
import com.quadevan.hotel.util.SharePreUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: opened by push, system messages, platform notices, service chat. */
public class MessagesJobsTest extends JobTestBase {

    @Before
    public void loggedIn() {
        logIn();
    }

    /** The message centre as the home page's message button opens it. */
    private static MessageMainActivity centre() {
        return start(MessageMainActivity.class, new Intent().putExtra("messageNum", 0).putExtra("noticeNum", 0));
    }

    /** Pulls the list up to its footer, as a user does to load the next page. */
    private static void pullUp(Activity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ListView laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 720 by 4000 measure specs give the decor view a fixed size, so the list creates
        // views for its rows and shows() can find text in them. Callers lay out again after each
        // change of the adapter.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return activity.findViewById(R.id.list);
    }

    @Test
    public void aPushOpensTheMessageCentre() {
        Application app = RuntimeEnvironment.getApplication();
        for (String action : new String[]{"cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.intent.MESSAGE_RECEIVED"}) {
            // Each broadcast is limited to the app's own package, and idling the main looper lets
            // the receiver run before the started activity is read.
            app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
            shadowOf(getMainLooper()).idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(MessageMainActivity.class.getName(), opened.getComponent().getClassName());
            MessageMainActivity centre = start(MessageMainActivity.class, opened);
            assertTrue(shows(centre.findViewById(R.id.btn_sys_msg), "系统消息"));
            assertTrue(shows(centre.findViewById(R.id.btn_platform_notice), "平台公告"));
        }
    }

    @Test
    public void systemMessagesListTheUsersMessagesWithASecondPage() {
        MessageMainActivity centre = centre();
        centre.findViewById(R.id.btn_sys_msg).performClick();
        final SystemMessageActivity activity = start(SystemMessageActivity.class, nextStarted(centre));
        // Ten rows is the first page; the count reaching eleven after pullUp shows the second page
        // was appended.
        waitUntil(() -> laidOut(activity).getAdapter().getCount() == 10);
        pullUp(activity);
        waitUntil(() -> laidOut(activity).getAdapter().getCount() == 11);
        assertTrue(shows(laidOut(activity), "注册成功"));
    }

    @Test
    public void platformNoticesOfTheChosenShopLoadASecondPageRefreshAndOpenOne() {
        SharePreUtils.setParam("sellerId", "s1");   // the shop chosen on the home page
        MessageMainActivity centre = centre();
        centre.findViewById(R.id.btn_platform_notice).performClick();
        final PlatformMessageActivity activity = start(PlatformMessageActivity.class, nextStarted(centre));
        waitUntil(() -> laidOut(activity).getAdapter().getCount() == 10);
        pullUp(activity);
        waitUntil(() -> laidOut(activity).getAdapter().getCount() > 10);   // the second page is read as notices
        // Waits on after the count passes ten, so that a late addition or duplicate would show up
        // before the exact count of twelve is checked.
        settle(300);
        assertEquals(12, laidOut(activity).getAdapter().getCount());     // only s1's and the platform's, none twice
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));       // the footer closes
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A refresh replaces the list with page one, so the count drops back to ten.
        waitUntil(() -> laidOut(activity).getAdapter().getCount() == 10);
        ListView list = laidOut(activity);
        assertFalse(shows(list, "百货店开业"));                           // shop s2's notice
        pullUp(activity);
        waitUntil(() -> laidOut(activity).getAdapter().getCount() == 12);
        list = laidOut(activity);
        assertTrue(shows(list, "端午节发货安排"));
        // Clicks the twelfth row, at position 11, which exists only after the second page has
        // loaded again.
        list.performItemClick(list.getChildAt(11), 11, 11);
        Intent detail = nextStarted(activity);
        assertEquals("图文详情", detail.getStringExtra("title"));
        WebInfoActivity page = start(WebInfoActivity.class, detail);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));   // the page is filled after 800 ms
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("端午期间正常发货"));
    }

    @Test
    public void serviceButtonOpensTheChat() {
        // Cleared first so the check below sees the title set by this tap, not one left from
        // another test.
        Unicorn.lastTitle = null;
        centre().findViewById(R.id.btn_service).performClick();
        assertEquals("示例客服", Unicorn.lastTitle);
    }
}
