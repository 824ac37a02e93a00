package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 订单列表
 */

public interface OrderListIView extends BaseIView {
    /**
     * 显示订单列表
     *
     * @param retvalue 集合
     */
    void showOrderList(OrderBean.RetvalueBean retvalue);

    /**
     * 搜索订单
     *
     * @param result bean
     */
    void searchOrderList(OrderBean.RetvalueBean result, int legalId);

    /**
     * 停止刷新
     */
    void stopRefresh();

    /**
     * 通知适配器更新
     */
    void notifyAdapter();
}
