/*
 * View contract with a callback receiving a list of IntroPublishMeetModulesBean modules and an
 * error callback that takes a message string.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroPublishMeetModulesBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface IPublishMeetModuleView extends BaseIView {
    void setList(List<IntroPublishMeetModulesBean> modules);

    void setError(String msg);
}
