/*
 * Robolectric tests of the category tab on the main screen and the goods list that a sub-category
 * opens. openCategories switches to the tab and waits for the groups of the category shown first.
 * pick and tapItem drive the left list and the right-pane grids through their item-click path.
 * openScrewdrivers chains these steps to reach ShoppingClasslistActivity, which count and first
 * then read. Login, view search by text, activity following and paged loading come from helpers in
 * HomeJobsTest.
 */
package com.quadevan.hotel.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.MainActivity;
import com.quadevan.hotel.activity.classify.ShoppingClasslistActivity;
import com.quadevan.hotel.entity.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static com.quadevan.hotel.fragment.HomeJobsTest.find;
import static com.quadevan.hotel.fragment.HomeJobsTest.follow;
import static com.quadevan.hotel.fragment.HomeJobsTest.loadMore;
import static com.quadevan.hotel.fragment.HomeJobsTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab and the goods list it opens. */
@Config(qualifiers = "w360dp-h2400dp")
public class CategoryJobsTest extends JobTestBase {

    /**
     * Waits for a known group of the first category to appear in the right pane, so callers can
     * read or tap it without racing the category reply.
     */
    static MainActivity openCategories() {
        final MainActivity main = openMain();
        tap(main.findViewById(R.id.menu_classif));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(main.findViewById(R.id.lv_right_menu), "门锁");
            }
        });
        return main;
    }

    /**
     * The category text must be shown in the left pane, because tapItem walks up from the view
     * that find returns.
     */
    static void pick(MainActivity main, String category) {
        tapItem((ListView) main.findViewById(R.id.lv_left_menu), category);
    }

    /** Taps the row of a list or grid that shows the text. */
    static void tapItem(final AbsListView list, String text) {
        // find returns the matching TextView, which may sit deep inside a row; the loop climbs to
        // the list's direct child, the row view that getPositionForView can place.
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        final View tapped = row;
        // A throwaway view whose performClick calls performItemClick lets the shared tap helper
        // drive an AdapterView, whose rows report clicks through the item-click listener rather
        // than ordinary click listeners.
        tap(new View(list.getContext()) {
            @Override
            public boolean performClick() {
                // Position and id are read when the tap happens, so the click carries the same
                // values a touch on that row would.
                int position = list.getPositionForView(tapped);
                return list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
            }
        });
        // Gives the item-click handler, and any reply it triggers, time to run before the caller
        // asserts.
        settle(500);
    }

    @Test
    public void treeShowsTheChosenCategorysGroups() {
        MainActivity main = openCategories();
        View right = main.findViewById(R.id.lv_right_menu);
        // Before any pick, the right pane already holds the groups of the category shown first.
        assertTrue(shows(right, "指纹锁") && shows(right, "挂锁"));
        pick(main, "五金工具");
        assertTrue(shows(right, "手动工具") && shows(right, "螺丝刀"));
        // Picking a new category replaces the groups in the pane rather than adding to them.
        assertFalse(shows(right, "门锁"));
        // a category without sub-categories empties the right pane
        pick(main, "清洁用品");
        assertFalse(shows(right, "手动工具"));
    }

    @Test
    public void aShopWithoutCategoriesEmptiesBothPanes() {
        MainActivity main = openCategories();
        EventBus.getDefault().post(new MessageEvent("s3"));   // as the home page posts a chosen shop; s3 has no categories
        settle(500);
        // A shop with no categories leaves the left adapter at zero items instead of keeping the
        // previous shop's list.
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_left_menu)).getAdapter().getCount());
        assertFalse(shows(main.findViewById(R.id.lv_right_menu), "门锁"));
    }

    /** Opens 五金工具 → 手动工具 → 螺丝刀 (c211: 12 goods). */
    static ShoppingClasslistActivity openScrewdrivers() {
        MainActivity main = openCategories();
        pick(main, "五金工具");
        // Each group in the right pane holds its own GridView of sub-categories, so the search
        // climbs from the matched text to that grid and tapItem gets the right AdapterView.
        View cell = find(main.findViewById(R.id.lv_right_menu), "螺丝刀");
        while (!(cell instanceof GridView)) cell = (View) cell.getParent();
        GridView grid = (GridView) cell;
        tapItem(grid, "螺丝刀");
        // follow fails unless the tap started ShoppingClasslistActivity, then builds that activity
        // from the same intent.
        final ShoppingClasslistActivity list = follow(main, ShoppingClasslistActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(list.findViewById(R.id.recyList), "螺丝刀");
            }
        });
        return list;
    }

    @Test
    public void subCategoryOpensItsGoods() {
        ShoppingClasslistActivity list = openScrewdrivers();
        // The typeId extra carries the tapped sub-category's id into the goods list.
        assertEquals("c211", list.getIntent().getStringExtra("typeId"));
        assertTrue(shows(list.getWindow().getDecorView(), "螺丝刀"));
        // Only the first page has arrived: 10 of the 12 goods.
        assertEquals(10, count(list));
    }

    /**
     * Counts adapter items rather than laid-out children, so goods that are off screen still
     * count.
     */
    static int count(ShoppingClasslistActivity list) {
        return ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyList)).getAdapter().getItemCount();
    }

    /**
     * Reads the name in the cell at adapter position 0; findViewByPosition returns null unless
     * that row is laid out.
     */
    static String first(ShoppingClasslistActivity list) {
        android.support.v7.widget.RecyclerView r = list.findViewById(R.id.recyList);
        return ((android.widget.TextView) r.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_shopname)).getText().toString();
    }

    @Test
    public void sortSwitchAndPageTheList() {
        ShoppingClasslistActivity list = openScrewdrivers();
        loadMore((SmartRefreshLayout) list.findViewById(R.id.refreshLayout));
        // One more page brings the total to 12, that is 10 plus 2.
        assertEquals(12, count(list));
        // a new sort after loading more replaces the list
        tap(list.findViewById(R.id.ctv_salesnum));
        settle(500);
        assertEquals(10, count(list));
        assertEquals("螺丝刀08 迷你款", first(list));
        // Two price taps put different items first, so the price control switches between two
        // orders; after the first tap the same item stays on top as under the sales sort.
        tap(list.findViewById(R.id.btn_price));
        settle(500);
        assertEquals("螺丝刀08 迷你款", first(list));
        tap(list.findViewById(R.id.btn_price));
        settle(500);
        assertEquals("螺丝刀12 电动款", first(list));
        // its intercept price shows without a struck old price
        android.support.v7.widget.RecyclerView shown = list.findViewById(R.id.recyList);
        assertEquals(View.GONE, shown.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_old_price).getVisibility());
        tap(list.findViewById(R.id.ctv_compre));
        settle(500);
        assertEquals("螺丝刀01 十字批头(5支起订)", first(list));
        // the first tap shows the two-column grid, the second the list again
        android.support.v7.widget.RecyclerView recy = list.findViewById(R.id.recyList);
        android.widget.ImageButton mode = list.findViewById(R.id.btn_switch_mode);
        tap(mode);
        // A span count of 2 shows the grid mode; the button's drawable then comes from
        // btn_list_mode.
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) recy.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.btn_list_mode, shadowOf(mode.getDrawable()).getCreatedFromResId());
        assertTrue(shows(recy, "螺丝刀01"));
        tap(mode);
        // A second tap returns to a layout manager that is not a GridLayoutManager, and the button
        // shows btn_table_mode again.
        assertFalse(recy.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager);
        assertEquals(R.drawable.btn_table_mode, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }
}
