/*
 * Watches every global layout of a view and infers the soft keyboard's height from how far above
 * the root view's bottom the visible window frame ends. Listeners are called only when that
 * inferred height changes, so repeated layouts with the keyboard in the same state make no calls.
 */
package com.quadevan.hotel.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘弹出/收起: 比较窗口高度与可见区域, 差值超过 1/4 屏高算弹出。
 * 弹出(或弹出时高度变化)回调 onSoftKeyboardOpened(高度), 收起回调 onSoftKeyboardClosed 一次。
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    private int lastHeight;

    public SoftKeyboardStateHelper(View rootView) {
        this.rootView = rootView;
        // 页面视图还没建好时(null)不监听
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        // Example: a root 1920 px tall with the visible frame ending at 1100 gives 820, which is
        // above the 480 threshold, so the keyboard counts as open at 820 px; a 130 px gap counts
        // as closed (0).
        int height = screenHeight - r.bottom;
        if (height < screenHeight / 4) {
            height = 0;
        }
        if (height == lastHeight) {
            return;
        }
        lastHeight = height;
        // Iterates over a copy, so a listener may add listeners during the callback without
        // breaking the loop.
        for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) {
            if (height > 0) {
                l.onSoftKeyboardOpened(height);
            } else {
                l.onSoftKeyboardClosed();
            }
        }
    }
}
