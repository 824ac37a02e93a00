/*
 * Requests a project list through ActSwitchProModel, passing flag through unchanged, and forwards
 * the list or the error text to the ICustSwitchProView attached in the constructor.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.CustProjectNameBean;
import com.prisanor.FeiNuoAgent.iView.ICustSwitchProView;
import com.prisanor.FeiNuoAgent.model.ActSwitchProModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.List;

public class CustSwitchProPresenter extends BasePresenter<ICustSwitchProView> {

    private ActSwitchProModel mModel;

    public CustSwitchProPresenter(ICustSwitchProView view) {
        attachView(view);
        mModel = new ActSwitchProModel();
    }
    /**
     * No loading indicator is shown. The list goes to setProList as returned, and an error goes to
     * setErr.
     */
    public void getProList(int flag){
        mModel.getProList(flag, new ActSwitchProModel.ISwitchCallback() {
            @Override
            public void setError(String msg) {
                getView().setErr(msg);
            }

            @Override
            public void setProList(List<CustProjectNameBean> proList) {
                getView().setProList(proList);
            }
        });
    }
}
