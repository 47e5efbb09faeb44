/*
 * Binds RegActivity's view fields from a root view and routes clicks on the send-code button, area
 * field and both title buttons to myClick through debouncing listeners. unbind clears those fields
 * and listeners and may run only once.
 */
package com.quadevan.hotel.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

public class RegActivity_ViewBinding<T extends RegActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a click listener is kept so unbind can detach it.
   */
  private View view2131296386;

  private View view2131296482;

  private View view2131296399;

  private View view2131296401;

  /**
   * Every lookup is required and throws if its id is missing from the source view, so the layout
   * must contain all of them.
   */
  public RegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_InvitationCode, "field 'etInvitationCode'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
    // One lookup feeds both the btnCode field and the click hookup.
    view = Utils.findRequiredView(source, R.id.btn_sendCode, "field 'btnCode' and method 'myClick'");
    target.btnCode = Utils.castView(view, R.id.btn_sendCode, "field 'btnCode'", Button.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    // The area field is a clickable TextView, so tapping it goes to myClick and opens the picker.
    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'myClick'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", TextView.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.etShop = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'etShop'", EditText.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // The title buttons are looked up only to attach clicks; no field receives them.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.etInvitationCode = null;
    target.etTel = null;
    target.etVerificationCode = null;
    target.btnCode = null;
    target.etUserName = null;
    target.etArea = null;
    target.etShop = null;
    target.ll_parent = null;
    target.scroll_view = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;

    this.target = null;
  }
}
