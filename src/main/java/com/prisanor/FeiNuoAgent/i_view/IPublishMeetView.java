/*
 * View contract with two string callbacks, one for an error message and one for a success message.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface IPublishMeetView extends BaseIView {
    void setError(String msg);

    void setSuc(String msg);
}
