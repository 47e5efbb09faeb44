/*
 * Binds PersonalFragment's layout views into its fields and routes each of the sixteen clickable
 * views to myClick, then undoes all of it in unbind. The constructor runs against the inflated
 * root view: ten views become fragment fields, and each clickable view is also kept in a private
 * field here so its listener can be cleared later. unbind may run only once; afterwards the
 * fragment's view fields are null and no bound view keeps a listener that points at the fragment.
 */
package com.quadevan.hotel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.easyjet.R;

/**
 * Generic over T, so any subclass of PersonalFragment can be bound with these same lookups.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  protected T target;

  /**
   * Each clickable view is held only so unbind can clear its listener.
   */
  private View rivHeadView;

  private View disconnectiongParentView;

  private View refreshButtonView;

  private View personalOrderAllView;

  private View personalPendingDeliveryView;

  private View personalTakeOverView;

  private View personalCompletedView;

  private View btnAddressView;

  private View btnSettingView;

  private View btnContactusView;

  private View btnTermsView;

  private View btnIntroView;

  private View btnExitView;

  private View btnCollectionView;

  private View personalOrderPayView;

  private View btnPrivacyPolicyView;

  /**
   * A missing id makes the lookups throw IllegalStateException quoting the description string, so
   * a layout that drops one of these ids fails here at bind time, not later on first use.
   */
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // riv_head is both a field and a click target, so it is found once and then cast; castView
    // throws if the layout gives this id some other view type.
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'riv_head' and method 'myClick'");
    target.riv_head = Utils.castView(view, R.id.riv_head, "field 'riv_head'", RoundedImageView.class);
    rivHeadView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click on any
    // bound view is still being handled. It then passes the clicked view to myClick, whose switch
    // on the view id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disconnectiong_parent, "field 'disconnectiong_parent' and method 'myClick'");
    target.disconnectiong_parent = Utils.castView(view, R.id.disconnectiong_parent, "field 'disconnectiong_parent'", RelativeLayout.class);
    disconnectiongParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_button, "field 'refresh_button' and method 'myClick'");
    target.refresh_button = Utils.castView(view, R.id.refresh_button, "field 'refresh_button'", LinearLayout.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'btnAll'", TextView.class);
    target.btnDzf = Utils.findRequiredViewAsType(source, R.id.btn_dzf, "field 'btnDzf'", TextView.class);
    target.btnDfh = Utils.findRequiredViewAsType(source, R.id.btn_dfh, "field 'btnDfh'", TextView.class);
    target.btnDsh = Utils.findRequiredViewAsType(source, R.id.btn_dsh, "field 'btnDsh'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    target.btnDpj = Utils.findRequiredViewAsType(source, R.id.btn_dpj, "field 'btnDpj'", TextView.class);
    // The order rows only trigger myClick and are never stored on the fragment, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.personal_order_all, "method 'myClick'");
    personalOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_pending_delivery, "method 'myClick'");
    personalPendingDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_take_over, "method 'myClick'");
    personalTakeOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_completed, "method 'myClick'");
    personalCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'myClick'");
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'myClick'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contactus, "method 'myClick'");
    btnContactusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "method 'myClick'");
    btnTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_intro, "method 'myClick'");
    btnIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'myClick'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collection, "method 'myClick'");
    btnCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The pay row is bound after the other rows, but order is irrelevant because myClick tells the
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.personal_order_pay, "method 'myClick'");
    personalOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_policy, "method 'myClick'");
    btnPrivacyPolicyView = view;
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
    // Guards against a second unbind; the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these keeps the fragment from holding views of a destroyed layout.
    target.riv_head = null;
    target.tv_name = null;
    target.disconnectiong_parent = null;
    target.refresh_button = null;
    target.btnAll = null;
    target.btnDzf = null;
    target.btnDfh = null;
    target.btnDsh = null;
    target.tvVersionName = null;
    target.btnDpj = null;

    // Removing each listener drops that listener's reference to target, and then the view
    // reference itself is released.
    rivHeadView.setOnClickListener(null);
    rivHeadView = null;
    disconnectiongParentView.setOnClickListener(null);
    disconnectiongParentView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    personalOrderAllView.setOnClickListener(null);
    personalOrderAllView = null;
    personalPendingDeliveryView.setOnClickListener(null);
    personalPendingDeliveryView = null;
    personalTakeOverView.setOnClickListener(null);
    personalTakeOverView = null;
    personalCompletedView.setOnClickListener(null);
    personalCompletedView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnContactusView.setOnClickListener(null);
    btnContactusView = null;
    btnTermsView.setOnClickListener(null);
    btnTermsView = null;
    btnIntroView.setOnClickListener(null);
    btnIntroView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnCollectionView.setOnClickListener(null);
    btnCollectionView = null;
    personalOrderPayView.setOnClickListener(null);
    personalOrderPayView = null;
    btnPrivacyPolicyView.setOnClickListener(null);
    btnPrivacyPolicyView = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
