/*
 * View contract with a callback receiving a list of IntroMeetLogBean entries and an error-message
 * callback.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetLogBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface IPublishLogView extends BaseIView {
    void setList(List<IntroMeetLogBean> datas);

    void setError(String msg);
}
