/*
 * Binds OfflineActivity's dialog title, message text and two buttons. Only btn_ok gets a listener,
 * which forwards debounced clicks to myClick; btn_cancel is only stored. unbind clears the four
 * fields, removes the OK listener and drops the activity.
 */
package com.quadevan.hotel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadevan.easyjet.R;

/**
 * Sets OfflineActivity's fields and sends clicks on btn_ok to myClick.
 */
public class OfflineActivity_ViewBinding<T extends OfflineActivity> implements Unbinder {
  protected T target;

  private View view_btn_ok;

  @UiThread
  public OfflineActivity_ViewBinding(T target) {
    // Uses the decor view as the search root, so the dialog layout must already be the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContext = Utils.findRequiredViewAsType(source, R.id.tv_dialog_context, "field 'tvDialogContext'", TextView.class);
    // One lookup serves both btnOk and its listener. The description names the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'myClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view_btn_ok = view;
    // Debounced, so rapid taps on OK call myClick once until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // No listener is attached here, so any reaction to cancel has to be set up by the activity
    // itself.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDialogTitle = null;
    target.tvDialogContext = null;
    target.btnOk = null;
    target.btnCancel = null;

    // Detaches the OK listener through the binder's own reference, because target.btnOk was nulled
    // just above.
    view_btn_ok.setOnClickListener(null);
    view_btn_ok = null;

    this.target = null;
  }
}
