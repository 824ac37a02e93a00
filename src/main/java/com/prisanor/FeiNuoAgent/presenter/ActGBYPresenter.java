/*
 * Fetches two lists through ActGBYmModel, the GBY list and the customers who joined a plan's team,
 * and hands each list to the attached IActGBYView. Both methods pass flag straight to the model.
 * Locally, flag only decides whether the loading indicator is used: 0 shows it before the request
 * and hides it on either result, and any other value skips both.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.adapter.bean.ActGbyBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamCustomerBean;
import com.prisanor.FeiNuoAgent.i_view.IActGBYView;
import com.prisanor.FeiNuoAgent.model.ActGBYmModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.List;

public class ActGBYPresenter extends BasePresenter<IActGBYView> {



    private ActGBYmModel mModel;

    public ActGBYPresenter(IActGBYView view) {
        attachView(view);
        mModel = new ActGBYmModel();
    }
    public void getGbyList(final int flag){
        // flag is final so the anonymous callback can read it. For example, flag 1 calls the model
        // without showLoading, and the callbacks then skip hideLoading as well, which keeps the
        // pair balanced.
        if (flag == 0) {
            getView().showLoading();
        }
        mModel.getGBYList(flag, new ActGBYmModel.IGbyCallback() {
            @Override
            public void setGbyList(List<ActGbyBean> planBeanList) {
                if (flag == 0) {
                    getView().hideLoading();
                }
                getView().setList(planBeanList);
            }

            @Override
            public void setError(String msg) {
                if (flag == 0) {
                    getView().hideLoading();
                }
                getView().setErr(msg);
            }
        });
    }
    public void getJoinTeamList(final int flag, String planId){
        if (flag == 0) {
            getView().showLoading();
        }
        // planId is passed through as a String without checks, along with the same flag rule as
        // the GBY list.
        mModel.getJoinTeamList(flag, planId, new ActGBYmModel.IJoinTeamCallback() {
            @Override
            public void setJtList(List<ActTeamCustomerBean> jtList) {
                if (flag == 0) {
                    getView().hideLoading();
                }
                getView().setTeamCustomerList(jtList);
            }

            @Override
            public void setError(String msg) {
                if (flag == 0) {
                    getView().hideLoading();
                }
                getView().setErr(msg);
            }
        });
    }

}
