/*
 * View contract that extends BaseIView with one callback receiving a single customer's
 * RetvalueBean.
 */
package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface CustomerInfoIView extends BaseIView {
    void showCustomerInfo(CustomerInfoBean.RetvalueBean customer);
}
