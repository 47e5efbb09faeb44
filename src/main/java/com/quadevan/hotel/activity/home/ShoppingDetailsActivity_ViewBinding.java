/*
 * Binds the views of ShoppingDetailsActivity's layout onto its fields and routes clicks from
 * eleven views to its single myClick method. The constructor resolves every view by id under the
 * source view. For each clickable one it casts the view into its field where one exists, keeps the
 * raw view in a private field and attaches a DebouncingOnClickListener. unbind nulls all 37 bound
 * fields, detaches all eleven listeners and clears target, after which another unbind throws
 * IllegalStateException. Until unbind runs, the fields stay set and the listeners keep the
 * activity reachable.
 */
package com.quadevan.hotel.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.easyjet.R;

import ren.qinc.numberbutton.NumberButton;

public class ShoppingDetailsActivity_ViewBinding<T extends ShoppingDetailsActivity> implements Unbinder {
  /**
   * target is cleared at the end of unbind, and its null value is the guard against unbinding
   * twice.
   */
  protected T target;

  /**
   * Each of these eleven fields holds one view that received a click listener. It is kept only so
   * unbind can set that listener back to null, and together they match the eleven
   * setOnClickListener calls in the constructor.
   */
  private View view2131296333;

  private View view2131296387;

  private View view2131296392;

  private View view2131297014;

  private View view2131296357;

  private View view2131296345;

  private View view2131296337;

  private View view2131296344;

  private View view2131296462;

  private View view2131296837;

  private View view2131296399;

  /**
   * source is the root to search under. Declaring target final lets the anonymous listeners
   * capture it, so every listener holds the activity until unbind detaches it.
   */
  public ShoppingDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails fast with an IllegalStateException naming the field if an id is
    // missing or the view is of another class. A layout change therefore surfaces here rather than
    // as a later null.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // Clickable views take two steps: findRequiredView returns the plain View, and castView checks
    // it against CheckedTextView for the field. The same object is then stored for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_Collection, "field 'btnCollection' and method 'myClick'");
    target.btnCollection = Utils.castView(view, R.id.btn_Collection, "field 'btnCollection'", CheckedTextView.class);
    view2131296333 = view;
    // Debouncing ignores further clicks, on this or any other debounced view, until a re-enable
    // task posted to the main thread has run, so a double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so myClick can tell the eleven sources apart by its
        // id.
        target.myClick(p0);
      }
    });
    // Plain display views get only a field assignment; no reference is kept because unbind has no
    // listener to remove from them.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.loop_viewpager, "field 'viewpager'", MZBannerView.class);
    target.tvPurchaseprice = Utils.findRequiredViewAsType(source, R.id.tv_Purchaseprice, "field 'tvPurchaseprice'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvShoppingName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name, "field 'tvShoppingName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.linDes = Utils.findRequiredViewAsType(source, R.id.linDes, "field 'linDes'", LinearLayout.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_server, "field 'btnServer' and method 'myClick'");
    target.btnServer = Utils.castView(view, R.id.btn_server, "field 'btnServer'", LinearLayout.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvNorms = Utils.findRequiredViewAsType(source, R.id.tv_norms, "field 'tvNorms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sku, "field 'btnSku' and method 'myClick'");
    target.btnSku = Utils.castView(view, R.id.btn_sku, "field 'btnSku'", LinearLayout.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate_more, "field 'tvEvaluateMore' and method 'myClick'");
    target.tvEvaluateMore = Utils.castView(view, R.id.tv_evaluate_more, "field 'tvEvaluateMore'", TextView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // btnEvaluate is bound as a field but gets no listener, unlike tvEvaluateMore above.
    target.btnEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_evaluate, "field 'btnEvaluate'", RelativeLayout.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_headImg, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ll_old = Utils.findRequiredViewAsType(source, R.id.ll_old, "field 'll_old'", LinearLayout.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGridView'", NineGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_custserver, "field 'btnCustserver' and method 'myClick'");
    target.btnCustserver = Utils.castView(view, R.id.btn_custserver, "field 'btnCustserver'", TextView.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buycar, "field 'btnBuycar' and method 'myClick'");
    target.btnBuycar = Utils.castView(view, R.id.btn_buycar, "field 'btnBuycar'", TextView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // btn_addCar and btn_buy are cast to Button, while btn_custserver and btn_buycar above are
    // cast to TextView; castView rejects a layout that swaps these types.
    view = Utils.findRequiredView(source, R.id.btn_addCar, "field 'btnAddCar' and method 'myClick'");
    target.btnAddCar = Utils.castView(view, R.id.btn_addCar, "field 'btnAddCar'", Button.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'myClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.numberButton = Utils.findRequiredViewAsType(source, R.id.number_button, "field 'numberButton'", NumberButton.class);
    target.layoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'layoutActivity'", RelativeLayout.class);
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layout_num, "field 'layoutNum'", RelativeLayout.class);
    target.layoutEvaluate = Utils.findRequiredViewAsType(source, R.id.layout_evaluate, "field 'layoutEvaluate'", LinearLayout.class);
    target.countTime = Utils.findRequiredViewAsType(source, R.id.counttime, "field 'countTime'", CountdownView.class);
    target.tvCommNum = Utils.findRequiredViewAsType(source, R.id.tv_commNum, "field 'tvCommNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The disconnectiong_parent and refresh_button bindings are the same pair that
    // SearchActivity_ViewBinding binds, and here too both go to myClick.
    view = Utils.findRequiredView(source, R.id.disconnectiong_parent, "field 'disconnectiong_parent' and method 'myClick'");
    target.disconnectiong_parent = Utils.castView(view, R.id.disconnectiong_parent, "field 'disconnectiong_parent'", RelativeLayout.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_button, "field 'refresh_button' and method 'myClick'");
    target.refresh_button = Utils.castView(view, R.id.refresh_button, "field 'refresh_button'", LinearLayout.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // btn_title_left is bound for its click only, with no activity field, so the stored reference
    // is the only handle unbind has for it.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Clearing the listeners breaks the link from each view back to the activity through the
   * anonymous listener. Nulling the fields lets the views be released even if the activity object
   * lives on.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 37 fields set in the constructor are reset here. A field added to the constructor must
    // be added here too, or it keeps its view after unbind.
    target.baseTitle = null;
    target.tvPrice = null;
    target.webView = null;
    target.btnCollection = null;
    target.viewpager = null;
    target.tvPurchaseprice = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvOldPrice = null;
    target.tvShoppingName = null;
    target.tvDes = null;
    target.linDes = null;
    target.tvServer = null;
    target.btnServer = null;
    target.tvNorms = null;
    target.btnSku = null;
    target.tvEvaluateMore = null;
    target.btnEvaluate = null;
    target.ivHeadImg = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.ll_old = null;
    target.nineGridView = null;
    target.btnCustserver = null;
    target.btnBuycar = null;
    target.btnAddCar = null;
    target.btnBuy = null;
    target.numberButton = null;
    target.layoutActivity = null;
    target.layoutNum = null;
    target.layoutEvaluate = null;
    target.countTime = null;
    target.tvCommNum = null;
    target.refreshLayout = null;
    target.disconnectiong_parent = null;
    target.refresh_button = null;

    // setOnClickListener(null) runs before each reference is dropped. A view stored in the
    // constructor but left out here would still call myClick on a target whose fields are null.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    // Setting target to null last arms the guard above for any later unbind call.
    this.target = null;
  }
}
