/*
 * Receives a ColonelProjectbean RetvalueBean, and is separately told to refresh its adapter and to
 * end refreshing.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.ColonelProjectbean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface ProjectAllListIView extends BaseIView {
    void showProjectList(ColonelProjectbean.RetvalueBean projectList);

    void notifyAdapter();

    void stopRefresh();
}
