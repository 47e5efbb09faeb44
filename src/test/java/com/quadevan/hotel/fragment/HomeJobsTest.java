/*
 * Robolectric tests of the home tab and the screens it opens, plus static helpers that the
 * category tests import. openMain logs in, starts MainActivity and waits until the fifth row of
 * the home list holds hot-goods cells. follow turns the intent an activity started into a running
 * activity of the expected class, and find, clickableAbove and findWeb search view trees depth
 * first. Tests tap views, feed replies straight into HomeAdapter or pull the refresh layouts, and
 * move the main looper's clock with idleFor so that timed and posted work runs.
 */
package com.quadevan.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.MainActivity;
import com.quadevan.hotel.activity.WebInfoActivity;
import com.quadevan.hotel.activity.classify.ShoppingClasslistActivity;
import com.quadevan.hotel.activity.home.HomeAdapter;
import com.quadevan.hotel.activity.home.SearchActivity;
import com.quadevan.hotel.activity.home.SellerChooseActivity;
import com.quadevan.hotel.activity.home.ShoppingDetailsActivity;
import com.quadevan.hotel.entity.GoodsListEntity;
import com.quadevan.hotel.entity.HomeEntity;
import com.quadevan.hotel.util.SharePreUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import q.rorbin.badgeview.QBadgeView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: sections, banner and notice details, products and lists opened from it, search, shop choice. */
@Config(qualifiers = "w360dp-h2400dp")
public class HomeJobsTest extends JobTestBase {

