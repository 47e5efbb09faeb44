/*
 * Binds the views of SearchActivity's layout onto the activity's fields and routes clicks from
 * four of them to its myClick method. The constructor looks up each view by id under the source
 * view and casts it to the field's type. For each clickable view it keeps the view in a private
 * field and attaches a DebouncingOnClickListener. unbind reverses this: it nulls the activity's
 * nine fields, detaches the four listeners and drops target, so a second call fails.
 */
package com.quadevan.hotel.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.easyjet.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views only so unbind can remove their listeners; the
   * activity never sees them.
   */
  private View view2131296399;

  private View view2131296462;

  private View view2131296350;

  private View view2131296837;

  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The EditText field is looked up under the btn_search id. findRequiredViewAsType throws
    // IllegalStateException, quoting the description string, if the id is absent from source or
    // the view has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'etSearch'", EditText.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // raw view is also needed, both to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    view2131296399 = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until a
    // re-enable task it posts to the main thread has run, so rapid taps reach myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'myClick'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", ImageButton.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disconnectiong_parent, "field 'disconnectiong_parent' and method 'myClick'");
    target.disconnectiong_parent = Utils.castView(view, R.id.disconnectiong_parent, "field 'disconnectiong_parent'", RelativeLayout.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_button, "field 'refresh_button' and method 'myClick'");
    target.refresh_button = Utils.castView(view, R.id.refresh_button, "field 'refresh_button'", LinearLayout.class);
    view2131296837 = view;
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
    // A second unbind fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.layoutTitle = null;
    target.btnTitleLeft = null;
    target.list = null;
    target.layoutNodata = null;
    target.refreshLayout = null;
    target.btn_clear = null;
    target.disconnectiong_parent = null;
    target.refresh_button = null;

    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;

    this.target = null;
  }
}
