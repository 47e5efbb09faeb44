/*
 * Connects a SystemMessageActivity to its inflated layout. The constructor finds six required
 * views, stores them in the activity's fields, and gives three of them debounced click listeners
 * that all call the activity's myClick: the offline overlay, its retry button and the title bar's
 * back button. unbind clears the fields, detaches each listener and drops the target, and a second
 * call throws.
 */
package com.quadevan.hotel.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.easyjet.R;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the clickable views so unbind can detach their listeners after the
     * activity's own fields are nulled; the title bar back button, for example, has no activity
     * field at all.
     */
    private View view2131296462;

    private View view2131296837;

    private View view2131296399;

    public SystemMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The overlay is both a field and a click target, so it is found once as a plain View and
        // then cast for the field, sharing one lookup.
        view = Utils.findRequiredView(source, R.id.disconnectiong_parent, "field 'disconnectiong_parent' and method 'myClick'");
        target.disconnectiong_parent = Utils.castView(view, R.id.disconnectiong_parent, "field 'disconnectiong_parent'", RelativeLayout.class);
        view2131296462 = view;
        // myClick has no case for the overlay's id, so this click reaches the activity and
        // triggers no action there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_button, "field 'refresh_button' and method 'myClick'");
        target.refresh_button = Utils.castView(view, R.id.refresh_button, "field 'refresh_button'", LinearLayout.class);
        view2131296837 = view;
        // Clicks on the retry button reach the myClick case that reloads page 1.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view2131296399 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach myClick.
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
        // The null check makes unbind usable only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTitle = null;
        target.list = null;
        target.layoutNodata = null;
        target.refreshLayout = null;
        target.disconnectiong_parent = null;
        target.refresh_button = null;

        // Listeners are removed so the views no longer reference this binding or the activity.
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
        view2131296837.setOnClickListener(null);
        view2131296837 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;

        this.target = null;
    }
}
