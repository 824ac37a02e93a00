package com.prisanor.FeiNuoAgent.iView.message;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * View for binding the device for push messages and showing message counts.
 */
public interface BindingGTIView extends BaseIView {
    /**
     * 绑定结果
     *
     * @param isRegister 结果
     */
    void showResult(String isRegister);

    /**
     * 设置公告数量
     *
     * @param numberAnnouncement 数量
     */
    void numberAnnouncement(int numberAnnouncement);

    /**
     * 设置未读数量
     *
     * @param unreadQuantity 数量
     */
    void unreadQuantity(int unreadQuantity);

    /**
     * 设置最新消息数量
     *
     * @param newsNumber 数量
     */
    void numberGetnewread(int newsNumber);
}
