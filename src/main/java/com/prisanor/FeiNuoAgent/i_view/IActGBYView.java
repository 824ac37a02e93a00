/*
 * View contract with two list callbacks, one for ActGbyBean items and one for team customers, plus
 * setErr, which takes an error message string.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.adapter.bean.ActGbyBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamCustomerBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface IActGBYView extends BaseIView {
    void setList(List<ActGbyBean>gbys);

    void setTeamCustomerList(List<ActTeamCustomerBean> customers);

    void setErr(String err);
}
