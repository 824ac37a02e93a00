/*
 * Meeting view contract with a list callback plus two string callbacks, one for an error message
 * and one for a success message.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface IMeetingView extends BaseIView {
    void setList(List<IntroMeetBean> meets);

    void setError(String err);

    void setSuccess(String msg);
}
