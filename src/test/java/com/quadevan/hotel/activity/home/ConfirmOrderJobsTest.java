/*
 * Exercises the confirm-order screen end to end against the backend. Each test opens
 * ConfirmOrderActivity with the extras a product page or the cart would send, picks a pay way and
 * submits. It then checks the toast, the activity's result and the order the backend recorded.
 * Every test runs logged in through the Before method, and commit is only used after open has seen
 * list rows. Orders are read back by state: 1 after cash orders and -1 after orders left unpaid.
 */
package com.quadevan.hotel.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.personal.address.AddressManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm order: opened as ShoppingDetailsActivity (goodsId/num) and ShoppingCarFragment2 (carIds) open it. */
public class ConfirmOrderJobsTest extends JobTestBase {

    @Before
    public void login() {
        logIn();
    }

    private static ConfirmOrderActivity open(String... extras) {
        Intent intent = new Intent();
        // Extras come as name-value pairs: ("goodsId", "g5", "num", "2") puts goodsId=g5 and
        // num=2. An odd count makes extras[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        final ConfirmOrderActivity a = start(ConfirmOrderActivity.class, intent);
        // The goods list fills after the activity starts, so the helper waits for at least one row
        // before any test reads or taps the screen.
        waitUntil(() -> a.findViewById(R.id.lv_ord_list) != null && ((ListView) a.findViewById(R.id.lv_ord_list)).getCount() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the pay way, then 提交订单, and waits for the toast (ClickUtils ignores taps under 200 ms apart). */
    private static void commit(Activity a, int payWay) {
        // A payWay of 0 skips the tap, so a test can submit with whatever pay way is already
        // selected, or with none.
        if (payWay != 0) a.findViewById(payWay).performClick();
        settle(250);
        // Clears Robolectric's recorded toasts so the wait below is met only by a toast this
        // submit produces, not one left from an earlier step.
        ShadowToast.reset();
        a.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> toast() != null);
    }

    /** The newest order of the account in the given states. */
    private static JsonObject newestOrder(String state) {
        // Takes element 0 of the first page as the newest, so it relies on the list's order. An
        // empty list makes get(0) throw.
        return api("auth/orders/findListApp.app?pageNum=1&pageSize=10&state=" + state, null)
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void pickingAnotherAddressShowsItAndTheOrderGoesThere() throws Exception {
        ConfirmOrderActivity a = open("goodsId", "g5", "num", "2");
        assertEquals("李明", text(a, R.id.tv_name));
        a.findViewById(R.id.layout_yesaddr).performClick();
        Intent pick = nextStarted(a);
        // The address picker is opened with form set to xz, and the chosen row comes back through
        // the activity result handled below.
        assertEquals("xz", pick.getStringExtra("form"));
        final AddressManageActivity list = start(AddressManageActivity.class, pick);
        final ListView rows = list.findViewById(R.id.list);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        rows.performItemClick(null, 1, 1);
        assertTrue(list.isFinishing());
        // The two screens were started separately, so the picker's result code and Intent are
        // handed to the confirm screen by hand through receiveResult, as a return would deliver
        // them.
        shadowOf(a).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("王芳", text(a, R.id.tv_name));
        assertEquals("广东省深圳市南山区科技园一路1号", text(a, R.id.tv_address));
        commit(a, R.id.ctv_topay);
        String id = newestOrder("1").get("orderId").getAsString();
        assertEquals("王芳", api("auth/orders/findOrderInfo.app?orderId=" + id, null).getAsJsonObject("data").get("linkMan").getAsString());
    }

    @Test
    public void cashFromTheCartCreatesTheOrderAndEmptiesThoseCartLines() throws Exception {
        ConfirmOrderActivity a = open("carIds", "car1,car2");
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_ord_list)).getCount());
        assertTrue(shows(a.findViewById(R.id.tv_remark), "注：工作日16点前下单当天发货"));
        commit(a, R.id.ctv_topay);
        assertEquals("购买成功！", toast());
        assertEquals(101, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        JsonObject order = newestOrder("1");
        assertEquals("cash", order.get("payWay").getAsString());
        assertEquals(2, order.getAsJsonArray("goodsInfo").size());
        // The cart lines sent as carIds must be gone from the backend cart once the order is made.
        assertFalse(api("auth/shoppingCar/getGoodsList.app", null).toString().contains("car1"));
    }

