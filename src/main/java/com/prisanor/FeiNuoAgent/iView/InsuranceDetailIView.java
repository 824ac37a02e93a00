/*
 * Receives a single InsuranceDetailBean RetvalueBean holding the details of one insurance item.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.InsuranceDetailBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface InsuranceDetailIView extends BaseIView {
    void showInsuranceDetail(InsuranceDetailBean.RetvalueBean insuranceDetail);
}
