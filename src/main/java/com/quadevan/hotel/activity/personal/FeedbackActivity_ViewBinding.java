/*
 * Binds FeedbackActivity's title bar, input field and commit button, and sends commit and title
 * back-button taps to target.myClick through debounced listeners. The clickable views are kept so
 * unbind can remove their listeners and null the bound fields; unbind throws if it is called a
 * second time.
 */
package com.quadevan.hotel.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private android.view.View viewCommit;

  private android.view.View viewTitleLeft;

  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description if the layout lacks the id or it has
    // another type.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // One lookup fills btnCommit and also attaches the myClick listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The back button has no field in the activity, so only its listener is bound and kept.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewTitleLeft = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.etInput = null;
    target.btnCommit = null;

    // Detaching the listeners releases the views' references to the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    this.target = null;
  }
}
