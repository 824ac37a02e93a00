package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.OrderDetailBean2_3_3;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 订单详情
 */

public interface OrderDetailIView extends BaseIView {
    /**
     * 订单详情显示结果
     *
     * @param result bean
     */
    void showOrderDetail(OrderDetailBean2_3_3.RetvalueBean result);
}
