/*
 * Binds ProblemActivity's title bar, refresh layout, list and empty-state layout, and sends
 * debounced clicks on btn_title_left to myClick. That view gets no field in the activity. unbind
 * nulls the four fields, detaches the click listener and drops the activity, and a second unbind
 * throws.
 */
package com.quadevan.hotel.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.easyjet.R;

/**
 * Sets ProblemActivity's view fields (the class has no annotations) and sends clicks on
 * btn_title_left to myClick.
 */
public class ProblemActivity_ViewBinding<T extends ProblemActivity> implements Unbinder {
  protected T target;

  private View view_btn_title_left;

  @UiThread
  public ProblemActivity_ViewBinding(T target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws on a missing id or wrong type, and lookups stop at the first failure.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    // Only the method is named, because btn_title_left is kept solely in view_btn_title_left for
    // later removal of the listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view_btn_title_left = view;
    // Debounced: clicks after an accepted one are ignored until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so myClick receives it.
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing the cleared view reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.refreshLayout = null;
    target.list = null;
    target.layoutNodata = null;

    // Detaches the listener so the button can no longer call into the activity.
    view_btn_title_left.setOnClickListener(null);
    view_btn_title_left = null;

    this.target = null;
  }
}
