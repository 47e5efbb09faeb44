/*
 * Opens OrderDetailsActivity directly with an order id extra and drives its buttons, dialogs and
 * picture picker. It checks the shown fields, the toasts and the order as the backend stores it
 * afterwards. The user is logged in before each test. open waits for the state text to fill before
 * any field is read. tap and confirm clear recorded toasts before clicking, so the toast they wait
 * for comes from that click. Evaluation tests chain screens by hand: each started intent is taken
 * from the previous activity and started, and results are handed back with receiveResult.
 */
package com.quadevan.hotel.activity.personal.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.personal.GoodsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order details as OrderlistFragment opens it ({id: orderId}), and evaluations from there. */
public class OrderDetailsJobsTest extends JobTestBase {

    /**
     * Logs in before every test. Every endpoint this class calls lies under auth/.
     */
    @Before
    public void login() {
        logIn();
    }

    private static JsonObject order(String id) {
        return api("auth/orders/findOrderInfo.app?orderId=" + id, null);
    }

    private static OrderDetailsActivity open(String id) {
        final OrderDetailsActivity a = start(OrderDetailsActivity.class, new Intent().putExtra("id", id));
        // A non-empty state text marks the details as loaded. Every other field assertion relies
        // on this wait.
        waitUntil(() -> !text(a, R.id.tv_ord_state).isEmpty());
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the button and waits for the toast it leads to. */
    private static void tap(Activity a, int id) {
        // Clearing first keeps an earlier toast from ending the wait. This overload clicks with
        // performClick and always expects a toast.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitUntil(() -> toast() != null);
    }

    /** Taps OK in the confirm dialog titled title and waits for the toast. */
    private static void confirm(String title) {
        // The latest dialog is taken as the confirmation. Its title must match before OK is
        // clicked.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        ShadowToast.reset();
        d.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> toast() != null);
    }

