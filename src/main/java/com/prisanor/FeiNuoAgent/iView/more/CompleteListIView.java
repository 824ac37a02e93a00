/*
 * View contract that pairs a callback receiving a CompleteListBean.RetvalueBean with stopRefresh.
 */
package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.CompleteListBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface CompleteListIView extends BaseIView {
    void showCompleteList(CompleteListBean.RetvalueBean completeList);

    void stopRefresh();
}
