/*
 * Tests the cart both as the 购物车 main tab and as ShopcarActivity against the backend. It covers
 * row states, totals, quantity changes, removal and checkout, and reads stored lines back through
 * cartLine. Some tests first change backend data through api calls, such as ordering stock away,
 * so that the cart shows sold-out or short rows. Two tests race a reply against a redraw: later()
 * is called before the click, the loading dialog is closed with back, and another row is ticked
 * before the reply arrives.
 */
package com.quadevan.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.cart.ShopcarActivity;
import com.quadevan.hotel.activity.home.ConfirmOrderActivity;
import com.quadevan.hotel.activity.home.ShoppingDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import ren.qinc.numberbutton.NumberButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart (main tab 购物车 and ShopcarActivity) and the checks it rests on. */
public class CartJobsTest extends JobTestBase {

    /** The stored cart line with the id, or null. */
    static JsonObject cartLine(String carId) {
        // Each call reads the whole cart from the backend and matches on the line's id field. null
        // means no such line, which the tests use to prove removal.
        for (JsonElement e : api("auth/shoppingCar/getGoodsList.app", null).getAsJsonArray("data")) {
            if (carId.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theProductsCartButtonOpensTheCartWithABackArrow() {
        logIn();
        Intent product = new Intent().putExtra("goodsId", "g1");
        ShoppingDetailsActivity details = start(ShoppingDetailsActivity.class, product);
        // The cart button's intent is checked for its target and then started by hand.
        tap(details.findViewById(R.id.btn_buycar));
        Intent opened = nextStarted(details);
        assertEquals(ShopcarActivity.class.getName(), opened.getComponent().getClassName());
        Activity cart = start(ShopcarActivity.class, opened);
        waitUntil(() -> row(cart.findViewById(R.id.list), "不锈钢挂锁") != null);
        View back = cart.findViewById(R.id.btn_title_left);
        // In the activity form the back arrow is shown and finishes the cart.
        assertTrue(back.isShown());
        tap(back);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void theCartShowsTierPricesSoldOutAndOffShelfRowsAndTotalsTheTicked() {
        logIn();
        // another buyer empties SKU p2 after it went into this cart
        api("auth/shoppingCar/saveEntity.app", "goodsId=g1&productId=p2&num=1");
        api("auth/orders/saveEntity.app", "goodsId=g1&productId=p2&num=10&addressId=a1&payWay=cash");
        // The tab is opened only after the backend changes, so the list is loaded with the emptied
        // SKU.
        View cart = mainTab(R.id.menu_buycar, "tag3");
        ListView list = cart.findViewById(R.id.list);
        waitUntil(() -> row(list, "不锈钢挂锁") != null);
        View tiered = row(list, "不锈钢挂锁");                       // g5 x10: tier from 10 is 16
        assertEquals("¥ 16.00", text(tiered, R.id.tv_price));
        assertEquals("已下架", text(row(list, "老款铁挂锁"), R.id.tvDone));
        // The sold-out row is found by its SKU text 银色 among the rows currently laid out; the last
        // match wins.
        View soldOut = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "银色")) soldOut = list.getChildAt(i);
        }
        assertEquals("已售罄", text(soldOut, R.id.tvDone));
        // The sold-out row's checkbox is disabled, so it cannot be ticked.
        assertFalse(soldOut.findViewById(R.id.cb_child).isEnabled());

        tap(row(list, "智能指纹锁A1").findViewById(R.id.cb_child));   // p1 x1 at 899
        tap(row(list, "不锈钢挂锁").findViewById(R.id.cb_child));
        // 899 for one p1 plus 10 at the tier price of 16, i.e. 160, gives 1059.00 across 2 ticked
        // rows.
        assertEquals("合计:¥ 1059.00", text(cart, R.id.tv_total));
        assertEquals("结算(2)", text(cart, R.id.btn_balance));
    }

    private static NumberButton stepper(ListView list, String name) {
        return (NumberButton) row(list, name).findViewById(R.id.number_button);
    }

    @Test
    public void theStepperAndTheQuantityDialogChangeTheStoredQuantityWithinTheStock() {
        View cart = mainTab(R.id.menu_buycar, "tag3");
        ListView list = cart.findViewById(R.id.list);
        waitUntil(() -> row(list, "智能指纹锁A1") != null);
        tap(stepper(list, "智能指纹锁A1").getChildAt(2));                 // +
        waitUntil(() -> cartLine("car1").get("num").getAsInt() == 2);

        // Tapping the number opens a quantity dialog. Typing 25 is clamped to 20 in the field
        // itself, before OK is pressed.
        tap(stepper(list, "智能指纹锁A1").getEditText());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText typed = dialog.findViewById(R.id.text_count);
        typed.setText("25");                                           // the stock of p1 is 20
        assertEquals("20", typed.getText().toString());
        tap(dialog.findViewById(R.id.imgSure));
        waitUntil(() -> cartLine("car1").get("num").getAsInt() == 20);
        waitUntil(() -> "20".equals(stepper(list, "智能指纹锁A1").getEditText().getText().toString()));

        tap(stepper(list, "智能指纹锁A1").getChildAt(2));                 // + at the stock sends nothing
        assertEquals("20", stepper(list, "智能指纹锁A1").getEditText().getText().toString());
        // Neither the field nor the stored line goes past 20.
        assertEquals(20, cartLine("car1").get("num").getAsInt());
    }

    @Test
    public void aQuantityChangedWhileTheRowsAreRedrawnKeepsItsCountAndTheOtherRowsTheirs() {
        View cart = mainTab(R.id.menu_buycar, "tag3");
        ListView list = cart.findViewById(R.id.list);
        waitUntil(() -> row(list, "智能指纹锁A1") != null);
        later();
        stepper(list, "智能指纹锁A1").getChildAt(2).performClick();               // + : 1 -> 2
        ShadowDialog.getLatestDialog().onBackPressed();                           // the loading closed before the reply
        row(list, "防盗门机械锁").findViewById(R.id.cb_child).performClick();     // ticking redraws the rows
        // The stored count must reach 2. After settling, the redraw must keep 2 on car1 and car4's
        // own count.
        waitUntil(() -> cartLine("car1").get("num").getAsInt() == 2);
        settle(300);
        assertEquals("2", stepper(list, "智能指纹锁A1").getEditText().getText().toString());
        assertEquals("2", stepper(list, "防盗门机械锁").getEditText().getText().toString());   // car4 x2
    }

    /** Swipes the row left until its delete button shows; its swipe menu. */
    private static View swipeOpen(View row) {
        View swipe = row.findViewById(R.id.swipemenu);
        // Five events 20 ms apart (a down, three moves and an up) run from x 600 to x 100 at y 40,
        // dragging the row left. A positive scrollX after settling shows the menu opened.
        long t = SystemClock.uptimeMillis();
        float[] xs = {600, 560, 400, 200, 100};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], 40, 0));
        }
        settle(300);
        assertTrue(swipe.getScrollX() > 0);
        return swipe;
    }

    @Test
    public void aSwipedRowAndTheRowsTickedInManageModeAreRemoved() {
        View cart = mainTab(R.id.menu_buycar, "tag3");
        ListView list = cart.findViewById(R.id.list);
        waitUntil(() -> row(list, "智能指纹锁A1") != null);
        View swipe = swipeOpen(row(list, "智能指纹锁A1"));
        tap(swipe.findViewById(R.id.btnDelete));
        // Deleting from the swipe must remove car1 from both the list and the stored cart.
        waitUntil(() -> row(list, "智能指纹锁A1") == null);
        assertNull(cartLine("car1"));

        // The right title button toggles manage mode. While it is on, the balance button deletes
        // the ticked rows.
        TextView manage = cart.findViewById(R.id.btn_title_right2);
        tap(manage);
        assertEquals("完成", manage.getText().toString());
        assertEquals("删除", text(cart, R.id.btn_balance));
        tap(row(list, "不锈钢挂锁").findViewById(R.id.cb_child));
        tap(cart.findViewById(R.id.btn_balance));
        waitUntil(() -> row(list, "不锈钢挂锁") == null);
        assertNull(cartLine("car2"));
        // Leaving manage mode brings back the checkout label with no rows ticked.
        tap(manage);
        assertEquals("结算(0)", text(cart, R.id.btn_balance));
    }

    @Test
    public void aRowTickedWhileAnotherIsBeingRemovedStaysAndTheRemovedOneGoes() {
        View cart = mainTab(R.id.menu_buycar, "tag3");
        ListView list = cart.findViewById(R.id.list);
        waitUntil(() -> row(list, "智能指纹锁A1") != null);
        View swipe = swipeOpen(row(list, "智能指纹锁A1"));
        later();
        swipe.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();                           // the loading closed before the reply
        row(list, "防盗门机械锁").findViewById(R.id.cb_child).performClick();
        waitUntil(() -> cartLine("car1") == null);
        settle(300);
        // The removed row is gone, and the row ticked during the removal is still there.
        assertNull(row(list, "智能指纹锁A1"));
        assertNotNull(row(list, "防盗门机械锁"));
    }

    @Test
    public void checkingOutTheTickedRowsOpensTheConfirmOrderScreen() {
        View cart = mainTab(R.id.menu_buycar, "tag3");
        ListView list = cart.findViewById(R.id.list);
        waitUntil(() -> row(list, "智能指纹锁A1") != null);
        tap(row(list, "智能指纹锁A1").findViewById(R.id.cb_child));
        tap(row(list, "防盗门机械锁").findViewById(R.id.cb_child));
        tap(cart.findViewById(R.id.btn_balance));
        // The started intent is waited for, since it does not appear at once after the tap.
        waitUntil(() -> shadowOf((Activity) cart.getContext()).peekNextStartedActivity() != null);
        Intent next = nextStarted((Activity) cart.getContext());
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The ticked cart ids are passed joined by commas.
        assertEquals("car1,car4", next.getStringExtra("carIds"));
    }

    @Test
    public void checkoutAndRemovalRefuseNothingTickedAndCheckoutRefusesOffShelfAndAboveStockRows() {
        View cart = mainTab(R.id.menu_buycar, "tag3");
        ListView list = cart.findViewById(R.id.list);
        waitUntil(() -> row(list, "智能指纹锁A1") != null);
        Activity main = (Activity) cart.getContext();
        // With nothing ticked, both checkout and manage-mode delete are refused with the same
        // toast, and no line is removed.
        tap(cart.findViewById(R.id.btn_balance));
        assertEquals("请选择商品!", toast());
        tap(cart.findViewById(R.id.btn_title_right2));
        tap(cart.findViewById(R.id.btn_balance));
        assertEquals("请选择商品!", toast());
        assertTrue(cartLine("car1") != null && cartLine("car3") != null);
        tap(cart.findViewById(R.id.btn_title_right2));

        tap(cart.findViewById(R.id.cb_all));                            // 全选 ticks the off-shelf row too
        tap(cart.findViewById(R.id.btn_balance));
        // Checkout is refused with a toast that names the off-shelf product.
        assertEquals("老款铁挂锁已经下架", toast());

        // 5 of p1 in the cart, then others buy all but 2 of them; the user comes back to the cart
        api("auth/shoppingCar/updateGoodsNum.app", "carId=car1&num=5");
        api("auth/orders/saveEntity.app", "goodsId=g1&productId=p1&num=18&addressId=a1&payWay=cash");
        // Switching to My and back reloads the cart, so the stepper shows 2, the 20 in stock less
        // the 18 just ordered.
        tap(main.findViewById(R.id.menu_my));
        tap(main.findViewById(R.id.menu_buycar));
        waitUntil(() -> "2".equals(stepper(list, "智能指纹锁A1").getEditText().getText().toString()));
        tap(row(list, "智能指纹锁A1").findViewById(R.id.cb_child));
        tap(cart.findViewById(R.id.btn_balance));
        // A row above stock is refused with a shortage toast, and no screen is started.
        assertEquals("智能指纹锁A1库存不足", toast());
        settle(300);
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