    @Test
    public void publicTransferShowsTheBankUnderItsLabelsAndLeavesTheOrderUnpaid() throws Exception {
        ConfirmOrderActivity a = open("goodsId", "g5", "num", "2");
        assertEquals("汇款账号:6222 0200 1234 5678", text(a, R.id.tv_blanknum));
        assertEquals("开户银行: 工商银行广州天河支行", text(a, R.id.tv_blankName));
        commit(a, R.id.ctv_public_bank);
        assertEquals("购买成功！", toast());
        JsonObject order = newestOrder("-1");
        assertEquals("public", order.get("payWay").getAsString());
        assertEquals("g5", order.getAsJsonArray("goodsInfo").get(0).getAsJsonObject().get("goodsId").getAsString());
    }

    @Test
    public void alipayAndWechatAnswerUnpaidSoTheScreenStaysAndTheOrderIsUnpaid() throws Exception {
        ConfirmOrderActivity a = open("goodsId", "g1", "num", "1", "productId", "p1");
        commit(a, R.id.ctv_pay_ailpay);
        assertEquals("支付取消！", toast());
        assertFalse(a.isFinishing());
        String id = newestOrder("-1").get("orderId").getAsString();
        // The second pay way is tried on the same screen. The assertions below expect the backend
        // to keep one unpaid order, with the same orderId and its payWay changed to wechat.
        commit(a, R.id.ctv_pay_wx);
        assertEquals("支付取消！", toast());
        JsonObject order = newestOrder("-1");
        assertEquals(id, order.get("orderId").getAsString());
        assertEquals("wechat", order.get("payWay").getAsString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void withoutPayWayOrAddressNothingIsOrdered() throws Exception {
        ConfirmOrderActivity a = open("carIds", "car1");
        commit(a, 0);
        assertEquals("请选择支付方式", toast());
        // Saving each address with delFlag=1 deletes both, so the reopened screen shows its
        // no-address layout.
        for (String id : new String[]{"a1", "a2"}) api("auth/receiveAddress/saveEntity.app", "id=" + id + "&delFlag=1");
        a = open("carIds", "car1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_noaddr).getVisibility());
        commit(a, R.id.ctv_topay);
        assertEquals("请选择收货地址!", toast());
        // Neither refused submit may create an order, so the unpaid total read from otherData must
        // still equal the count asserted here.
        assertEquals(5, api("auth/orders/findListApp.app?state=-1", null).getAsJsonObject("data").getAsJsonObject("otherData").get("total").getAsInt());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aliLinkAndWechatQrReportTheMissingAppAndTheOrderIsTakenUnpaid() throws Exception {
        ConfirmOrderActivity a = open("goodsId", "g5", "num", "2");
        a.findViewById(R.id.btnWxQRcode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "确认跳转到微信？"));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("当前暂未安装微信", toast());
        // Confirming while the app is missing only shows the toast and leaves the dialog open, so
        // the dialog is closed with btn_cancel.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        settle(50);
        a.findViewById(R.id.btnAliQRcode).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "确认跳转到支付宝转账？"));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("当前暂未安装支付宝", toast());
        dialog.findViewById(R.id.btn_cancel).performClick();
        // No pay way is tapped here; the earlier tap on the Alipay link already selected aliLink,
        // which the backend is expected to record as the order's payWay.
        commit(a, 0);
        assertEquals("购买成功！", toast());
        assertEquals("aliLink", newestOrder("-1").get("payWay").getAsString());
    }
}
