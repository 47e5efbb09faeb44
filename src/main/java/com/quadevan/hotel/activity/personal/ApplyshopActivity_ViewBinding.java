/*
 * Binds ApplyshopActivity's views and click handler for ButterKnife. The constructor looks up each
 * required view in source, casts it to the field's type and assigns it on target. It gives the two
 * images, the confirm button and the title back button click listeners that forward to
 * target.myClick. The clickable views are kept in private fields so unbind can remove their
 * listeners, null every bound field and clear target; unbind works once, after the constructor.
 */
package com.quadevan.hotel.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

public class ApplyshopActivity_ViewBinding<T extends ApplyshopActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private android.view.View viewIdcardZm;

  private android.view.View viewIdcardFm;

  private android.view.View viewConfirm;

  private android.view.View viewTitleLeft;

  public ApplyshopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or has the
    // wrong type, so the layout and the activity's fields must stay in step.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    // One lookup serves both the field and the click binding, so the description names both.
    view = Utils.findRequiredView(source, R.id.iv_idcard_zm, "field 'ivIdcardZm' and method 'myClick'");
    target.ivIdcardZm = Utils.castView(view, R.id.iv_idcard_zm, "field 'ivIdcardZm'", ImageView.class);
    viewIdcardZm = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run myClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_fm, "field 'ivIdcardFm' and method 'myClick'");
    target.ivIdcardFm = Utils.castView(view, R.id.iv_idcard_fm, "field 'ivIdcardFm'", ImageView.class);
    viewIdcardFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'myClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The title back button has no field in the activity, so only its listener is bound and kept.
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
    // target is nulled at the end of the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitle = null;
    target.etTel = null;
    target.etIdcard = null;
    target.ivIdcardZm = null;
    target.ivIdcardFm = null;
    target.btnConfirm = null;

    // Clearing the listeners stops these views from keeping a reference to the activity through
    // target.
    viewIdcardZm.setOnClickListener(null);
    viewIdcardZm = null;
    viewIdcardFm.setOnClickListener(null);
    viewIdcardFm = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    this.target = null;
  }
}
