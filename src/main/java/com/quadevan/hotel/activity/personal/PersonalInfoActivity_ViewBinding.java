/*
 * Connects PersonalInfoActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's fields, and gives five clickable views a DebouncingOnClickListener
 * that forwards to myClick. unbind reverses this by nulling the nine fields and detaching the five
 * listeners; calling it a second time throws.
 */
package com.quadevan.hotel.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.easyjet.R;

/**
 * target is held only between construction and unbind; the five View fields keep the clickable
 * views so their listeners can be removed later.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  protected T target;

  private View btnSexView;

  private View btnBirthdayView;

  private View btnTitleLeftView;

  private View reHeadView;

  private View llUserNameView;

  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup; btnSex and btnBirthday are also stored in the
    // activity, while the back button, avatar row and name row are kept only here.
    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_Sex, "field 'tvSex'", TextView.class);
    // The description string names the field and method, so a view missing from the layout reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_sex, "field 'btnSex' and method 'myClick'");
    target.btnSex = Utils.castView(view, R.id.btn_sex, "field 'btnSex'", LinearLayout.class);
    btnSexView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_Birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Birthday, "field 'btnBirthday' and method 'myClick'");
    target.btnBirthday = Utils.castView(view, R.id.btn_Birthday, "field 'btnBirthday'", LinearLayout.class);
    btnBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.disconnectiong_parent = Utils.findRequiredViewAsType(source, R.id.disconnectiong_parent, "field 'disconnectiong_parent'", RelativeLayout.class);
    target.refresh_button = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refresh_button'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_head, "method 'myClick'");
    reHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_name, "method 'myClick'");
    llUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field first makes a second unbind fail with
    // IllegalStateException instead of writing into null fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvSex = null;
    target.btnSex = null;
    target.tvBirthday = null;
    target.btnBirthday = null;
    target.disconnectiong_parent = null;
    target.refresh_button = null;

    // Detaching each listener drops the anonymous class's reference to the activity, which it
    // captured through target.
    btnSexView.setOnClickListener(null);
    btnSexView = null;
    btnBirthdayView.setOnClickListener(null);
    btnBirthdayView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    reHeadView.setOnClickListener(null);
    reHeadView = null;
    llUserNameView.setOnClickListener(null);
    llUserNameView = null;
  }
}
