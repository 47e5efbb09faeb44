/*
 * Connects ConfirmOrderActivity's view fields to the views in its inflated layout, and sends
 * clicks on ten views to the activity's myClick. The constructor finds each view by id in source,
 * casts it to the field's type and stores it on target. Views that take clicks are also kept in
 * private fields of this binding so unbind can remove their listeners later. unbind undoes both
 * steps and may run only once per binding.
 */
package com.quadevan.hotel.activity.home;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

/**
 * The type parameter lets a subclass of ConfirmOrderActivity use this binding, because only fields
 * and myClick declared on the activity are touched.
 */
public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs and is null afterwards, which is how unbind detects
   * a second call.
   */
  protected T target;

  /**
   * Each ...ClickView field keeps the view that received a listener so unbind can detach it; for
   * most it is the same object as a field on target.
   */
  private View yesaddrClickView;

  private View noaddrClickView;

  private View payWxClickView;

  private View payAilpayClickView;

  private View topayClickView;

  private View publicBankClickView;

  private View commitClickView;

  private View wxQRcodeClickView;

  private View aliQRcodeClickView;

  private View titleLeftClickView;

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method if the id is
   * missing from source, and castView throws if the view has another type. A layout without any of
   * these ids therefore fails at bind time rather than later with a null field.
   */
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each view that is both a field and a click target, because one found view
    // must be cast for the field, saved for unbind and given a listener.
    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_yesaddr, "field 'layoutYesaddr' and method 'myClick'");
    target.layoutYesaddr = Utils.castView(view, R.id.layout_yesaddr, "field 'layoutYesaddr'", RelativeLayout.class);
    yesaddrClickView = view;
    // DebouncingOnClickListener ignores clicks that come too close after another one and passes
    // the clicked view to myClick, so myClick has to tell all these views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_noaddr, "field 'layoutNoaddr' and method 'myClick'");
    target.layoutNoaddr = Utils.castView(view, R.id.layout_noaddr, "field 'layoutNoaddr'", LinearLayout.class);
    noaddrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // lvOrdList is bound as a field only, with no listener.
    target.lvOrdList = Utils.findRequiredViewAsType(source, R.id.lv_ord_list, "field 'lvOrdList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ctv_pay_wx, "field 'ctvPayWx' and method 'myClick'");
    target.ctvPayWx = Utils.castView(view, R.id.ctv_pay_wx, "field 'ctvPayWx'", CheckedTextView.class);
    payWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_pay_ailpay, "field 'ctvPayAilpay' and method 'myClick'");
    target.ctvPayAilpay = Utils.castView(view, R.id.ctv_pay_ailpay, "field 'ctvPayAilpay'", CheckedTextView.class);
    payAilpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // flWx and flAli get no listener; only the CheckedTextViews ctvPayWx and ctvPayAilpay above
    // forward clicks.
    target.flWx = Utils.findRequiredViewAsType(source, R.id.flWx, "field 'flWx'", FrameLayout.class);
    target.flAli = Utils.findRequiredViewAsType(source, R.id.flAli, "field 'flAli'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ctv_topay, "field 'ctvTopay' and method 'myClick'");
    target.ctvTopay = Utils.castView(view, R.id.ctv_topay, "field 'ctvTopay'", CheckedTextView.class);
    topayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_public_bank, "field 'ctvPublicBank' and method 'myClick'");
    target.ctvPublicBank = Utils.castView(view, R.id.ctv_public_bank, "field 'ctvPublicBank'", CheckedTextView.class);
    publicBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'myClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // These views and layouts are bound as fields only, so taps on them never reach myClick.
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvDiscountWx = Utils.findRequiredViewAsType(source, R.id.tv_discount_wx, "field 'tvDiscountWx'", TextView.class);
    target.tvDiscountAlipay = Utils.findRequiredViewAsType(source, R.id.tv_discount_alipay, "field 'tvDiscountAlipay'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.layout_duigong = Utils.findRequiredViewAsType(source, R.id.layout_duigong, "field 'layout_duigong'", LinearLayout.class);
    target.tv_compayName = Utils.findRequiredViewAsType(source, R.id.tv_compayName, "field 'tv_compayName'", TextView.class);
    target.tv_blanknum = Utils.findRequiredViewAsType(source, R.id.tv_blanknum, "field 'tv_blanknum'", TextView.class);
    target.tv_blankName = Utils.findRequiredViewAsType(source, R.id.tv_blankName, "field 'tv_blankName'", TextView.class);
    target.layoutPublicBank = Utils.findRequiredViewAsType(source, R.id.layout_publicBank, "field 'layoutPublicBank'", FrameLayout.class);
    target.ivWxQRcode = Utils.findRequiredViewAsType(source, R.id.ivWxQRcode, "field 'ivWxQRcode'", ImageView.class);
    target.layoutWxCode = Utils.findRequiredViewAsType(source, R.id.layoutWxCode, "field 'layoutWxCode'", LinearLayout.class);
    target.layoutAliQRcode = Utils.findRequiredViewAsType(source, R.id.layoutAliQRcode, "field 'layoutAliQRcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnWxQRcode, "field 'btnWxQRcode' and method 'myClick'");
    target.btnWxQRcode = Utils.castView(view, R.id.btnWxQRcode, "field 'btnWxQRcode'", CheckedTextView.class);
    wxQRcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAliQRcode, "field 'btnAliQRcode' and method 'myClick'");
    target.btnAliQRcode = Utils.castView(view, R.id.btnAliQRcode, "field 'btnAliQRcode'", CheckedTextView.class);
    aliQRcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // btn_title_left has no field on the activity. It is found only to forward its clicks, so
    // titleLeftClickView is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared first, so a second unbind throws
    // instead of clearing fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled the activity no longer holds its view tree through them, and
    // any later use of them from the activity throws NullPointerException.
    target.baseTitle = null;
    target.iconAddress = null;
    target.tvName = null;
    target.tvAddress = null;
    target.layoutYesaddr = null;
    target.layoutNoaddr = null;
    target.lvOrdList = null;
    target.ctvPayWx = null;
    target.ctvPayAilpay = null;
    target.flWx = null;
    target.flAli = null;
    target.ctvTopay = null;
    target.ctvPublicBank = null;
    target.tvPrice = null;
    target.tvCommit = null;
    target.tvTel = null;
    target.tvDiscountWx = null;
    target.tvDiscountAlipay = null;
    target.tvRemark = null;
    target.layout_duigong = null;
    target.tv_compayName = null;
    target.tv_blanknum = null;
    target.tv_blankName = null;
    target.layoutPublicBank = null;
    target.ivWxQRcode = null;
    target.layoutWxCode = null;
    target.layoutAliQRcode = null;
    target.btnWxQRcode = null;
    target.btnAliQRcode = null;

    // Each anonymous listener captured target, so removing the listeners breaks the link from the
    // views back to the activity. The saved views are then dropped as well.
    yesaddrClickView.setOnClickListener(null);
    yesaddrClickView = null;
    noaddrClickView.setOnClickListener(null);
    noaddrClickView = null;
    payWxClickView.setOnClickListener(null);
    payWxClickView = null;
    payAilpayClickView.setOnClickListener(null);
    payAilpayClickView = null;
    topayClickView.setOnClickListener(null);
    topayClickView = null;
    publicBankClickView.setOnClickListener(null);
    publicBankClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    wxQRcodeClickView.setOnClickListener(null);
    wxQRcodeClickView = null;
    aliQRcodeClickView.setOnClickListener(null);
    aliQRcodeClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
