/*
 * Receives a list of house info RetvalueBean entries, and has stopRefresh to end the view's
 * refresh.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.HouseInfoBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface HouseInfoIView extends BaseIView {
    void showHouseInfo(List<HouseInfoBean.RetvalueBean> houseInfos);

    void stopRefresh();
}
