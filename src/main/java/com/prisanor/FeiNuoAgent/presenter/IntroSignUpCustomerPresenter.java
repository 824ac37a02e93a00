package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerBean;
import com.prisanor.FeiNuoAgent.i_view.ISignUpCustomerView;
import com.prisanor.FeiNuoAgent.model.IntroSignUpCustomerModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.List;

/**
 * The view is attached in the constructor, so an instance is bound to one view from creation.
 */
public class IntroSignUpCustomerPresenter extends BasePresenter<ISignUpCustomerView> {
    private IntroSignUpCustomerModel model;

    public IntroSignUpCustomerPresenter(ISignUpCustomerView v) {
        attachView(v);
        model = new IntroSignUpCustomerModel();
    }

    /**
     * Unlike the other presenters, this one neither checks isViewAttached nor shows loading; both
     * callbacks call getView() directly once the model answers.
     */
    public void querySignUpCustomerList(int index){
        model.queryCustomers(index,new IntroSignUpCustomerModel.ISignUpCustomerCallback() {
            @Override
            public void setCustomerList(List<IntroCustomerBean> bean) {
                getView().setSuc(bean);
            }

            @Override
            public void setError(String msg) {
                getView().setError(msg);
            }
        });

    }
}
