/*
 * Receives the RetvalueBean nested in AddStateBean that carries an add-state result.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.AddStateBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface AddStateIView extends BaseIView {
    void showAddState(AddStateBean.RetvalueBean addState);
}
