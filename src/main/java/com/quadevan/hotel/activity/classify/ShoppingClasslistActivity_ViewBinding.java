/*
 * Butter Knife binding for ShoppingClasslistActivity. The constructor looks up each view by id in
 * source, stores it in the activity's package-visible fields, and attaches a debouncing click
 * listener that forwards to myClick. unbind later nulls those fields and removes every listener.
 * Each lookup is required, so a missing or wrongly typed view fails the constructor with an
 * exception naming the field or method. The constructor must run once before unbind, and unbind
 * can run only once.
 */
package com.quadevan.hotel.activity.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.easyjet.R;

public class ShoppingClasslistActivity_ViewBinding<T extends ShoppingClasslistActivity> implements Unbinder {
  /**
   * Set to null by unbind. A second call then sees null and throws.
   */
  protected T target;

  /**
   * The view fields keep every view that got a click listener, so unbind can remove each listener.
   * Views bound only as fields are not kept here.
   */
  private View view2131296437;

  private View view2131296399;

  private View view2131296396;

  private View view2131296837;

  private View view2131296462;

  private View view2131296442;

  private View view2131296378;

  @UiThread
  public ShoppingClasslistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.ctv_compre, "field 'ctvCompre' and method 'myClick'");
    target.ctvCompre = Utils.castView(view, R.id.ctv_compre, "field 'ctvCompre'", CheckedTextView.class);
    view2131296437 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, and passes the rest to myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_salesnum, "field 'ctvSalesnum' and method 'myClick'");
    target.ctvSalesnum = Utils.castView(view, R.id.ctv_salesnum, "field 'ctvSalesnum'", CheckedTextView.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The price label is bound without a listener. Price taps arrive through btn_price, bound
    // further down.
    target.ctvPrice = Utils.findRequiredViewAsType(source, R.id.ctv_price, "field 'ctvPrice'", CheckedTextView.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recyList, "field 'recyList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_mode, "field 'btnSwitchMode' and method 'myClick'");
    target.btnSwitchMode = Utils.castView(view, R.id.btn_switch_mode, "field 'btnSwitchMode'", ImageButton.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This view's taps reach myClick, whose switch has no branch for this id, so only the
    // refresh_button inside it triggers a reload.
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
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    // The back button and btn_price get click handling only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price, "method 'myClick'");
    view2131296378 = view;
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
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbinding.
    target.baseTitle = null;
    target.ctvCompre = null;
    target.ctvSalesnum = null;
    target.ctvPrice = null;
    target.recyList = null;
    target.btnSwitchMode = null;
    target.refreshLayout = null;
    target.disconnectiong_parent = null;
    target.refresh_button = null;
    target.layout_nodata = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
