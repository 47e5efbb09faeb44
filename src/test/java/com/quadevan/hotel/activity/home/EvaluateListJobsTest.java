/*
 * Checks the review list of goods g18. The first page holds ten reviews and loading more adds the
 * eleventh. A load-more that fails while offline is retried on the next pull without that page
 * being lost.
 */
package com.quadevan.hotel.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.entity.ShowEvaluateListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All reviews of a product, opened as ShoppingDetailsActivity's 查看全部 opens it ({goodsId}). */
public class EvaluateListJobsTest extends JobTestBase {

    @Test
    public void reviewsShowPageOneThenTheSecondPageOnLoadMore() {
        logIn();
        EvaluateListActivity a = start(EvaluateListActivity.class, new Intent().putExtra("goodsId", "g18"));
        final ListView list = a.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        // Laying the list out at 720 by 4000 pixels creates its row views, so getChildAt(0)
        // returns the first row instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        assertTrue(shows(list.getChildAt(0), "张三"));
        assertTrue(shows(list.getChildAt(0), "扳手评价11"));
        a.<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoLoadMore();
        waitUntil(() -> list.getAdapter().getCount() == 11);
        // Page one starts with 扳手评价11 and the extra row at index 10 is 扳手评价1, so the reviews run
        // in descending number across the two pages.
        assertEquals("扳手评价1", ((ShowEvaluateListEntity.DataBeanX.DataBean) list.getAdapter().getItem(10)).getContent());
    }

    @Test
    public void aPageThatFailedOfflineLoadsOnTheNextPull() {
        logIn();
        EvaluateListActivity a = start(EvaluateListActivity.class, new Intent().putExtra("goodsId", "g18"));
        final ListView list = a.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes ConnectivityManager report no connection, so this load-more
        // fails. Idling two seconds lets that attempt end before the network is restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(cm).setActiveNetworkInfo(online);
        a.<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoLoadMore();
        // Eleven rows show the failed second page was requested again rather than skipped.
        waitUntil(() -> list.getAdapter().getCount() == 11);
    }
}
