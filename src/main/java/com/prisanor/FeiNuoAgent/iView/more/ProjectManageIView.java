package com.prisanor.FeiNuoAgent.iView.more;

import com.prisanor.FeiNuoAgent.bean.more.ProjectManageListBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 项目管理
 */

public interface ProjectManageIView extends BaseIView {
    /**
     * 显示项目管理
     * @param result bean
     */
    void showProjectManageResult(ProjectManageListBean result, boolean isRefresh);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
