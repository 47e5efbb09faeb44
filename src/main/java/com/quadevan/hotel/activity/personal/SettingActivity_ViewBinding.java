/*
 * Binds SettingActivity to its layout: the constructor fills each view field and gives six views a
 * debouncing click listener that calls myClick, and unbind clears the fields and detaches those
 * listeners. The title bar and version text get no listener, and the back button gets a listener
 * but no field.
 */
package com.quadevan.hotel.activity.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.easyjet.R;

/**
 * 描述:设置类
 */

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;
    /**
     * One field per clicked view, kept so unbind can remove each listener; the six match the six
     * setOnClickListener calls below.
     */
    private View view2131296380;
    private View view2131296381;
    private View view2131296365;
    private View view2131296402;
    private View view2131296364;
    private View view2131296399;

    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or not a BaseTitleBar, so a layout
        // change shows up at binding time rather than as a null later.
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
        // For a view that is both a field and a click target, the view is looked up once, cast for
        // the field and then given the listener; the message text names both uses for the error.
        view = Utils.findRequiredView(source, R.id.btn_problem, "field 'btnProblem' and method 'myClick'");
        target.btnProblem = Utils.castView(view, R.id.btn_problem, "field 'btnProblem'", TextView.class);
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_protocol, "field 'btnProtocol' and method 'myClick'");
        target.btnProtocol = Utils.castView(view, R.id.btn_protocol, "field 'btnProtocol'", TextView.class);
        view2131296381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'myClick'");
        target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", TextView.class);
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The version text is only stored in a field; SettingActivity writes the version name into
        // it.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_version, "field 'btnVersion' and method 'myClick'");
        target.btnVersion = Utils.castView(view, R.id.btn_version, "field 'btnVersion'", RelativeLayout.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'myClick'");
        target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", TextView.class);
        view2131296364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The back button is looked up only for its listener, since the activity keeps no field
        // for it.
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
        // Calling unbind twice throws here, as target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTitle = null;
        target.btnProblem = null;
        target.btnProtocol = null;
        target.btnFeedback = null;
        target.tvVersion = null;
        target.btnVersion = null;
        target.btnExit = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it reachable.
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296381.setOnClickListener(null);
        view2131296381 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;

        this.target = null;
    }
}
