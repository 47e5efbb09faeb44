package com.common.myapplibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a dialog whose whole window is the given layout (full width, transparent background, at gravity);
 * callers look its views up through the returned dialog. Its EditTexts can take the keyboard.
 */
public class BaseDialog {

    public static AlertDialog creatDialog(Context ctx, int layoutRes, int gravity) {
        return show(ctx, layoutRes, gravity, true);
    }

    /** The same, but neither the back key nor a touch outside closes it. */
    public static AlertDialog creatDialog2(Context ctx, int layoutRes, int gravity) {
        return show(ctx, layoutRes, gravity, false);
    }

    private static AlertDialog show(Context ctx, int layoutRes, int gravity, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCancelable(cancelable);
        dialog.show();
        Window w = dialog.getWindow();
        w.setContentView(layoutRes);
        w.setGravity(gravity);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }
}
