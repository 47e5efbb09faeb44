/*
 * Wraps SoftKeyboardStateHelper for a whole activity and turns its open and closed calls into one
 * callback that carries a height and a visibility flag.
 */
package com.quadevan.hotel.util;

import android.app.Activity;

/**
 * 监听页面软键盘的显示与高度变化, 回调 (键盘高度px, 是否显示)。
 */
public class SoftKeyboardUtil {

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible);
    }

    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        // The helper is not stored; its registration on the decor view's tree observer keeps it
        // receiving layouts.
        new SoftKeyboardStateHelper(activity.getWindow().getDecorView())
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        listener.onSoftKeyBoardChange(keyboardHeightInPx, true);
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        // A close always reports height 0.
                        listener.onSoftKeyBoardChange(0, false);
                    }
                });
    }
}
