/*
 * Wires the shopping-cart fragment's views by resource id: the constructor fills five fields of
 * the target and sends clicks on the balance button and the select-all checkbox to the target's
 * myClick, and unbind undoes all of it. Construction comes first and unbind may run only once,
 * because the stored target also serves as the bound or unbound flag.
 */
package com.quadevan.hotel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

public class ShoppingCarFragment_ViewBinding<T extends ShoppingCarFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; cbAllClickView does the same
   * for the checkbox.
   */
  private View btnBalanceClickView;

  private View cbAllClickView;

  public ShoppingCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.cartExpandablelistview = Utils.findRequiredViewAsType(source, R.id.cart_expandablelistview, "field 'cartExpandablelistview'", ExpandableListView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_balance, "field 'btnBalance' and method 'myClick'");
    target.btnBalance = Utils.castView(view, R.id.btn_balance, "field 'btnBalance'", Button.class);
    btnBalanceClickView = view;
    // Both views share one handler, so myClick must tell them apart by the clicked view's id; the
    // debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cb_all' and method 'myClick'");
    target.cb_all = Utils.castView(view, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    cbAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.cartExpandablelistview = null;
    target.tvTotal = null;
    target.btnBalance = null;
    target.cb_all = null;

    // Clearing the listeners means the views no longer hold the anonymous handlers, which capture
    // target.
    btnBalanceClickView.setOnClickListener(null);
    btnBalanceClickView = null;
    cbAllClickView.setOnClickListener(null);
    cbAllClickView = null;

    this.target = null;
  }
}
