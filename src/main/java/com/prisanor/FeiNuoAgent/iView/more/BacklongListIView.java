/*
 * View contract that pairs a callback receiving a BacklongListBean.RetvalueBean with stopRefresh.
 */
package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.BacklongListBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface BacklongListIView extends BaseIView {
    void showBacklongList(BacklongListBean.RetvalueBean backlong);

    void stopRefresh();
}
