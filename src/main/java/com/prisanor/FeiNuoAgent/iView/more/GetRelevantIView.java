package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.RelevantTeamBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

/**
 * 有关联的团队
 */

public interface GetRelevantIView extends BaseIView {
    /**
     * 显示团队
     */
    void showTeams(List<RelevantTeamBean.RetvalueBean> teams);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
