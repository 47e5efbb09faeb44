/*
 * Connects a ShoppingListActivity to its inflated layout. The constructor finds four required
 * views and stores them in the activity's fields. It also gives the title bar's left button a
 * debounced click listener that calls the activity's myClick. unbind clears those fields, detaches
 * the listener and drops the target, so it can run only once per binding.
 */
package com.quadevan.hotel.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.qlh.dropdownmenu.DropDownMenu;
import com.quadevan.easyjet.R;

public class ShoppingListActivity_ViewBinding<T extends ShoppingListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back button so unbind can remove its listener after the activity fields are
     * cleared.
     */
    private View view2131296399;

    public ShoppingListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout or has another view type.
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitleBar.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
        target.disconnectiong_parent = Utils.findRequiredViewAsType(source, R.id.disconnectiong_parent, "field 'disconnectiong_parent'", RelativeLayout.class);
        target.refresh_button = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refresh_button'", LinearLayout.class);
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
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTitle = null;
        target.dropDownMenu = null;
        target.disconnectiong_parent = null;
        target.refresh_button = null;

        view2131296399.setOnClickListener(null);
        view2131296399 = null;

        this.target = null;
    }
}
