/*
 * View contract that adds one callback, carrying an int flag, to the loading, toast, context and
 * error hooks inherited from BaseIView.
 */
package com.prisanor.FeiNuoAgent.iView.login;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface HeadOfTheApplicationIView extends BaseIView {

    /**
     * 数据上传成功
     *
     * @param flag 认证标识
     */
    void headOfTheApplicationInfo(int flag);
}
