/*
 * Connects ProtocolActivity to its layout: the constructor looks up each required view, stores it
 * in the activity's field and points the clickable ones at myClick, and unbind undoes all of it. A
 * lookup fails at once if its view is missing or of the wrong type.
 */
package com.quadevan.hotel.activity.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

/**
 * 描述:协议类
 */

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
    protected T target;
    /**
     * Each clicked view is kept here so unbind can remove its listener after the activity fields
     * are cleared.
     */
    private View view2131296399;
    private View view2131296462;
    private View view2131296837;

    public ProtocolActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.disconnectiong_parent, "field 'disconnectiong_parent' and method 'myClick'");
        target.disconnectiong_parent = Utils.castView(view, R.id.disconnectiong_parent, "field 'disconnectiong_parent'", RelativeLayout.class);
        view2131296462 = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // reaches myClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_button, "field 'refresh_button' and method 'myClick'");
        target.refresh_button = Utils.castView(view, R.id.refresh_button, "field 'refresh_button'", LinearLayout.class);
        view2131296837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The back button has no field in the activity, so it is looked up only to attach the
        // listener.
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
        // A second call to unbind fails here, because target is set to null at the end of the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTitle = null;
        target.webView = null;
        target.disconnectiong_parent = null;
        target.refresh_button = null;

        // Removing the listeners drops the anonymous classes' references to the activity held by
        // these views.
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
        view2131296837.setOnClickListener(null);
        view2131296837 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;

        this.target = null;
    }
}
