/*
 * Sends one appointment request for a customer through IntroAppointCustomerModel and relays the
 * outcome to the view. The view is attached in the constructor, so appoint can use getView at
 * once. Loading is shown before the request, and each callback branch hides it before passing on
 * the result.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.i_view.IAppointCustomerView;
import com.prisanor.FeiNuoAgent.model.IntroAppointCustomerModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

public class IntroAppointCustomerPresenter extends BasePresenter<IAppointCustomerView> {


    private IntroAppointCustomerModel model;

    public IntroAppointCustomerPresenter(IAppointCustomerView view) {
        super();
        attachView(view);
        model = new IntroAppointCustomerModel();
    }

    public void appoint(int id, String name, String mobile, String purpose) {
        getView().showLoading();
        // setSuc hands the model's scene value to the view unchanged, and setError hands on the
        // error text the same way.
        model.appoint(id, name, mobile, purpose, new IntroAppointCustomerModel.IAppointCustomerCallback() {
            @Override
            public void setSuc(int scene) {
                getView().hideLoading();
                getView().setSuc(scene);
            }

            @Override
            public void setError(String error) {
                getView().hideLoading();
                getView().setError(error);
            }
        });
    }

}
