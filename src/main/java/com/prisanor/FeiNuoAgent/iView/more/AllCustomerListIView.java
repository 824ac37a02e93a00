/*
 * Customer list view contract that receives the whole AgentCustomerListBean, not an inner field,
 * plus a callback that ends refreshing.
 */
package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.AgentCustomerListBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 全部客户
 */

public interface AllCustomerListIView extends BaseIView {
    void showCustomerList(AgentCustomerListBean agentCustomerListBean);

    void stopRefrish();
}
