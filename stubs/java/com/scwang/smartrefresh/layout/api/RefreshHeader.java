// Stand-in for SmartRefreshLayout 1.1.x: a header view shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A view the refresh layout shows above its content and tells about each state change.
 */
public interface RefreshHeader {

    /**
     * SmartRefreshLayout's header also gets moving, start and finish calls, which this stub never
     * makes.
     */
    View getView();

    void onStateChanged(RefreshState state);
}
