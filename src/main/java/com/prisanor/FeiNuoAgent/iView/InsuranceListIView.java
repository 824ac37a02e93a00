/*
 * Receives the list of InsuranceListBean RetvalueBean entries that the view shows as its insurance
 * list.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.InsuranceListBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface InsuranceListIView extends BaseIView {
    void showInsuranceList(List<InsuranceListBean.RetvalueBean> insuranceList);
}
