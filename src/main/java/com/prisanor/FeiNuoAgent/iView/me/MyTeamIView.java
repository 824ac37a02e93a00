/*
 * Team view contract: showTeam receives a list of team entries, and stopRefresh ends a refresh in
 * progress, on top of the BaseIView hooks.
 */
package com.prisanor.FeiNuoAgent.iView.me;

import com.prisanor.FeiNuoAgent.bean.MyTeamBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

/**
 * 我的团队
 */

public interface MyTeamIView extends BaseIView {
    void showTeam(List<MyTeamBean.RetvalueBean.TeamBean> team);

    void stopRefresh();
}
