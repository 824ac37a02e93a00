/*
 * Message view contract: setMsgNum receives an int count, setMsgList receives the messages, and
 * setErr receives an error string.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.adapter.bean.ActMsgBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface IActMsgView extends BaseIView {
    void setMsgNum(int msgNum);

    void setMsgList(List<ActMsgBean> messages);

    void setErr(String err);

}
