/*
 * Receives the follow-up RetvalueBean list, and through stopRefresh the signal that the current
 * refresh has ended.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.FollowUpListBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface FollowUpListIView extends BaseIView {
    void getFollowUpList(List<FollowUpListBean.RetvalueBean> followUpList);

    void stopRefresh();
}
