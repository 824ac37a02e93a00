/*
 * Receives a list of VisitTimeBean entries, and has stopRefish to end the view's refresh.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.VisitTimeBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface CustomerVisitTimeIView extends BaseIView {
    void setVisitTimeList(List<VisitTimeBean> beanList);

    void stopRefish();
}
