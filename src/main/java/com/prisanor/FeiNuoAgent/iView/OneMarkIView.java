/*
 * Receives the list of OneMarkBean RetvalueBean entries through its single showMark callback.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.OneMarkBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface OneMarkIView extends BaseIView {
    void showMark(List<OneMarkBean.RetvalueBean> markList);
}
