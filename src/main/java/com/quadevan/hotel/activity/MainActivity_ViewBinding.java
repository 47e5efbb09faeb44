/*
 * Implements ButterKnife's Unbinder for MainActivity. The constructor finds the bottom RadioGroup
 * and the title bar by id and stores them in the activity's fields. unbind() nulls those fields
 * and forgets the activity, and a second unbind throws.
 */
package com.quadevan.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

/**
 * Sets MainActivity's bottom menu and the title bar used for the status-bar padding.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target) {
    // Without an explicit root, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than later.
    target.main_bottom_menu = Utils.findRequiredViewAsType(source, R.id.main_bottom_menu, "field 'main_bottom_menu'", RadioGroup.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", BaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_bottom_menu = null;
    target.titleBar = null;

    this.target = null;
  }
}
