// Stand-in for SmartRefreshLayout 1.1.x: the states of a refresh layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * SmartRefreshLayout also has finish, cancel and two-level states, which this stub never
     * enters.
     */
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
