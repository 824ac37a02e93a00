/*
 * Receives the integer result code after a customer is added.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface AddCustomerIView extends BaseIView {
    void addCustomerResult(int code);
}
