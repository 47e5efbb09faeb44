/*
 * Connects EvaluateListActivity to its layout. The constructor fills six view fields by id and
 * puts a debouncing listener on the refresh view that forwards clicks to the activity's onClick.
 * unbind reverses both: it nulls the fields, removes the listener and drops the activity.
 * Construct it on the UI thread after the content view is set, and unbind it once.
 */
package com.quadevan.hotel.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.easyjet.R;

/**
 * Sets EvaluateListActivity's view fields (the class has no annotations) and sends clicks on
 * refresh_button to onClick.
 */
public class EvaluateListActivity_ViewBinding<T extends EvaluateListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.refresh_button so unbind can still detach the listener, whatever
   * happens to the activity's field.
   */
  private View view_refresh_button;

  @UiThread
  public EvaluateListActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for the one view that needs both a typed field and a click listener.
    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    // A single lookup serves both the field and the listener. The description string names both
    // and appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.refresh_button, "field 'refresh_button' and method 'onClick'");
    target.refresh_button = Utils.castView(view, R.id.refresh_button, "field 'refresh_button'", LinearLayout.class);
    view_refresh_button = view;
    // ButterKnife's DebouncingOnClickListener ignores further debounced clicks until a runnable
    // posted to the main thread re-enables them, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured final target directly, not this.target, so clicks are forwarded until
        // the listener is removed.
        target.onClick(p0);
      }
    });
    // Lookups run in order and stop at the first missing id, leaving the earlier fields already
    // set.
    target.disconnectiong_parent = Utils.findRequiredViewAsType(source, R.id.disconnectiong_parent, "field 'disconnectiong_parent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.list = null;
    target.layoutNodata = null;
    target.refresh_button = null;
    target.disconnectiong_parent = null;
    target.refreshLayout = null;

    // The listener is removed before the reference is dropped; otherwise the view would keep
    // calling into the activity.
    view_refresh_button.setOnClickListener(null);
    view_refresh_button = null;

    this.target = null;
  }
}
