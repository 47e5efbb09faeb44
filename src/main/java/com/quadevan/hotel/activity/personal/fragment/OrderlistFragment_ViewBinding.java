/*
 * Looks up the list, the empty-state layout and the refresh layout of an OrderlistFragment by id
 * in a given root view and stores them in the fragment's fields. unbind sets those fields to null
 * again and may run only once.
 */
package com.quadevan.hotel.activity.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.easyjet.R;

/**
 * Sets OrderlistFragment's view fields (the class has no annotations).
 */
public class OrderlistFragment_ViewBinding<T extends OrderlistFragment> implements Unbinder {
  /**
   * Fragment whose fields are set; unbind sets it to null, which is how a second unbind is
   * detected and rejected with IllegalStateException.
   */
  protected T target;

  @UiThread
  public OrderlistFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.layoutNodata = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
