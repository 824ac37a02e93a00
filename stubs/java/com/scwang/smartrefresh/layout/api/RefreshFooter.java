// Stand-in for SmartRefreshLayout 1.1.x: a footer view shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A view the refresh layout shows below its content and tells about each state change.
 */
public interface RefreshFooter {

    /**
     * SmartRefreshLayout's footer also gets moving, start and finish calls, which this stub never
     * makes.
     */
    View getView();

    void onStateChanged(RefreshState state);

    /** Tells the footer whether the list has reached its last page. */
    void setNoMoreData(boolean noMoreData);
}
