// Stand-in for SmartRefreshLayout 1.1.x: the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {

    /** Ends the refreshing state and closes the header. */
    RefreshLayout finishRefresh();

    /** Ends the loading state and closes the footer. */
    RefreshLayout finishLoadMore();
}
