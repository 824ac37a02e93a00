/*
 * Receives CustomerProjectBean's nested RetvalueBean as the single result of a customer-project
 * request.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.CustomerProjectBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface GetCustomerProjectIView extends BaseIView {
    void showResult(CustomerProjectBean.RetvalueBean result);
}
