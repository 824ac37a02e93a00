/*
 * View contract with two argument-free callbacks, one for success and one for failure.
 */
package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface OrderStateIView extends BaseIView {
    void showSuccess();

    void showFail();
}
