/*
 * Binds SellerChooseActivity's title bar and seller ListView fields and routes debounced clicks on
 * the btn_title_left view to its click method. unbind clears both fields, detaches that listener
 * and marks the bindings as cleared.
 */
package com.quadevan.hotel.activity.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

public class SellerChooseActivity_ViewBinding<T extends SellerChooseActivity> implements Unbinder {
  protected T target;

  private View view2131296399;

  public SellerChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.rvSeller = Utils.findRequiredViewAsType(source, R.id.rvSeller, "field 'rvSeller'", ListView.class);
    // The back button has no field of its own; this private reference exists only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'click'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.rvSeller = null;

    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    this.target = null;
  }
}
