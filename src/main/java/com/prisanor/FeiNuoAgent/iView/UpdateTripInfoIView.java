/*
 * Receives the integer result code after trip info is updated.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface UpdateTripInfoIView extends BaseIView {
    void showTripInfoResult(int code);
}
