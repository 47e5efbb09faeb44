/*
 * Places items in pages of rows by columns, with the pages side by side horizontally, and scrolls
 * by a single offsetX in pixels. Each layout and scroll step detaches all children and fill()
 * re-adds only the cells that overlap the visible width. onLayoutChildren also clamps the offset
 * and reports a changed page count. The nearest page is reported after layout and when scrolling
 * goes idle.
 */
package com.common.myapplibrary.pagergrid;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out in horizontal pages of rows x columns (row by row within a page), each page as wide as the
 * RecyclerView. Reports the page count and the page that comes to rest through PageListener.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private int offsetX;
    /**
     * Both start at -1, so the first layout reports the page count and, when there are items, the
     * page.
     */
    private int pageCount = -1;
    private int page = -1;
    private PageListener listener;

    /** orientation: only HORIZONTAL exists. */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
    }

    public void setPageListener(PageListener listener) {
        this.listener = listener;
    }

    public int getTotalPageCount() {
        int perPage = rows * columns;
        // Ceiling division: 2 rows by 4 columns with 17 items gives (17 + 7) / 8 = 3 pages, and no
        // items gives 0.
        return (getItemCount() + perPage - 1) / perPage;
    }

    int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    int pageOf(int position) {
        return position / (rows * columns);
    }

    int firstOfPage(int page) {
        return page * rows * columns;
    }

    int getOffsetX() {
        return offsetX;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int pages = getTotalPageCount();
        // Clamps the offset after data or size changes, e.g. with 2 pages it is capped at one page
        // width. With no pages the negative bound becomes 0.
        offsetX = Math.max(0, Math.min(offsetX, (pages - 1) * pageWidth()));
        fill(recycler);
        if (pages != pageCount) {
            pageCount = pages;
            if (listener != null) {
                listener.onPageSizeChanged(pages);
            }
        }
        selectPage();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (getTotalPageCount() - 1) * pageWidth());
        // Consumes only what keeps the offset inside [0, max]: offset 1000, max 1080 and dx 200
        // give d = 80. Returning d tells RecyclerView how much scroll was used.
        int d = Math.max(-offsetX, Math.min(dx, max - offsetX));
        offsetX += d;
        fill(recycler);
        return d;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            selectPage();
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the direction matters here: -1, 0 or 1 toward the start of the target's page.
        return new PointF(Math.signum(pageOf(targetPosition) * pageWidth() - offsetX), 0);
    }

    @Override
    public void scrollToPosition(int position) {
        // The offset may pass the last page here; the layout requested next clamps it.
        offsetX = pageOf(position) * pageWidth();
        requestLayout();
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pw = pageWidth();
        int cellW = pw / columns;
        int cellH = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int index = i % (rows * columns);
            // With 2 by 4 pages and 270px cells, item 13 is on page 1 at index 5, which is column
            // 1, row 1. Its left is padding + pageWidth + 270 - offsetX.
            int left = getPaddingLeft() + pageOf(i) * pw + index % columns * cellW - offsetX;
            if (left + cellW <= 0 || left >= getWidth()) {
                continue;
            }
            int top = getPaddingTop() + index / columns * cellH;
            View v = recycler.getViewForPosition(i);
            addView(v);
            // A widthUsed of pw - cellW leaves each child cellW of width, and layout puts every
            // cell in the full cell box.
            measureChildWithMargins(v, pw - cellW, getHeight() - cellH);
            layoutDecoratedWithMargins(v, left, top, left + cellW, top + cellH);
        }
    }

    private void selectPage() {
        int pw = pageWidth();
        // Rounds to the nearest page: offset 600 with width 1080 is 0.56, so page 1. Before
        // measuring, the width is 0 and page 0 is used.
        int p = pw > 0 ? Math.round((float) offsetX / pw) : 0;
        if (p != page && getItemCount() > 0) {
            page = p;
            if (listener != null) {
                listener.onPageSelect(p);
            }
        }
    }
}
