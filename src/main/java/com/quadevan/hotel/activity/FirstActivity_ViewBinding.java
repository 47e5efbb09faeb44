/*
 * Binds FirstActivity's four view fields by looking up each id in the given root view and casting
 * it. unbind later nulls the fields, so the activity keeps no view references.
 */
package com.quadevan.hotel.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadevan.easyjet.R;

public class FirstActivity_ViewBinding<T extends FirstActivity> implements Unbinder {
    protected T target;

    public FirstActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // the wrong type.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btnAgree, "field 'btnAgree'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.cb_xieyi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'cb_xieyi'", CheckBox.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnCancel = null;
        target.btnAgree = null;
        target.tvInfo = null;
        target.cb_xieyi = null;

        this.target = null;
    }
}
