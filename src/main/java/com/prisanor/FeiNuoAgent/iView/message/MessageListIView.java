/*
 * Message list view contract: showMessageList passes the DataBean, notifyAdapter asks the list to
 * redraw, and stopRefresh ends refreshing, alongside the BaseIView hooks.
 */
package com.prisanor.FeiNuoAgent.iView.message;

import com.prisanor.FeiNuoAgent.bean.MessageListBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface MessageListIView extends BaseIView {
    /**
     * 停止刷新
     */
    void stopRefresh();

    /**
     * 通知适配器更新
     */
    void notifyAdapter();

    /**
     * 设置列表
     *
     * @param messageList 列表
     */
    void showMessageList(MessageListBean.DataBean messageList);
}
