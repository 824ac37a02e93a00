/*
 * Receives one TripInfoBean DataBean through showTripInfo, and also has addVisitSituation, a
 * callback that takes no arguments.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.TripInfoBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface TripInfoIView extends BaseIView {
    void showTripInfo(TripInfoBean.DataBean trip);

    void addVisitSituation();

}
