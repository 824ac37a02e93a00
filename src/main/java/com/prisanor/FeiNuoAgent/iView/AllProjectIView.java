/*
 * Receives the FthProjectBean list nested inside AllProjectBean's RetvalueBean, which holds all
 * projects.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.AllProjectBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface AllProjectIView extends BaseIView {
    void showAllProject(List<AllProjectBean.RetvalueBean.FthProjectBean> allProject);
}
