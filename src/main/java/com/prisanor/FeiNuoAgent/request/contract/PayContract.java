/*
 * The Model parses only the payment reply, turning it into Pay. pay0_call_back hands the View a
 * boolean alone; its name matches the HomeUrlConfig URL that ends in ?id=.
 */
package com.prisanor.FeiNuoAgent.request.contract;

import com.prisanor.FeiNuoAgent.request.entity.Pay;

public interface PayContract {

    interface View {
        void showLoading();

        void hideLoading();

        void apporderpayment(Pay pay);

        void pay0_call_back(boolean tag);
    }

    interface Model {
        Pay apporderpayment(String message);
    }

    interface Presenter {
        void apporderpayment(int orderId);

        void pay0_call_back(int id);
    }

}
