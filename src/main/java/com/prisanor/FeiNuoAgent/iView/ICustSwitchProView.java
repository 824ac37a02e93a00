/*
 * Receives either the CustProjectNameBean list through setProList or an error text through setErr,
 * as separate callbacks.
 */
package com.prisanor.FeiNuoAgent.iView;

import com.prisanor.FeiNuoAgent.bean.CustProjectNameBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

import java.util.List;

public interface ICustSwitchProView extends BaseIView {
    void setProList(List<CustProjectNameBean> result);
    void setErr(String info);
}
