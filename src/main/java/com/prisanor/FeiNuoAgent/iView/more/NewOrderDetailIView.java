package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.NewOrderDetailBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 个人代理
 */

public interface NewOrderDetailIView extends BaseIView {
    /**
     * 显示详情
     *
     * @param orderDetailBean bean
     */
    void showDetail(NewOrderDetailBean.RetvalueBean orderDetailBean);
}