    /** Answers the GalleryPick stand-in's system picker, started by a, with one small PNG. */
    static void pickPicture(Activity a) throws Exception {
        // After settle(100), the next intent started by the activity must be a GET_CONTENT
        // request. It is answered with a fresh 40 by 30 PNG through receiveResult, so the
        // activity's own result handling processes it.
        settle(100);
        Intent request = nextStarted(a);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File png = File.createTempFile("pic", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    private static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void detailsShowTheOrderAndTheBankUnderItsLabels() {
        // o3 is pending with a pay way that shows bank details. Its action button is the upload
        // button, and it has exactly one goods line.
        OrderDetailsActivity a = open("o3");
        assertEquals("待支付", text(a, R.id.tv_ord_state));
        assertEquals("李明", text(a, R.id.tv_name));
        assertEquals("广东省广州市天河区天河路100号", text(a, R.id.tv_address));
        assertEquals("支付方式：对公账户", text(a, R.id.tv_payWay));
        assertEquals("订单编号：202406100003", text(a, R.id.tv_ord_no));
        assertEquals("汇款账号:6222 0200 1234 5678", text(a, R.id.tv_blanknum));
        assertEquals("开户银行: 工商银行广州天河支行", text(a, R.id.tv_blankName));
        assertEquals("上传图片", text(a, R.id.btn_confirm_ord));
        assertEquals(1, ((ListView) a.findViewById(R.id.lv_shopList)).getCount());
    }

    @Test
    public void cancelAfterConfirmingCancelsTheOrder() {
        OrderDetailsActivity a = open("o6");
        // The cancel action for o6 opens a confirmation before any toast, so confirm, not tap,
        // does the waiting.
        a.findViewById(R.id.btn_confirm_ord).performClick();
        confirm("是否取消订单");
        assertEquals("订单取消成功", toast());
        // The label changes only after the reply; the stored state must then be 0.
        waitUntil(() -> "已取消".equals(text(a, R.id.tv_ord_state)));
        assertEquals(0, order("o6").getAsJsonObject("data").get("state").getAsInt());
    }

    @Test
    public void confirmReceiptMovesTheOrderToEvaluate() {
        OrderDetailsActivity a = open("o7");
        tap(a, R.id.btn_confirm_ord);
        assertEquals("确认收货", toast());
        waitUntil(() -> "待评价".equals(text(a, R.id.tv_ord_state)));
        assertEquals(4, order("o7").getAsJsonObject("data").get("state").getAsInt());
    }

    @Test
    public void deleteAsksToDeleteAndRemovesTheOrder() {
        OrderDetailsActivity a = open("o12");
        // Delete sits on the cancel-side button. After confirming, the activity must be finishing
        // and the backend lookup must report the order missing.
        a.findViewById(R.id.btn_cancel_ord).performClick();
        confirm("是否删除订单");
        assertEquals("删除订单", toast());
        assertTrue(a.isFinishing());
        assertEquals("订单不存在", order("o12").get("msg").getAsString());
    }

    @Test
    public void payingOnlineAnswersUnpaidAndTheOrderStaysPending() {
        OrderDetailsActivity a = open("o1");
        // Both online ways are tried on one screen. Each records its payWay on o1 while the state
        // stays -1, and the label still shows pending after both.
        for (String way : new String[]{"alipay", "wechat"}) {
            a.findViewById(R.id.btn_confirm_ord).performClick();
            // Toasts are cleared after the sheet opens but before a way is chosen, so the wait
            // only sees the payment's toast.
            ShadowToast.reset();
            ShadowDialog.getLatestDialog().findViewById("alipay".equals(way) ? R.id.btn_alipay : R.id.btn_wx).performClick();
            waitUntil(() -> toast() != null);
            assertEquals("支付取消！", toast());
            JsonObject o = order("o1").getAsJsonObject("data");
            assertEquals(-1, o.get("state").getAsInt());
            assertEquals(way, o.get("payWay").getAsString());
        }
        assertEquals("待支付", text(a, R.id.tv_ord_state));
    }

    @Test
    public void voucherGoesThroughPickerCompressionAndUpload() throws Exception {
        grantPictures();
        OrderDetailsActivity a = open("o3");
        // The upload button starts the picker. pickPicture answers it, and a success must store a
        // payFile under upload/pay/ and then show the image layout.
        a.findViewById(R.id.btn_confirm_ord).performClick();
        ShadowToast.reset();
        pickPicture(a);
        waitUntil(() -> toast() != null);
        assertEquals("操作成功", toast());
        String file = order("o3").getAsJsonObject("data").get("payFile").getAsString();
        assertTrue(file, file.startsWith("upload/pay/"));
        waitUntil(() -> a.findViewById(R.id.layout_img).isShown());
    }

    @Test
    public void aVoucherUploadThatFailsStopsTheLoadingAndSaysSo() throws Exception {
        grantPictures();
        OrderDetailsActivity a = open("o3");
        a.findViewById(R.id.btn_confirm_ord).performClick();
        ShadowToast.reset();
        // The backend is stopped after the picker opened but before its result arrives, so only
        // the upload request fails.
        backendDown();
        pickPicture(a);
        waitUntil(() -> toast() != null);
        assertEquals("网络连接失败，请检查网络", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the loading
    }

    @Test
    public void buyAgainPutsTheGoodsInTheCart() {
        OrderDetailsActivity a = open("o11");
        // Counting the cart first lets the test require exactly one new line, appended at index
        // before and carrying goodsId g1.
        int before = api("auth/shoppingCar/getGoodsList.app", null).getAsJsonArray("data").size();
        tap(a, R.id.btn_addbuy);
        assertEquals("操作成功", toast());
        JsonArray cart = api("auth/shoppingCar/getGoodsList.app", null).getAsJsonArray("data");
        assertEquals(before + 1, cart.size());
        assertEquals("g1", cart.get(before).getAsJsonObject().get("goodsId").getAsString());
    }

    @Test
    public void evaluatingStoresTheCommentAndTheDetailRefreshes() throws Exception {
        grantPictures();
        OrderDetailsActivity detail = open("o10");
        detail.findViewById(R.id.btn_confirm_ord).performClick();
        // The intent to the goods list is kept so the details screen can later receive a result
        // for it.
        Intent toList = nextStarted(detail);
        GoodsListActivity list = start(GoodsListActivity.class, toList);
        ListView rows = list.findViewById(R.id.list);
        // The ListView is measured and laid out by hand at 720 by 1280 so that it creates the row
        // views getChildAt reads.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        TextView button = rows.getChildAt(0).findViewById(R.id.btn_confirm_ord);
        assertEquals("评价", button.getText().toString());
        button.performClick();
        Intent toEvaluate = nextStarted(list);
        assertEquals("ol11", toEvaluate.getStringExtra("id"));
        EvaluateActivity evaluate = start(EvaluateActivity.class, toEvaluate);
        // An empty submit is refused with a prompt for content before anything is filled in.
        tap(evaluate, R.id.app_btn_submit);
        assertEquals("请输入评价内容", toast());
        // The grid is laid out too, so its first cell and the add view inside it exist.
        GridView grid = evaluate.findViewById(R.id.app_gv_imgs);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 300);
        grid.getChildAt(0).findViewById(R.id.app_tv_add).performClick();
        pickPicture(evaluate);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        evaluate.<EditText>findViewById(R.id.app_et_content).setText("清洁效果好");
        evaluate.<RatingBar>findViewById(R.id.app_rb_score).setRating(4);
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        tap(evaluate, R.id.app_btn_submit);
        assertEquals("评价成功", toast());
        // The form ends with result code 102. That code and its intent are fed to the goods list,
        // which must then relabel the row to 查看评价.
        assertEquals(102, shadowOf(evaluate).getResultCode());
        shadowOf(list).receiveResult(toEvaluate, 102, shadowOf(evaluate).getResultIntent());
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        assertEquals("查看评价", ((TextView) rows.getChildAt(0).findViewById(R.id.btn_confirm_ord)).getText().toString());
        JsonObject comment = api("auth/comment/findByOrderGoodsId.app?goodsInfoId=ol11", null).getAsJsonObject("data");
        assertEquals("清洁效果好", comment.get("content").getAsString());
        // The score is read from the socore field and must equal the 4 stars set on the bar.
        assertEquals(4, comment.get("socore").getAsInt());
        assertTrue(comment.get("imgs").getAsString().startsWith("upload/comment/"));
        // Going back on the goods list is followed by RESULT_CANCELED to the details screen. The
        // details must still refresh to the evaluated state and the view-evaluation button.
        list.findViewById(R.id.btn_title_left).performClick();
        shadowOf(detail).receiveResult(toList, Activity.RESULT_CANCELED, null);
        waitUntil(() -> "查看评价".equals(text(detail, R.id.btn_confirm_ord)));
        assertEquals("已评价", text(detail, R.id.tv_ord_state));
    }

    @Test
    public void viewingAnEvaluationShowsIt() {
        OrderDetailsActivity detail = open("o11");
        // For o11 the first goods row is already evaluated, so its button starts
        // ShowEvaluateActivity.
        detail.findViewById(R.id.btn_confirm_ord).performClick();
        GoodsListActivity list = start(GoodsListActivity.class, nextStarted(detail));
        ListView rows = list.findViewById(R.id.list);
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        rows.getChildAt(0).findViewById(R.id.btn_confirm_ord).performClick();
        ShowEvaluateActivity show = start(ShowEvaluateActivity.class, nextStarted(list));
        // The evaluation loads asynchronously. Content is waited for before the text, the 5-star
        // rating and the visible picture grid are checked.
        waitUntil(() -> !text(show, R.id.app_tv_content).isEmpty());
        assertEquals("安装方便，识别很快。", text(show, R.id.app_tv_content));
        assertEquals(5f, show.<RatingBar>findViewById(R.id.app_rb_score).getRating(), 0f);
        assertTrue(show.findViewById(R.id.app_nine_grid).isShown());
    }
}
