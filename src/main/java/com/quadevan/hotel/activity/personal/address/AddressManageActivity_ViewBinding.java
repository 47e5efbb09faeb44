/*
 * Looks up the address list screen's views by id in the given root view and stores them in the
 * activity's fields, then routes clicks on btn_add and btn_title_left to the activity's myClick
 * through debouncing listeners. unbind undoes both, clearing the fields and detaching the
 * listeners, and may be called only once.
 */
package com.quadevan.hotel.activity.personal.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.easyjet.R;

public class AddressManageActivity_ViewBinding<T extends AddressManageActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the btn_add view so unbind can detach its listener; the field below does the same for
   * btn_title_left.
   */
  private View view2131296336;

  private View view2131296399;

  public AddressManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here as soon as the binding is built.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'myClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", LinearLayout.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.list = null;
    target.layoutNodata = null;
    target.refreshLayout = null;
    target.btnAdd = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    this.target = null;
  }
}
