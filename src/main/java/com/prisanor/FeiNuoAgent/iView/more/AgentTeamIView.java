/*
 * Team list view contract: showTeamList receives the RetvalueBean rather than a plain list, and
 * stopRefresh ends refreshing.
 */
package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.AgentTeamBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface AgentTeamIView extends BaseIView {
    /**
     * 设置代理团
     *
     * @param teamList 团
     */
    void showTeamList(AgentTeamBean.RetvalueBean teamList);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
