/*
 * Binds GoodsListActivity's title bar and list, and sends debounced clicks on the btn_title_left
 * view to onClick. That view gets no field in the activity. unbind nulls the two fields, removes
 * the listener and drops the activity.
 */
package com.quadevan.hotel.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

/**
 * Sets GoodsListActivity's fields and sends clicks on btn_title_left to onClick.
 */
public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  private View view_btn_title_left;

  @UiThread
  public GoodsListActivity_ViewBinding(T target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // The description names only the method, because btn_title_left has no activity field; the
    // binder's reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
    view_btn_title_left = view;
    // Debounced, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself as the argument.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.list = null;

    // The listener is removed through the binder's own reference, because no activity field holds
    // this view.
    view_btn_title_left.setOnClickListener(null);
    view_btn_title_left = null;

    this.target = null;
  }
}
