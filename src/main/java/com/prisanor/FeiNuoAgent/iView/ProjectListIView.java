/*
 * Receives the list of ProjectBean RetvalueBean entries through showProjectList for display.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.ProjectBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface ProjectListIView extends BaseIView {
    void showProjectList(List<ProjectBean.RetvalueBean> projectList);
}
