package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 订单列表
 */

public interface NewOrderListIView extends BaseIView {
    /**
     * 显示订单列表
     *
     * @param retvalue 集合
     */
    void showOrderList(NewOrderListBean.RetvalueBean retvalue);

    /**
     * 搜索订单
     *
     * @param result bean
     */
    void searchOrderList(NewOrderListBean.RetvalueBean result, int legalId);

    /**
     * 停止刷新
     */
    void stopRefresh();

    /**
     * 通知适配器更新
     */
    void notifyAdapter();
}
