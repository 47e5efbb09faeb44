/*
 * Turns PagerGridLayoutManager's offset into page-aligned snap targets. A settled scroll snaps to
 * the nearest page, and a fling snaps to the page ahead or the one it started on.
 */
package com.common.myapplibrary.pagergrid;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Snaps a PagerGridLayoutManager list to whole pages; a fling turns one page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View targetView) {
        PagerGridLayoutManager m = (PagerGridLayoutManager) lm;
        // Distance to the start of the view's page: offset 700 and width 1080 on page 1 give 380.
        return new int[]{m.pageOf(m.getPosition(targetView)) * m.pageWidth() - m.getOffsetX(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        PagerGridLayoutManager m = (PagerGridLayoutManager) lm;
        int pw = m.pageWidth();
        int page = pw > 0 ? Math.round((float) m.getOffsetX() / pw) : 0;
        for (int i = 0; i < m.getChildCount(); i++) {
            View child = m.getChildAt(i);
            if (m.pageOf(m.getPosition(child)) == page) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        PagerGridLayoutManager m = (PagerGridLayoutManager) lm;
        int pw = m.pageWidth();
        if (pw <= 0 || m.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        // Floors to the current page and adds one only for a positive velocity. From offset 200, a
        // forward fling goes to page 1 and any other fling returns to page 0.
        int page = m.getOffsetX() / pw + (velocityX > 0 ? 1 : 0);
        page = Math.max(0, Math.min(page, m.getTotalPageCount() - 1));
        return m.firstOfPage(page);
    }
}
