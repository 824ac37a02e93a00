package com.prisanor.FeiNuoAgent.iView.me;

import com.prisanor.FeiNuoAgent.bean.UserInfoBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 用户信息
 */

public interface UserInfoIView extends BaseIView {
    /**
     * 停止刷新
     */
    void stopRefish();

    /**
     * 显示用户信息
     *
     * @param data data
     */
    void showResult(UserInfoBean.DataBean data);

    /**
     * 显示图片
     */
    void showImg(String imgURL, String imgName);
}
