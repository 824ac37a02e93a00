/*
 * View contract whose success callback receives an int customer id and whose error callback
 * receives a message.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface IAppointCustomerView extends BaseIView {
    void setSuc(int customerId);

    void setError(String msg);
}
