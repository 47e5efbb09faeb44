/*
 * Tests address management as a logged-in user against two seeded addresses, of which the first is
 * the default. list lays out the whole window at 720×2000 on every call so the ListView's rows
 * exist as children, which is why rows are fetched again through list or row instead of being
 * kept. Adding and editing go through form and save: form takes the intent the list started for a
 * result, and save hands the form's result back to the list, whose rows then change.
 */
package com.quadevan.hotel.activity.personal.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses from the My tab (manage mode): list, add, edit, delete, set default. */
public class AddressJobsTest extends JobTestBase {

    @Before
    public void loggedIn() {
        logIn();
    }

    /** The list as the My tab's btn_address opens it (no extras: manage mode), once its rows arrived. */
    private static AddressManageActivity manage(int rows) {
        final AddressManageActivity activity = start(AddressManageActivity.class, new Intent());
        // The rows arrive after the activity starts, and each poll lays out again through list, so
        // the count can grow.
        waitUntil(() -> list(activity).getChildCount() == rows);
        return activity;
    }

    private static ListView list(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs fix the window size, and a 2000 px height leaves room for every row these
        // tests use.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2000);
        return activity.findViewById(R.id.list);
    }

    private static View row(Activity activity, int i, int id) {
        // i counts visible children, which matches the adapter position while the list is
        // unscrolled.
        return list(activity).getChildAt(i).findViewById(id);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Presses 确定 on the region picker, leaving its wheels at the first region. */
    private static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(find(dialog.getWindow().getDecorView()));
    }

    /**
     * Depth-first search for the first Button labelled 确定, or null when there is none.
     */
    private static View find(View v) {
        if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Starts the form the list opened, lets the user change it, saves, and hands its result back to the list. */
    private Intent opened;

    private AppendAddressActivity form(AddressManageActivity list) {
        // Fails unless the list started the form for a result with request code 101; the intent is
        // kept in opened for save.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        opened = started.intent;
        return start(AppendAddressActivity.class, opened);
    }

    private void save(AddressManageActivity list, AppendAddressActivity form) {
        tap(form.findViewById(R.id.btn_commit));
        // The form finishing marks a completed save; its result code and data are then delivered
        // to the list as the system would deliver them.
        waitUntil(form::isFinishing);
        shadowOf(list).receiveResult(opened, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void theListShowsEachAddressAndTheDefault() {
        AddressManageActivity activity = manage(2);
        assertTrue(shows(list(activity).getChildAt(0), "李明"));
        assertTrue(shows(list(activity).getChildAt(0), "广东省广州市天河区天河路100号"));
        assertTrue(shows(list(activity).getChildAt(1), "13800000001"));
        assertTrue(((CheckedTextView) row(activity, 0, R.id.item_choose)).isChecked());
        assertFalse(((CheckedTextView) row(activity, 1, R.id.item_choose)).isChecked());
    }

    @Test
    public void anAddedAddressJoinsTheList() {
        final AddressManageActivity list = manage(2);
        tap(list.findViewById(R.id.btn_add));
        AppendAddressActivity form = form(list);
        type(form, R.id.activity_add_address_edit_name, "赵六");
        type(form, R.id.activity_add_address_edit_phone, "13700000000");
        tap(form.findViewById(R.id.choose_area_layout));
        confirmPicker();
        type(form, R.id.activity_add_address_edit_details, "长安街1号");
        save(list, form);
        waitUntil(() -> list(list).getChildCount() == 3);
        // The new row joins the first region from the untouched picker and the typed detail with
        // no separator.
        assertTrue(shows(list(list), "北京市北京市东城区长安街1号"));
    }

    @Test
    public void theFormNamesTheFirstMissingField() {
        AppendAddressActivity form = start(AppendAddressActivity.class, new Intent());
        String[] told = {"请填写用户名!", "请填写联系电话!", "请选择区域!", "请填写详细地址!"};
        int[] fields = {R.id.activity_add_address_edit_name, R.id.activity_add_address_edit_phone, 0};
        // Each commit names the first empty field, and the loop then fills exactly that one: at i
        // 0 and 1 it types the name and the phone, and at i 2 it confirms the region picker. At i
        // 3 the detail stays empty, so the form never finishes.
        for (int i = 0; i < told.length; i++) {
            tap(form.findViewById(R.id.btn_commit));
            assertEquals(told[i], toast());
            if (i < 2) type(form, fields[i], i == 0 ? "赵六" : "13700000000");
            else if (i == 2) {
                tap(form.findViewById(R.id.choose_area_layout));
                confirmPicker();
            }
        }
        assertFalse(form.isFinishing());
    }

    @Test
    public void anEditedAddressIsSavedAndShown() {
        final AddressManageActivity list = manage(2);
        tap(row(list, 0, R.id.item_edit));
        AppendAddressActivity form = form(list);
        assertEquals("李明", ((TextView) form.findViewById(R.id.activity_add_address_edit_name)).getText().toString());
        type(form, R.id.activity_add_address_edit_details, "天河路200号");
        save(list, form);
        // The region stays and only the detail changes, and with the count still 2 the save
        // updated the address rather than adding one.
        waitUntil(() -> shows(list(list), "广东省广州市天河区天河路200号"));
        assertEquals(2, list(list).getChildCount());
    }

    @Test
    public void aDeletedAddressLeavesTheList() {
        final AddressManageActivity list = manage(2);
        tap(row(list, 1, R.id.item_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除当前地址?", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        tap(dialog.findViewById(R.id.btn_ok));
        waitUntil(() -> list(list).getChildCount() == 1);
        // A freshly started list settling at one row shows the address is gone from the server,
        // not only from the first screen's adapter.
        assertFalse(shows(list(manage(1)), "王芳"));   // gone on the backend too
    }

    @Test
    public void tappingTheTickMakesAnAddressTheDefault() {
        final AddressManageActivity list = manage(2);
        tap(row(list, 1, R.id.item_choose));
        // Ticking row 1 moves the default, so row 0 is expected to lose its tick.
        waitUntil(() -> ((CheckedTextView) row(list, 1, R.id.item_choose)).isChecked());
        assertFalse(((CheckedTextView) row(list, 0, R.id.item_choose)).isChecked());
    }
}
