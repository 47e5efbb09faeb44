/*
 * Binds UloadTextActivity's text field and title bar, and routes clicks from three views to the
 * single OnClick handler: the title bar's left button, its right2 button and ig_Delete. OnClick
 * receives the clicked view, which is the only thing that tells the three sources apart. unbind
 * nulls both fields, detaches all three listeners and drops the activity.
 */
package com.quadevan.hotel.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

/**
 * Sets UloadTextActivity's view fields (the class has no annotations) and sends clicks on the
 * title bar's back and save buttons and on ig_Delete to OnClick.
 */
public class UloadTextActivity_ViewBinding<T extends UloadTextActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views have no activity fields; the binder's references are the only way
   * unbind can remove their listeners.
   */
  private View view_btn_title_left;

  private View view_btn_title_right2;

  private View view_ig_Delete;

  @UiThread
  public UloadTextActivity_ViewBinding(T target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UloadTextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view, and each is copied to its own field before the
    // next lookup overwrites it.
    View view;
    target.et_Value = Utils.findRequiredViewAsType(source, R.id.et_Value, "field 'et_Value'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // Only the method appears in the description, because this view gets no field.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view_btn_title_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the view so OnClick can tell this back button from the other two sources.
        target.OnClick(p0);
      }
    });
    // Same handler for the right2 button; only the passed view differs.
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    view_btn_title_right2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The third source of OnClick, also looked up with only the method in its description.
    view = Utils.findRequiredView(source, R.id.ig_Delete, "method 'OnClick'");
    view_ig_Delete = view;
    // Each listener is separate, but debouncing is shared, so taps on two of these views in quick
    // succession reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here before touching the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_Value = null;
    target.titleBar = null;

    // All three listeners are removed so none of the views can call into the activity after
    // unbind.
    view_btn_title_left.setOnClickListener(null);
    view_btn_title_left = null;
    view_btn_title_right2.setOnClickListener(null);
    view_btn_title_right2 = null;
    view_ig_Delete.setOnClickListener(null);
    view_ig_Delete = null;

    this.target = null;
  }
}
