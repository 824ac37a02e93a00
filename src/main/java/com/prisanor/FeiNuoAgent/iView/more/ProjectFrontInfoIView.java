package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.ProjectFrontInfoBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 个人代理项目信息补录
 */

public interface ProjectFrontInfoIView extends BaseIView {
    /**
     * 显示结果
     * @param result bean
     */
    void showProjectFrontInfo(ProjectFrontInfoBean.DataBean result);
}
