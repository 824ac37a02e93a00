/*
 * Requests one customer's detail by id through IntroCustomerDetailModel and passes the resulting
 * bean, or the error text, to the view. The view is attached in the constructor. Loading is shown
 * before the call, and each callback hides it before delivering its result.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerDetailBean;
import com.prisanor.FeiNuoAgent.i_view.ICustomerDetailView;
import com.prisanor.FeiNuoAgent.model.IntroCustomerDetailModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

public class IntroCustomerDetailPresenter extends BasePresenter<ICustomerDetailView> {

    private IntroCustomerDetailModel model;

    public IntroCustomerDetailPresenter(ICustomerDetailView view){
        super();
        attachView(view);
        model = new IntroCustomerDetailModel();
    }

    public void getMeet(int customerID){
        getView().showLoading();
        // customerID goes to the model's customerDetail request, and the bean that reaches setBean
        // is handed to the view through setSuc.
        model.customerDetail(customerID,new IntroCustomerDetailModel.ICustomerDetailCallback() {

            @Override
            public void setBean(IntroCustomerDetailBean bean) {
                getView().hideLoading();
                getView().setSuc(bean);
            }

            @Override
            public void setError(String error) {
                getView().hideLoading();
                getView().setError(error);
            }
        });
    }

}
