/*
 * Binds views for LoginTwoActivity. The constructor looks up each bound view, casts it into the
 * activity's field, and routes clicks on the five clickable views to myClick through debouncing
 * listeners. It keeps each of those views so unbind can detach it. unbind clears the fields and
 * listeners and then drops the target, so a second call throws.
 */
package com.quadevan.hotel.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

public class LoginTwoActivity_ViewBinding<T extends LoginTwoActivity> implements Unbinder {
  protected T target;

  /**
   * Fields with numeric names hold the clickable views so unbind can remove their listeners; this
   * one holds btn_code.
   */
  private View view2131296351;

  private View view2131296369;

  private View view2131296383;

  private View view2131296376;

  private View view2131296399;

  public LoginTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when the id is missing or the view has the wrong
    // type, so the layout must contain every id.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etInputTel = Utils.findRequiredViewAsType(source, R.id.et_inputTel, "field 'etInputTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'myClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view2131296351 = view;
    // The debouncing listener drops rapid repeat clicks before delegating to myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_inputCode, "field 'etInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'myClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.cb_xieyi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'cb_xieyi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'myClick'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", TextView.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btn_phone' and method 'myClick'");
    target.btn_phone = Utils.castView(view, R.id.btn_phone, "field 'btn_phone'", TextView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The title's back button has no field; it is looked up only to route its click.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296399 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etInputTel = null;
    target.btnCode = null;
    target.etInputCode = null;
    target.btnLogin = null;
    target.cb_xieyi = null;
    target.btnReg = null;
    target.btn_phone = null;

    // Detaching the listeners stops the released views from calling back into the activity.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    this.target = null;
  }
}
