/*
 * View contract whose single callback receives a Pay entity that carries the payment result.
 */
package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;
import com.prisanor.FeiNuoAgent.request.entity.Pay;

public interface LeadersPayIView extends BaseIView {
    /**
     * 支付结果
     */
    void ShowPayResult(Pay result);
}
