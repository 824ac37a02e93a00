/*
 * Groups callbacks that take no arguments for customer-update outcomes, plus showCustomerAddress,
 * which takes province, city and district strings.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface UpdateCustomerInfoIView extends BaseIView {
    void showNote();

    void showCustomerAddress(String province, String city, String district);

    void showType();

    void showIDResult();

    void showHideOrShow();

    void showErrHideOrShow();
}
