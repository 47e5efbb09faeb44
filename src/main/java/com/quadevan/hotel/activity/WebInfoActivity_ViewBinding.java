/*
 * Binds WebInfoActivity's title bar, web view, and disconnection panel with its refresh view. Each
 * field is filled from the window's decor view when the binder is constructed and set back to null
 * in unbind, after which the binder holds no activity.
 */
package com.quadevan.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

/**
 * Sets WebInfoActivity's fields. refresh_button has no handler in the activity, so no click is
 * bound.
 */
public class WebInfoActivity_ViewBinding<T extends WebInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebInfoActivity_ViewBinding(T target) {
    // Searches the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or holds a view of another type.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", BaseTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // A failure here leaves appBar and webView already assigned, because lookups run in order and
    // stop at the first error.
    target.disconnectiong_parent = Utils.findRequiredViewAsType(source, R.id.disconnectiong_parent, "field 'disconnectiong_parent'", RelativeLayout.class);
    // Stored as a LinearLayout; a different view type under this id throws.
    target.refresh_button = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refresh_button'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBar = null;
    target.webView = null;
    target.disconnectiong_parent = null;
    target.refresh_button = null;

    this.target = null;
  }
}