    /** Logs in and opens the main screen as LoginTwoActivity does; the home page has loaded. */
    public static MainActivity openMain() {
        // Login happens before MainActivity is created, so the activity starts as a logged-in
        // user.
        logIn();
        final MainActivity main = start(MainActivity.class, new Intent());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first check short-circuits the second until some nested recyList exists, so
                // hotGrid is not asked for a row before the home list has rows.
                return main.findViewById(R.id.app_home_list).findViewById(R.id.recyList) != null && hotGrid(main).getChildCount() > 0;
            }
        });
        return main;
    }

    /** Pulls up to load the next page and lets the reply in. */
    public static void loadMore(SmartRefreshLayout refresh) {
        // Asks for the next page, then idles the looper twice around a settle, so work posted
        // while the reply is handled during the first idle gets a second window to run.
        refresh.autoLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle(500);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The activity the given one started, built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        // Fails unless the started intent names exactly the expected class; the same intent, with
        // its extras, then starts the new activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /**
     * Depth-first search with children in index order; returns the first TextView whose text
     * contains the text as a substring, or null. EditText and Button extend TextView, so they
     * match too.
     */
    public static View find(View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Climbs parents until a view has a click listener, counting the view itself; nothing stops
     * the loop at the root, so the view must lie under a clickable ancestor.
     */
    public static View clickableAbove(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    static RecyclerView hotGrid(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.app_home_list);
        // The hot-goods grid is the recyList inside adapter position 4 of the home list;
        // findViewByPosition returns null until that row is laid out.
        return list.getLayoutManager().findViewByPosition(4).findViewById(R.id.recyList);
    }

    @Test
    public void homePageShowsItsSectionsAndPagesHotGoods() {
        MainActivity main = openMain();
        View home = main.findViewById(R.id.app_home_list);
        String time = ((android.widget.TextView) home.findViewById(R.id.tv_time)).getText().toString();
        // The countdown must read HH:MM:SS and differ from 00:00:00, the value an ended sale
        // keeps.
        assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d") && !"00:00:00".equals(time));
        for (String text : new String[]{"锁具", "百货店开业", "限时秒杀", "智能指纹锁A1", "不锈钢挂锁", "防盗门机械锁", "螺丝刀08 迷你款"}) {
            assertTrue(text, shows(home, text));
        }
        // The first page has 10 hot goods, and one load-more adds a second page of 10, giving 20.
        assertEquals(10, hotGrid(main).getAdapter().getItemCount());
        loadMore((SmartRefreshLayout) main.findViewById(R.id.app_home_refresh));
        assertEquals(20, hotGrid(main).getAdapter().getItemCount());
    }

    @Test
    public void aThirdPageOfHotGoodsKeepsTheSecond() {
        MainActivity main = openMain();
        loadMore((SmartRefreshLayout) main.findViewById(R.id.app_home_refresh));
        RecyclerView list = main.findViewById(R.id.app_home_list);
        List<GoodsListEntity.DataBean> third = new ArrayList<>();
        third.add(new GoodsListEntity.DataBean());
        ((HomeAdapter) list.getAdapter()).refreshGoodslist(third, 3);
        assertEquals(21, hotGrid(main).getAdapter().getItemCount());
    }

    /** The home page as a reply with the given fields (JSON) shows it; the other sections are empty. */
    static RecyclerView reply(MainActivity main, String json) {
        RecyclerView list = main.findViewById(R.id.app_home_list);
        ((HomeAdapter) list.getAdapter()).refreshUI(new Gson().fromJson(json, HomeEntity.class));
        settle(300);
        return list;
    }

    @Test
    public void promotionsShowAgainWhenAReplyWithoutThemIsRefreshed() {
        MainActivity main = openMain();
        // An empty reply clears every section, promotions included; the pull-to-refresh below must
        // fetch the full page and bring them back.
        RecyclerView list = reply(main, "{}");
        ((SmartRefreshLayout) main.findViewById(R.id.app_home_refresh)).autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> shows(list, "智能指纹锁A1"));
        // The row at position 2 must have a height again after the refresh, instead of staying
        // collapsed from the empty reply.
        assertTrue(list.getLayoutManager().findViewByPosition(2).getHeight() > 0);
    }

    @Test
    public void aFlashSaleThatHasEndedStaysAtZero() {
        // The end time has already passed, so after two seconds of looper time the countdown must
        // still read 00:00:00 rather than start ticking.
        RecyclerView list = reply(openMain(), "{\"activityEndTime\":\"1\"}");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:00", ((android.widget.TextView) list.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void bannerOpensItsDetail() {
        MainActivity main = openMain();
        View banner = main.findViewById(R.id.loop_viewpager);
        // The banner image may not hold the listener itself, so the tap goes to its nearest
        // clickable ancestor.
        tap(clickableAbove(banner.findViewById(R.id.gimg)));
        WebInfoActivity web = follow(main, WebInfoActivity.class);
        waitUntil(webHas(web, "开业大促"));
        assertTrue(shows(web.getWindow().getDecorView(), "详情"));
    }

    @Test
    public void noticeLineOpensTheNotice() {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.sc_textview));
        WebInfoActivity web = follow(main, WebInfoActivity.class);
        assertEquals("公告详情", web.getIntent().getStringExtra("title"));
        waitUntil(webHas(web, "开业"));
    }

    /**
     * Polled by waitUntil. It finds the activity's first WebView and checks the HTML last passed
     * to loadDataWithBaseURL, which stays null until content is loaded.
     */
    static Callable<Boolean> webHas(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WebView web = findWeb(activity.getWindow().getDecorView());
                return shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text);
            }
        };
    }

    /**
     * The same depth-first walk as find, returning the first WebView or null.
     */
    static WebView findWeb(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = findWeb(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void hotGoodsCellOpensTheProduct() {
        MainActivity main = openMain();
        RecyclerView grid = hotGrid(main);
        tap(clickableAbove(find(grid, "螺丝刀08 迷你款")));
        final ShoppingDetailsActivity product = follow(main, ShoppingDetailsActivity.class);
        // The id of the tapped hot-goods item reaches the detail screen as the goodsId extra.
        assertEquals("g13", product.getIntent().getStringExtra("goodsId"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(product.findViewById(R.id.tv_shopping_name), "螺丝刀08 迷你款");
            }
        });
    }

    @Test
    public void brandCardOpensItsGoodsList() {
        MainActivity main = openMain();
        View prom = main.findViewById(R.id.recyList_advert);
        // Taps the image of the first card in the promotion list; the list it opens must show that
        // card's goods, including one lock product and leaving out another.
        tap(((ViewGroup) prom).getChildAt(0).findViewById(R.id.gimg));
        final ShoppingClasslistActivity list = follow(main, ShoppingClasslistActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(list.getWindow().getDecorView(), "活动扳手");
            }
        });
        assertTrue(shows(list.getWindow().getDecorView(), "品牌周"));
        assertTrue(shows(list.getWindow().getDecorView(), "智能指纹锁A1"));
        assertFalse(shows(list.getWindow().getDecorView(), "不锈钢挂锁"));
    }

    @Test
    public void searchFromHomeListsAndPagesResults() {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.app_home_search));
        final SearchActivity search = follow(main, SearchActivity.class);
        EditText box = search.findViewById(R.id.btn_search);
        focus(search, box);
        box.setText("螺丝刀");
        // onEditorAction with IME_ACTION_SEARCH imitates the keyboard's search key; this only
        // works once the box has focus.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView list = search.findViewById(R.id.list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 10;
            }
        });
        loadMore((SmartRefreshLayout) search.findViewById(R.id.refreshLayout));
        // The first page has 10 results, and one more page brings the total to 12.
        assertEquals(12, list.getAdapter().getCount());
    }

    /** The user taps into the box (Robolectric reports the activity's focus only when told). */
    static void focus(Activity activity, View box) {
        box.requestFocus();
        shadowOf(activity).setCurrentFocus(box);
    }

    @Test
    public void blankKeywordIsRefused() {
        // Starts the search screen directly, without going through MainActivity.
        SearchActivity search = start(SearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.btn_search);
        focus(search, box);
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(300);
        // A keyword of spaces only counts as blank: a toast appears and no request fills the list.
        assertEquals("请输入关键词", toast());
        assertEquals(0, ((ListView) search.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void chosenShopIsStoredPostedAndEveryTabReloads() {
        final MainActivity main = openMain();
        // Visiting every tab first creates each fragment, so the checks below cover tabs that were
        // hidden when the shop changed.
        for (int tab : new int[]{R.id.menu_classif, R.id.menu_buycar, R.id.menu_my, R.id.menu_home}) {
            tap(main.findViewById(tab));
            settle(300);
        }
        final View root = main.findViewById(R.id.main_content);
        // Before the switch, the first shop's badge on btn_dzf reads 5.
        assertEquals(5, badge(main, R.id.btn_dzf));
        tap(main.findViewById(R.id.app_home_seller));
        // The chooser is started for a result; its request intent builds the chooser and later
        // identifies the result handed back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        final SellerChooseActivity chooser = start(SellerChooseActivity.class, request.intent);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(chooser.getWindow().getDecorView(), "易捷日用百货") != null;
            }
        });
        tap(clickableAbove(find(chooser.getWindow().getDecorView(), "易捷日用百货")));
        // Tapping a shop finishes the chooser at once; the test then delivers the chooser's result
        // intent to MainActivity, as the framework would.
        assertTrue(chooser.isFinishing());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // The chosen shop id is stored under sellerId.
        assertEquals("s2", SharePreUtils.getParam("sellerId", ""));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for all three signs of the reload together: the badge cleared, the old
                // shop's goods gone and the new shop's goods present.
                return badge(main, R.id.btn_dzf) == 0 && !shows(root, "智能指纹锁A1") && shows(root, "不粘炒锅");
            }
        });
        assertTrue(shows(main.findViewById(R.id.app_home_seller), "易捷日用百货"));
        assertTrue(shows(main.findViewById(R.id.app_home_list), "日用百货"));
        assertEquals(1, badge(main, R.id.btn_dfh));
        // the hidden cart has reloaded for the new shop before it is shown again
        final ListView cart = main.getSupportFragmentManager().findFragmentByTag("tag3").getView().findViewById(R.id.list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cart.getAdapter().getCount() == 1;
            }
        });
        // The category and cart tabs show only the new shop's data when they are shown again.
        tap(main.findViewById(R.id.menu_classif));
        assertTrue(shows(main.findViewById(R.id.lv_left_menu), "日用百货"));
        assertFalse(shows(main.findViewById(R.id.lv_left_menu), "锁具"));
        tap(main.findViewById(R.id.menu_buycar));
        assertTrue(shows(root, "不粘炒锅"));
        assertFalse(shows(root, "不锈钢挂锁"));
    }

    static int badge(Activity main, int target) {
        // Expects the QBadgeView to be the second child of the target's parent; unlike the badge
        // helper in MyTabJobsTest, this one reads the number without checking visibility.
        return ((QBadgeView) ((ViewGroup) main.findViewById(target).getParent()).getChildAt(1)).getBadgeNumber();
    }
}
