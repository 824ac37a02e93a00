/*
 * Receives a CustomerAnalysisBean RetvalueBean together with an int array, both in one getAnalysis
 * call.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.CustomerAnalysisBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface CustomerAnalysisIView extends BaseIView {
    void getAnalysis(CustomerAnalysisBean.RetvalueBean analysis, int []ir);
}
