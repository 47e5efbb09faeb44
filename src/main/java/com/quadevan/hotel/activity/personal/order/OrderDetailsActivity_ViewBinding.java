/*
 * Connects an OrderDetailsActivity to its layout: each view field is looked up by id in a root
 * view and cast to its declared type. Four views get click handlers that forward the clicked view
 * to target.myClick. The clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after clearing the target's fields. Construction sets everything up at
 * once; unbind undoes it and fails if repeated.
 */
package com.quadevan.hotel.activity.personal.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyListView;
import com.lzy.ninegrid.NineGridView;
import com.quadevan.easyjet.R;

/**
 * Sets OrderDetailsActivity's fields and sends clicks on btn_title_left and the three order
 * buttons to myClick.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is what makes a second unbind throw
   * IllegalStateException.
   */
  protected T target;

  /**
   * References to the clicked views, kept only so unbind can remove their listeners. The title's
   * left button has no field on the activity, so this is its only reference here.
   */
  private View view_btn_title_left;

  private View view_btn_confirm_ord;

  private View view_btn_cancel_ord;

  private View view_btn_addbuy;

  /**
   * Uses the activity's window decor view as the root, so every bound id must be in the activity's
   * view hierarchy. A missing id makes the Utils lookup throw, with the description string naming
   * the field.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both stored in a field and given a click listener.
    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.tvOrdState = Utils.findRequiredViewAsType(source, R.id.tv_ord_state, "field 'tvOrdState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'iconAddress'", ImageView.class);
    target.tvOrdTime = Utils.findRequiredViewAsType(source, R.id.tv_ord_time, "field 'tvOrdTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lvShopList = Utils.findRequiredViewAsType(source, R.id.lv_shopList, "field 'lvShopList'", MyListView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // For each of the three order buttons, the view is found once, cast for the activity's
    // TextView field and remembered for unbind. The description names both the field and myClick,
    // so a lookup error points at both.
    view = Utils.findRequiredView(source, R.id.btn_cancel_ord, "field 'btn_cancel_ord' and method 'myClick'");
    target.btn_cancel_ord = Utils.castView(view, R.id.btn_cancel_ord, "field 'btn_cancel_ord'", TextView.class);
    view_btn_cancel_ord = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
    // click's reset has run, so a fast double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_ord, "field 'btn_confirm_ord' and method 'myClick'");
    target.btn_confirm_ord = Utils.castView(view, R.id.btn_confirm_ord, "field 'btn_confirm_ord'", TextView.class);
    view_btn_confirm_ord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_addbuy, "field 'btn_addbuy' and method 'myClick'");
    target.btn_addbuy = Utils.castView(view, R.id.btn_addbuy, "field 'btn_addbuy'", TextView.class);
    view_btn_addbuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tvOrdNo = Utils.findRequiredViewAsType(source, R.id.tv_ord_no, "field 'tvOrdNo'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_payWay, "field 'tvPayWay'", TextView.class);
    target.ll_bottom_parent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_parent, "field 'll_bottom_parent'", LinearLayout.class);
    target.tv_link_phone = Utils.findRequiredViewAsType(source, R.id.tv_link_phone, "field 'tv_link_phone'", TextView.class);
    target.tv_ord_issuetime = Utils.findRequiredViewAsType(source, R.id.tv_ord_issuetime, "field 'tv_ord_issuetime'", TextView.class);
    target.tv_ord_takeovertime = Utils.findRequiredViewAsType(source, R.id.tv_ord_takeovertime, "field 'tv_ord_takeovertime'", TextView.class);
    target.tv_ord_public_account = Utils.findRequiredViewAsType(source, R.id.tv_ord_public_account, "field 'tv_ord_public_account'", TextView.class);
    target.layout_duigong = Utils.findRequiredViewAsType(source, R.id.layout_duigong, "field 'layout_duigong'", LinearLayout.class);
    target.tv_compayName = Utils.findRequiredViewAsType(source, R.id.tv_compayName, "field 'tv_compayName'", TextView.class);
    target.tv_blanknum = Utils.findRequiredViewAsType(source, R.id.tv_blanknum, "field 'tv_blanknum'", TextView.class);
    target.tv_blankName = Utils.findRequiredViewAsType(source, R.id.tv_blankName, "field 'tv_blankName'", TextView.class);
    target.layout_img = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layout_img'", LinearLayout.class);
    target.nineGridview = Utils.findRequiredViewAsType(source, R.id.nineGrid_view, "field 'nineGridview'", NineGridView.class);
    // The left title button is bound for its click only; myClick receives the clicked view, the
    // same as for the order buttons.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view_btn_title_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set is nulled, so the activity does not keep views after
    // unbinding.
    target.baseTitle = null;
    target.tvOrdState = null;
    target.tvName = null;
    target.iconAddress = null;
    target.tvOrdTime = null;
    target.tvAddress = null;
    target.lvShopList = null;
    target.tvPrice = null;
    target.tvStoreName = null;
    target.btn_cancel_ord = null;
    target.btn_confirm_ord = null;
    target.tvDiscount = null;
    target.btn_addbuy = null;
    target.tvFinalPrice = null;
    target.tvOrdNo = null;
    target.tvPayWay = null;
    target.ll_bottom_parent = null;
    target.tv_link_phone = null;
    target.tv_ord_issuetime = null;
    target.tv_ord_takeovertime = null;
    target.tv_ord_public_account = null;
    target.layout_duigong = null;
    target.tv_compayName = null;
    target.tv_blanknum = null;
    target.tv_blankName = null;
    target.layout_img = null;
    target.nineGridview = null;

    // Removes the listeners from the remembered views before dropping the references. The
    // anonymous listeners capture target, so a view that outlives this object would otherwise keep
    // the activity reachable.
    view_btn_title_left.setOnClickListener(null);
    view_btn_title_left = null;
    view_btn_confirm_ord.setOnClickListener(null);
    view_btn_confirm_ord = null;
    view_btn_cancel_ord.setOnClickListener(null);
    view_btn_cancel_ord = null;
    view_btn_addbuy.setOnClickListener(null);
    view_btn_addbuy = null;

    // Cleared last, so the null check at the top catches any later unbind.
    this.target = null;
  }
}
