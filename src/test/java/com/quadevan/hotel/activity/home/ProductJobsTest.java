/*
 * Tests the product page against the backend: details and pictures, favourite toggling, the login
 * redirect when the token is cleared, adding to the cart with and without a SKU, the SKU dialog's
 * quantity rules, buy now and customer service. open starts the page for a goodsId and waits until
 * the name is filled. The tests then tap views on the page or in the latest dialog. cart() reads
 * the cart straight from the server with the stored token, so tests can compare what the backend
 * holds before and after a tap.
 */
package com.quadevan.hotel.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.login.LoginTwoActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static com.quadevan.hotel.fragment.HomeJobsTest.find;
import static com.quadevan.hotel.fragment.HomeJobsTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The product page: details, favourite, add to cart, buy now, customer service; the SKU dialog's checks. */
@Config(qualifiers = "w360dp-h2400dp")
public class ProductJobsTest extends JobTestBase {

    /** The product page as the goods lists open it: {goodsId}; its details have arrived. */
    static ShoppingDetailsActivity open(String goodsId) {
        final ShoppingDetailsActivity page = start(ShoppingDetailsActivity.class, new Intent().putExtra("goodsId", goodsId));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name view stays empty until the product's details arrive, so a non-empty
                // name is taken as the page being ready.
                return ((android.widget.TextView) page.findViewById(R.id.tv_shopping_name)).length() > 0;
            }
        });
        return page;
    }

    static boolean on(ShoppingDetailsActivity page, int id, String text) {
        return shows(page.findViewById(id), text);
    }

    /** The user's cart as the backend keeps it. */
    static String cart() {
        try {
            // The system property hotel.server holds the backend base URL, and the cart path is
            // appended to it. The token header carries the stored u_token, or an empty string if
            // none is stored.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("hotel.server") + "auth/shoppingCar/getGoodsList.app").openConnection();
            c.setRequestProperty("token", (String) SharedPreferencesUtils.getParam("u_token", ""));
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                // The delimiter \A matches only at the start of input, so next() returns the whole
                // response body as one string.
                return in.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            // Any failure here, including an empty body where next() finds no token, becomes an
            // AssertionError, so the test fails instead of erroring.
            throw new AssertionError(e);
        }
    }

    @Test
    public void productPageShowsDetailsPicturesPriceReviewAndFavourite() {
        logIn();
        ShoppingDetailsActivity page = open("g1");
        assertTrue(on(page, R.id.tv_shopping_name, "智能指纹锁A1"));
        assertTrue(on(page, R.id.tvDes, "广东省内包邮"));
        assertTrue(on(page, R.id.layout_activity, "距结束还剩"));
        assertTrue(on(page, R.id.tv_commNum, "宝贝评价(2)"));
        assertTrue(on(page, R.id.btn_Collection, "已收藏"));
        assertTrue(on(page, R.id.btn_sku, "规格"));
        // The picture view itself may carry no click listener, so clickable finds the ancestor
        // that does. Tapping it opens the picture dialog checked below.
        tap(clickable(page.findViewById(R.id.loop_viewpager).findViewById(R.id.gimg)));
        Dialog pictures = ShadowDialog.getLatestDialog();
        assertTrue(pictures.isShowing());
        ShoppingDetailsActivity plain = open("g18");
        assertTrue(on(plain, R.id.tv_price, "35.00"));
        assertEquals(View.GONE, plain.findViewById(R.id.layout_activity).getVisibility());
        assertTrue(on(plain, R.id.btn_Collection, "收藏"));
        assertFalse(on(plain, R.id.btn_Collection, "已收藏"));
    }

    static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void favouriteTogglesAndIsStored() {
        logIn();
        ShoppingDetailsActivity page = open("g18");
        tap(page.findViewById(R.id.btn_Collection));
        settle(500);
        assertTrue(on(page, R.id.btn_Collection, "已收藏"));
        // Reopening the page reloads the favourite state, so 已收藏 there shows the toggle was stored
        // and not just shown.
        assertTrue(open("g18").<android.widget.TextView>findViewById(R.id.btn_Collection).getText().toString().equals("已收藏"));
        tap(page.findViewById(R.id.btn_Collection));
        settle(500);
        assertTrue(open("g18").<android.widget.TextView>findViewById(R.id.btn_Collection).getText().toString().equals("收藏"));
    }

    @Test
    public void notLoggedInOpensLogin() {
        logIn();
        ShoppingDetailsActivity page = open("g18");
        // Clearing the stored token after the page has loaded makes the favourite tap lead to the
        // login screen.
        SharedPreferencesUtils.setParam("u_token", "");
        tap(page.findViewById(R.id.btn_Collection));
        assertNotNull(follow(page, LoginTwoActivity.class));
    }

    @Test
    public void addToCartWithoutAndWithSku() {
        logIn();
        ShoppingDetailsActivity page = open("g18");
        tap(page.findViewById(R.id.btn_addCar));
        settle(500);
        assertEquals("添加购物车成功！", toast());
        assertTrue(cart().contains("活动扳手"));
        ShoppingDetailsActivity sku = open("g2");
        tap(sku.findViewById(R.id.btn_sku));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Adding before a spec is chosen is refused with a toast; picking 套装 then lets the same
        // button add that spec.
        tap(find(dialog.getWindow().getDecorView(), "加入购物车"));
        assertEquals("请选择规格!", toast());
        tap(find(dialog.getWindow().getDecorView(), "套装"));
        tap(find(dialog.getWindow().getDecorView(), "加入购物车"));
        settle(500);
        assertEquals("添加购物车成功！", toast());
        assertTrue(cart().contains("套装"));
    }

    @Test
    public void skuDialogRefusesAQuantityBelowTheMinimum() {
        logIn();
        ShoppingDetailsActivity page = open("g2");
        tap(page.findViewById(R.id.btn_sku));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(find(dialog.getWindow().getDecorView(), "单把"));
        // With 单把 chosen, a quantity of 1 is refused because that spec must be bought in multiples
        // of 2, as the toast says.
        dialog.<EditText>findViewById(R.id.et_sku_quantity_input).setText("1");
        String before = cart();
        tap(find(dialog.getWindow().getDecorView(), "加入购物车"));
        settle(300);
        assertEquals("请输入2的整倍数", toast());
        // Comparing the whole cart body from before and after proves nothing was added.
        assertEquals(before, cart());
    }

    @Test
    public void plusInMultiplesModeStopsOnlyAtTheStock() {
        logIn();
        ShoppingDetailsActivity page = open("g2");
        tap(page.findViewById(R.id.btn_sku));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(find(dialog.getWindow().getDecorView(), "单把"));
        EditText quantity = dialog.findViewById(R.id.et_sku_quantity_input);
        quantity.setText("96");
        tap(dialog.findViewById(R.id.btn_sku_quantity_plus));
        // In multiples mode plus steps by 2, so 96 becomes 98. The button stays enabled because
        // only the stock limits it.
        assertEquals("98", quantity.getText().toString());
        assertTrue(dialog.findViewById(R.id.btn_sku_quantity_plus).isEnabled());
    }

    @Test
    public void buyNowOpensConfirmOrderWithTheGoodsAndTotal() {
        logIn();
        ShoppingDetailsActivity page = open("g18");
        tap(page.findViewById(R.id.btn_buy));
        settle(500);
        final ConfirmOrderActivity confirm = follow(page, ConfirmOrderActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(confirm.findViewById(R.id.lv_ord_list), "活动扳手");
            }
        });
        // The confirm screen received the product as its goodsId extra, and its total shows the
        // price 35.
        assertEquals("g18", confirm.getIntent().getStringExtra("goodsId"));
        assertTrue(shows(confirm.findViewById(R.id.tv_price), "35"));
    }

    @Test
    public void customerServiceFromTheProductPage() {
        // Cleared first so the title asserted below comes from this tap; the source must be set by
        // the same tap.
        Unicorn.lastTitle = null;
        logIn();
        ShoppingDetailsActivity page = open("g18");
        tap(page.findViewById(R.id.btn_custserver));
        assertEquals("示例商城", Unicorn.lastTitle);
        assertNotNull(Unicorn.lastSource);
    }
}
