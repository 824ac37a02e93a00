/*
 * View contract with two argument-free outcome callbacks, showAdopt and showRefuse.
 */
package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface ExamineIView extends BaseIView {
    void showAdopt();

    void showRefuse();
}
