/*
 * Builds its Dialog on the first effective show and reuses it afterwards. Each show and dismiss
 * body runs on the main thread, at once when already there, otherwise posted through the shared
 * handler, so calls from other threads take effect later, in posting order.
 */
package com.common.myapplibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

/**
 * The modal "加载中..." dialog behind startLoading()/stopLoading() of BaseActivity, BaseFrament and BaseModel.
 * Both calls may come from any thread and repeat: show() on a showing dialog and dismiss() on a hidden one do nothing.
 */
public class LoadingDialog {

    /**
     * One handler on the main looper, shared by every instance.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show(final boolean cancelable) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // Only an Activity can host the dialog window; with any other context, or a
                // finishing activity, show does nothing and no dialog is built.
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    return;
                }
                if (dialog == null) {
                    dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.lib_loading);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(false);
                }
                // Applied on every show, so each caller's choice holds even for the reused dialog;
                // touches outside never close it.
                dialog.setCancelable(cancelable);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void dismiss() {
        onMain(new Runnable() {
            @Override
            public void run() {
                // The dialog is still null when show never ran or returned early.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
