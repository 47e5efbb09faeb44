/*
 * Binds MessageMainActivity's title bar, two message buttons and two unread-dot views from its
 * layout, and sends clicks on four views to the activity's myClick. Views that get listeners are
 * kept in fields here so unbind can detach them. unbind also nulls the activity's view fields and
 * may be called only once.
 */
package com.quadevan.hotel.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

public class MessageMainActivity_ViewBinding<T extends MessageMainActivity> implements Unbinder {
  protected T target;

  private View sysMsgClickView;

  private View platformNoticeClickView;

  private View titleLeftClickView;

  private View serviceClickView;

  /**
   * A missing id throws IllegalStateException naming the quoted field or method, so the layout
   * must contain all seven ids looked up here.
   */
  public MessageMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_sys_msg, "field 'btnSysMsg' and method 'myClick'");
    target.btnSysMsg = Utils.castView(view, R.id.btn_sys_msg, "field 'btnSysMsg'", TextView.class);
    sysMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_platform_notice, "field 'btnPlatformNotice' and method 'myClick'");
    target.btnPlatformNotice = Utils.castView(view, R.id.btn_platform_notice, "field 'btnPlatformNotice'", TextView.class);
    platformNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The dot views are bound as plain View, since the activity only changes their visibility.
    target.xitong_read = Utils.findRequiredView(source, R.id.xitong_read, "field 'xitong_read'");
    target.gonggao_read = Utils.findRequiredView(source, R.id.gonggao_read, "field 'gonggao_read'");
    // btn_title_left and btn_service have no fields on the activity; this binding holds their only
    // references so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "method 'myClick'");
    serviceClickView = view;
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
    // this.target is cleared first, so calling unbind again throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.btnSysMsg = null;
    target.btnPlatformNotice = null;
    target.xitong_read = null;
    target.gonggao_read = null;

    // Each listener captured target, so removing them drops the views' references back to the
    // activity.
    sysMsgClickView.setOnClickListener(null);
    sysMsgClickView = null;
    platformNoticeClickView.setOnClickListener(null);
    platformNoticeClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;
  }
}
