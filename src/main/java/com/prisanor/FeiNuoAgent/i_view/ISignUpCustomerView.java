/*
 * View contract whose success callback receives a list of IntroCustomerBean customers and whose
 * error callback receives a message.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface ISignUpCustomerView extends BaseIView {
    void setSuc(List<IntroCustomerBean> customer);

    void setError(String msg);
}
