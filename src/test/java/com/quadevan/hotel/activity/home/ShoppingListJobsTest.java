/*
 * Starts the goods grid with an empty Intent, so no filter reaches it, and checks two things: it
 * holds four rows, and clicking the first opens ShoppingDetailsActivity with no goodsId extra.
 */
package com.quadevan.hotel.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The filtered goods list nothing starts: four placeholder rows; a row opens the product screen without a product. */
public class ShoppingListJobsTest extends JobTestBase {

    @Test
    public void thePlaceholderRowsOpenTheProductScreenWithoutAProduct() {
        ShoppingListActivity screen = start(ShoppingListActivity.class, new Intent());
        GridView grid = screen.findViewById(R.id.gv_list);
        assertEquals(4, grid.getAdapter().getCount());
        later();
        // The row view is built straight from the adapter rather than taken from the grid's
        // children, because the grid was never laid out.
        View first = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(first, 0, 0);
        Intent opened = nextStarted(screen);
        assertEquals(ShoppingDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(opened.getStringExtra("goodsId"));
    }
}
