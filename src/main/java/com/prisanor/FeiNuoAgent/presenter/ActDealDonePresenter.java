/*
 * Loads a project's finished deals, and the details of one deal, through ActDealDoneModel, then
 * pushes each result or the error text to the IActDealDoneView. The view is attached in the
 * constructor, and every callback reads it through getView(). The list call shows no loading
 * indicator.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.adapter.bean.ActDealBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActDealDoneDetailBean;
import com.prisanor.FeiNuoAgent.i_view.IActDealDoneView;
import com.prisanor.FeiNuoAgent.model.ActDealDoneModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.List;

public class ActDealDonePresenter extends BasePresenter<IActDealDoneView>  {


    private ActDealDoneModel mModel;

    public ActDealDonePresenter(IActDealDoneView view) {
        attachView(view);
        mModel = new ActDealDoneModel();
    }
    /**
     * Forwards the list to setDealList unchanged; an error reaches the view as setErr with the
     * model's message.
     */
    public void getDealDoneList(int proId){
        mModel.getDealList(proId, new ActDealDoneModel.IDealdoneCallback() {
            @Override
            public void setDealList(List<ActDealBean> dealList) {
                getView().setDealList(dealList);
            }

            @Override
            public void setError(String msg) {
                getView().setErr(msg);
            }
        });
    }
    public void getDealDoneDetailBean(int dealId){
        // Loading is shown before the request and hidden on both the success path and the error
        // path, so the indicator clears whichever callback fires.
        getView().showLoading();
        mModel.getDealDetail(dealId, new ActDealDoneModel.IDealDetailCallback() {
            @Override
            public void setDetailBean(ActDealDoneDetailBean bean) {
                getView().hideLoading();
                getView().setDetail(bean);
            }

            @Override
            public void setError(String msg) {
                getView().hideLoading();
                getView().setErr(msg);
            }
        });
    }
}
