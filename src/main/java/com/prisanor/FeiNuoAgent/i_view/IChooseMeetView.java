/*
 * View contract with a callback receiving a list of IntroChooseMeetBean items and an error
 * callback taking a message string.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroChooseMeetBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface IChooseMeetView extends BaseIView {
    void setList(List<IntroChooseMeetBean> items);

    void setError(String msg);
}
