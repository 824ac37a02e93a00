/*
 * Receives the integer result code of adding or editing a captain.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface AddEditCaptainIView extends BaseIView {
    void showCaptainResult(int code);
}
