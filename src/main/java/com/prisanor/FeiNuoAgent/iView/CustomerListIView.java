/*
 * Receives the whole ListCustomerBean response, not a nested list, plus stopRefrish to end
 * refreshing.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.ListCustomerBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface CustomerListIView extends BaseIView {
    void customerList(ListCustomerBean listBean);

    void stopRefrish();
}
