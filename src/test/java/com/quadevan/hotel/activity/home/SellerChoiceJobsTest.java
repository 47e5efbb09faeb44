/*
 * Drives the shop picker as a logged-in user. It waits for the seller list to lay out two rows and
 * checks the first row's shop name. It then taps the second row's content area and expects the
 * activity to finish with RESULT_OK and the chosen SellerEntity serialized under the "data" extra.
 */
package com.quadevan.hotel.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.entity.SellerEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the shop to buy from. */
public class SellerChoiceJobsTest extends JobTestBase {

    @Test
    public void tappingAShopReturnsIt() {
        logIn();
        final SellerChooseActivity activity = start(SellerChooseActivity.class, new Intent());   // as the home page's shop button opens it
        final ListView list = activity.findViewById(R.id.rvSeller);
        // A ListView builds child rows only during layout, so each poll re-measures and lays it
        // out at a fixed 720×1280 until both rows exist as children.
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return list.getChildCount() == 2;
        });
        assertTrue(shows(list.getChildAt(0), "易捷五金批发"));
        list.getChildAt(1).findViewById(R.id.linContent).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SellerEntity chosen = (SellerEntity) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("s2", chosen.getId());
        assertEquals("易捷日用百货", chosen.getShop_name());
    }
}
