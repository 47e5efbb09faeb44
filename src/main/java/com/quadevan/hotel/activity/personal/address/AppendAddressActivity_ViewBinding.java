/*
 * Looks up the add-address form's views by id in the given root view and assigns them to the
 * activity's eight fields, then sends clicks on the area row, the commit button and the title's
 * left button to the activity's myClick, which tells them apart by view id. Each click goes
 * through a debouncing listener. unbind reverses this once: it nulls the fields, detaches the
 * three listeners and clears its own reference.
 */
package com.quadevan.hotel.activity.personal.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lzy.ninegrid.R;
import com.suke.widget.SwitchButton;

public class AppendAddressActivity_ViewBinding<T extends AppendAddressActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views, area row, commit button and back button in that
   * order, so unbind can remove their listeners.
   */
  private View view2131296423;

  private View view2131296353;

  private View view2131296399;

  public AppendAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view is of another type, so any
    // mismatch with the layout surfaces as soon as the binding is built.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BaseTitleBar.class);
    target.activityAddAddressEditName = Utils.findRequiredViewAsType(source, com.quadevan.easyjet.R.id.activity_add_address_edit_name, "field 'activityAddAddressEditName'", EditText.class);
    target.activityAddAddressEditPhone = Utils.findRequiredViewAsType(source, com.quadevan.easyjet.R.id.activity_add_address_edit_phone, "field 'activityAddAddressEditPhone'", EditText.class);
    target.activityAddAddressTvArea = Utils.findRequiredViewAsType(source, com.quadevan.easyjet.R.id.activity_add_address_tv_area, "field 'activityAddAddressTvArea'", TextView.class);
    view = Utils.findRequiredView(source, com.quadevan.easyjet.R.id.choose_area_layout, "field 'chooseAreaLayout' and method 'myClick'");
    target.chooseAreaLayout = Utils.castView(view, com.quadevan.easyjet.R.id.choose_area_layout, "field 'chooseAreaLayout'", LinearLayout.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.activityAddAddressEditDetails = Utils.findRequiredViewAsType(source, com.quadevan.easyjet.R.id.activity_add_address_edit_details, "field 'activityAddAddressEditDetails'", EditText.class);
    target.setDefaultAddress = Utils.findRequiredViewAsType(source, com.quadevan.easyjet.R.id.set_default_address, "field 'setDefaultAddress'", SwitchButton.class);
    view = Utils.findRequiredView(source, com.quadevan.easyjet.R.id.btn_commit, "field 'btn_commit' and method 'myClick'");
    target.btn_commit = Utils.castView(view, com.quadevan.easyjet.R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.quadevan.easyjet.R.id.btn_title_left, "method 'myClick'");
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
    // Because target is cleared at the end, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.activityAddAddressEditName = null;
    target.activityAddAddressEditPhone = null;
    target.activityAddAddressTvArea = null;
    target.chooseAreaLayout = null;
    target.activityAddAddressEditDetails = null;
    target.setDefaultAddress = null;
    target.btn_commit = null;

    // Listeners are removed before the view references are dropped, otherwise there would be no
    // handle left to detach them with.
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    this.target = null;
  }
}
