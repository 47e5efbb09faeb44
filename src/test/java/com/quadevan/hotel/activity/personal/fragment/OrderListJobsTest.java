/*
 * Drives the order list under Robolectric against the replacement backend. Each test opens
 * OrderListActivity from an entry on the My tab and finds an order's card by its number. It then
 * taps a button on that card and checks both the toast and the order as the backend stores it. The
 * helpers are used in a fixed order: orders returns the list of the visible tab, card waits until
 * the row exists, button checks the label and visibility before returning the button, and confirm
 * answers the latest dialog. Paging and failed loads are driven through the SmartRefreshLayout
 * that is the list's parent.
 */
package com.quadevan.hotel.activity.personal.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.personal.GoodsListActivity;
import com.quadevan.hotel.activity.personal.order.EvaluateActivity;
import com.quadevan.hotel.activity.personal.order.OrderListActivity;
import com.quadevan.hotel.activity.personal.order.ShowEvaluateActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yancy.gallerypick.config.GalleryPick;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import server.ReplacementServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders from the list (My tab → OrderListActivity → OrderlistFragment): the list, its order actions and evaluations. */
public class OrderListJobsTest extends JobTestBase {

    /** Opens the order list from the My tab entry with the id and returns the list of the shown tab. */
    private static ListView orders(int entryId) {
        // The tab's view gives both the entry to tap and, through its context, the main activity
        // whose next started intent leads to the order list.
        View my = mainTab(R.id.menu_my, "tag4");
        tap(my.findViewById(entryId));
        // The intent recorded by the tap is started for real, so the list screen runs its own
        // lifecycle and requests.
        OrderListActivity screen = start(OrderListActivity.class, nextStarted((Activity) my.getContext()));
        // Several tab fragments can exist at once. Only one whose user-visible hint is set and
        // whose view is already inflated counts as the shown tab.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView().findViewById(R.id.list);
        }
        // Reached when no fragment passes both checks, so the test fails here instead of going on
        // with a null list.
        throw new AssertionError("no tab shown");
    }

    /**
     * The card is looked up a second time after the wait because the lambda cannot hand its row
     * out. The card is returned only once waitUntil has seen it.
     */
    private static View card(ListView list, String orderNo) {
        waitUntil(() -> row(list, "No." + orderNo) != null);
        return row(list, "No." + orderNo);
    }

    /**
     * Checking the label and isShown before returning means a card whose state hides or renames
     * the action fails here rather than being tapped.
     */
    private static TextView button(View card, int id, String label) {
        TextView b = card.findViewById(id);
        assertEquals(label, b.getText().toString());
        assertTrue(b.isShown());
        return b;
    }

    /** Taps OK in the centred confirmation, after checking its question. */
    private static void confirm(String question) {
        // The latest dialog is taken to be the confirmation just opened. Its title must match
        // before OK is tapped.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        tap(dialog.findViewById(R.id.btn_ok));
    }

    /** Pulls the list up for its next page. */
    private static void loadMore(ListView list) {
        // Counting first lets the wait end only when the adapter has grown, e.g. from 10 rows to
        // 13 after the second page.
        int before = list.getAdapter().getCount();
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        // Advancing the main looper two seconds gives the delayed work posted by autoLoadMore time
        // to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> list.getAdapter().getCount() > before);
    }

    private static JsonObject order(String id) {
        // Reads the order back through the authenticated lookup, so assertions check stored state,
        // not only the screen.
        return api("auth/orders/findOrderInfo.app?orderId=" + id, null);
    }

    @Test
    public void theAllTabListsCardsAndLoadsTheSecondPage() {
        ListView list = orders(R.id.personal_order_all);
        View o1 = card(list, "202406120001");
        assertTrue(shows(o1, "待支付") && shows(o1, "共2件商品") && shows(o1, "不锈钢挂锁"));
        // The first page holds 10 cards and the second adds 3, giving 13. Card 202405310013 only
        // exists after the second load.
        assertEquals(10, list.getAdapter().getCount());
        loadMore(list);
        assertEquals(13, list.getAdapter().getCount());
        assertNotNull(card(list, "202405310013"));
    }

    @Test
    public void aPageThatFailedToLoadComesWithTheNextPull() {
        ListView list = orders(R.id.personal_order_all);
        card(list, "202406120001");
        // The backend is taken down after the first page is shown, so only the load-more request
        // fails.
        backendDown();
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        refresh.autoLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> !refresh.isLoading());                       // the failed reply came back
        // Idling again after the refresh stops lets the footer finish closing before the next pull
        // is started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));   // and the footer closed
        // The server is restarted and the user logged in again before retrying. The retry must
        // then bring the same second page and reach 13 cards.
        ReplacementServer.start();
        logIn();
        loadMore(list);
        assertEquals(13, list.getAdapter().getCount());
    }

    @Test
    public void cancellingAnOrderAwaitingDeliveryStoresItAsCancelled() {
        ListView list = orders(R.id.personal_pending_delivery);
        // For an order awaiting delivery, the cancel action sits on the confirm-slot button. The
        // request is only sent after the question is confirmed.
        tap(button(card(list, "202406070006"), R.id.btn_confirm_ord, "取消订单"));
        confirm("是否取消订单");
        waitUntil(() -> "订单取消成功".equals(toast()));
        // After cancelling, o6 must be stored with state 0, and its card must leave the
        // pending-delivery tab.
        assertEquals(0, order("o6").getAsJsonObject("data").get("state").getAsInt());
        waitUntil(() -> row(list, "No.202406070006") == null);
    }

    @Test
    public void confirmingReceiptMovesTheOrderToEvaluation() {
        ListView list = orders(R.id.personal_take_over);
        assertFalse(card(list, "202406050008").findViewById(R.id.btn_confirm_ord).isShown());   // 待线下付款: no buttons
        tap(button(card(list, "202406060007"), R.id.btn_confirm_ord, "确认收货"));
        waitUntil(() -> "确认收货".equals(toast()));
        // Confirming receipt must store state 4 for o7 and remove its card from this tab.
        assertEquals(4, order("o7").getAsJsonObject("data").get("state").getAsInt());
        waitUntil(() -> row(list, "No.202406060007") == null);
    }

    @Test
    public void deletingACancelledOrderAsksToDeleteAndRemovesIt() {
        ListView list = orders(R.id.personal_order_all);
        // Order 202406010012 is on the second page, so the list is paged before its card is looked
        // up.
        loadMore(list);
        tap(button(card(list, "202406010012"), R.id.btn_cancel_ord, "删除订单"));
        confirm("是否删除订单");
        waitUntil(() -> "删除订单".equals(toast()));
        // Deletion is checked on the top-level resultState of the lookup for o12, which must be
        // "0".
        assertEquals("0", order("o12").get("resultState").getAsString());
    }

    @Test
    public void payingAPendingOrderOnlineEndsUnpaid() {
        ListView list = orders(R.id.personal_order_pay);
        tap(button(card(list, "202406120001"), R.id.btn_confirm_ord, "去支付"));
        // The pay button opens a sheet as the latest dialog. Its Alipay button is tapped from
        // there.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet.findViewById(R.id.btn_alipay));
        waitUntil(() -> "支付取消！".equals(toast()));
        JsonObject o1 = order("o1").getAsJsonObject("data");
        // The payment does not complete: o1 keeps state -1 but records alipay as its payWay.
        assertEquals(-1, o1.get("state").getAsInt());
        assertEquals("alipay", o1.get("payWay").getAsString());
    }

    /** Taps 上传图片 on the card of o3 (public) in the list and picks a small picture in the picker. */
    private static void pickVoucher(ListView list) throws Exception {
        // The list's context is the OrderListActivity whose fragment manager holds the picker's
        // fragment.
        Activity screen = (Activity) list.getContext();
        tap(button(card(list, "202406100003"), R.id.btn_confirm_ord, "上传图片"));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.png");
        // A real 40 by 40 PNG is written into the app cache so that the result can point at an
        // existing file.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Every GalleryPick.PickFragment on the framework fragment manager is answered directly
        // with request code 1, RESULT_OK and the file's URI.
        for (android.app.Fragment f : screen.getFragmentManager().getFragments()) {
            if (f instanceof GalleryPick.PickFragment) f.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
    }

    @Test
    public void aVoucherPickedForABankTransferOrderIsUploaded() throws Exception {
        // The upload path runs with storage and camera permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pickVoucher(orders(R.id.personal_order_pay));
        waitUntil(() -> "操作成功".equals(toast()));
        // A non-empty payFile on o3 shows that the upload reached the backend.
        assertFalse(order("o3").getAsJsonObject("data").get("payFile").getAsString().isEmpty());
    }

    @Test
    public void aVoucherUploadThatFailsStopsTheLoadingAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ListView list = orders(R.id.personal_order_pay);
        // The backend goes down after the list has loaded but before the picture is picked, so
        // only the upload fails.
        backendDown();
        pickVoucher(list);
        waitUntil(() -> "网络连接失败，请检查网络".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the loading
    }

    @Test
    public void buyingAgainPutsTheOrdersGoodsInTheCart() {
        ListView list = orders(R.id.personal_completed);
        tap(button(card(list, "202406030010"), R.id.btn_addbuy, "再次购买"));   // o10: 2 x g19
        waitUntil(() -> "操作成功".equals(toast()));
        // The cart is read back and its data searched as JSON text for goodsId g19.
        assertTrue(api("auth/shoppingCar/getGoodsList.app", null).get("data").toString().contains("\"goodsId\":\"g19\""));
    }

    @Test
    public void evaluateOpensTheOrdersGoodsAndARowOpensTheEvaluationForm() {
        ListView list = orders(R.id.personal_completed);
        View o9 = card(list, "202406040009");
        tap(button(o9, R.id.btn_confirm_ord, "评价"));
        // The evaluate button's intent is started as GoodsListActivity, which lists the order's
        // goods lines.
        GoodsListActivity goods = start(GoodsListActivity.class, nextStarted((Activity) list.getContext()));
        ListView rows = goods.findViewById(R.id.list);
        tap(button(row(rows, "不锈钢挂锁"), R.id.btn_confirm_ord, "评价"));
        Intent form = nextStarted(goods);
        assertEquals(EvaluateActivity.class.getName(), form.getComponent().getClassName());
        // The form is addressed by the order line id ol9, not by the order id.
        assertEquals("ol9", form.getStringExtra("id"));
    }

    @Test
    public void viewEvaluationOpensTheEvaluationOfTheEvaluatedLine() {
        ListView list = orders(R.id.personal_order_all);
        // Order 202406020011 is on the second page, so the list is paged first.
        loadMore(list);
        tap(button(card(list, "202406020011"), R.id.btn_confirm_ord, "查看评价"));
        GoodsListActivity goods = start(GoodsListActivity.class, nextStarted((Activity) list.getContext()));
        tap(button(row(goods.findViewById(R.id.list), "智能指纹锁A1"), R.id.btn_confirm_ord, "查看评价"));
        Intent shown = nextStarted(goods);
        assertEquals(ShowEvaluateActivity.class.getName(), shown.getComponent().getClassName());
        // The shown evaluation is addressed by the line id ol12.
        assertEquals("ol12", shown.getStringExtra("id"));
    }
}
