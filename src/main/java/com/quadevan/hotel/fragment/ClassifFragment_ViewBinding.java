/*
 * Wires a ClassifFragment to its layout. The constructor finds each required view in source by id,
 * casts it to the field's type, assigns it, and routes refresh_button's clicks to target.onClick.
 * unbind undoes this by nulling the fields, removing the listener and dropping target, and it may
 * be called only once. The fragment's bound fields cannot be private, because this class assigns
 * them directly.
 */
package com.quadevan.hotel.fragment;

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
 * Sets ClassifFragment's fields and sends clicks on refresh_button to onClick.
 */
public class ClassifFragment_ViewBinding<T extends ClassifFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the same view later.
   */
  private View view_refresh_button;

  @UiThread
  public ClassifFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.leftMenu = Utils.findRequiredViewAsType(source, R.id.lv_left_menu, "field 'leftMenu'", ListView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.lv_right_menu, "field 'rightMenu'", ListView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.idRefreshs, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.disconnectiong_parent = Utils.findRequiredViewAsType(source, R.id.disconnectiong_parent, "field 'disconnectiong_parent'", RelativeLayout.class);
    // The view is looked up once and then cast, so the same View object receives both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.refresh_button, "field 'refresh_button' and method 'onClick'");
    target.refresh_button = Utils.castView(view, R.id.refresh_button, "field 'refresh_button'", LinearLayout.class);
    view_refresh_button = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftMenu = null;
    target.rightMenu = null;
    target.baseTitle = null;
    target.refreshLayout = null;
    target.disconnectiong_parent = null;
    target.refresh_button = null;

    // The listener is removed before the reference is dropped, since the other order would leave
    // it attached.
    view_refresh_button.setOnClickListener(null);
    view_refresh_button = null;

    this.target = null;
  }
}
