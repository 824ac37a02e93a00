/*
 * View contract with a callback receiving a list of ActTeamBean teams and an error-message
 * callback.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface IActSignUpView extends BaseIView {
    void setTeams(List<ActTeamBean> teams);

    void setErr(String errMsg);
}
