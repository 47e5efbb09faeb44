/*
 * Reaches favourites through the My tab's button. Checks the three collected goods, the sold-out
 * mark on one, a price, and that clicking a row opens product details with that item's goodsId.
 */
package com.quadevan.hotel.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.home.ShoppingDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites (My tab → 我的收藏). */
public class FavouritesJobsTest extends JobTestBase {

    @Test
    public void favouritesListTheCollectedGoodsAndOpenOne() {
        View my = mainTab(R.id.menu_my, "tag4");
        tap(my.findViewById(R.id.btn_collection));
        // The My tab only records the intent it starts, so the collection screen is started from
        // that intent by hand.
        CollectionActivity favourites = start(CollectionActivity.class, nextStarted((Activity) my.getContext()));
        ListView list = favourites.findViewById(R.id.list);
        waitUntil(() -> row(list, "铜挂锁小号") != null);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(row(list, "铜挂锁小号").findViewById(R.id.iv_no_goods).isShown());      // g3 sold out
        assertTrue(shows(row(list, "不锈钢挂锁"), "¥18"));
        View g5 = row(list, "不锈钢挂锁");
        later();
        // indexOfChild gives the row's place among visible children, which equals its adapter
        // position while the list is unscrolled.
        list.performItemClick(g5, list.indexOfChild(g5), 0);
        Intent opened = nextStarted(favourites);
        assertEquals(ShoppingDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("g5", opened.getStringExtra("goodsId"));
    }
}
