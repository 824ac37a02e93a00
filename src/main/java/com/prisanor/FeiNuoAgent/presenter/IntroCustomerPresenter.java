/*
 * Attaches a customer view in its constructor and passes a customer id on to
 * IntroCustomerModel.requestMeetings. No callback is supplied, so nothing in this presenter
 * reports a result or an error back to the view.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.i_view.ICustomerView;
import com.prisanor.FeiNuoAgent.model.IntroCustomerModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

public class IntroCustomerPresenter extends BasePresenter<ICustomerView> {

    private IntroCustomerModel model;

    public IntroCustomerPresenter(ICustomerView view){
        super();
        attachView(view);
        model = new IntroCustomerModel();
    }

    public void getCustomer(int customerID){

        model.requestMeetings(customerID);
    }

}
