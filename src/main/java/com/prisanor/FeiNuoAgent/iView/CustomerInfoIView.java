/*
 * Receives one customer's info RetvalueBean, and has stopRefresh to end the view's refreshing
 * state.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface CustomerInfoIView extends BaseIView {
    void showCustomerInfo(CustomerInfoBean.RetvalueBean infoBean);

    void stopRefresh();
}
