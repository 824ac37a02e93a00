/*
 * View contract whose success callback receives one IntroCustomerDetailBean and whose error
 * callback receives a message.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerDetailBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface ICustomerDetailView extends BaseIView {
    void setSuc(IntroCustomerDetailBean detailBean);

    void setError(String msg);
}
