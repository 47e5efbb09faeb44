// Replacement of SmartRefreshLayout 1.x's RefreshLayout (not served): the 1.x name over the served 2.x kernel.
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh/load-more callback may call on its layout. The 2.x return type lets the kernel's
 * own methods implement the two that it has.
 */
public interface RefreshLayout {
    com.scwang.smart.refresh.layout.api.RefreshLayout finishRefresh(int delayed, boolean success);

    com.scwang.smart.refresh.layout.api.RefreshLayout finishLoadMore(int delayed);

    com.scwang.smart.refresh.layout.api.RefreshLayout finishLoadMore(boolean success);
}
