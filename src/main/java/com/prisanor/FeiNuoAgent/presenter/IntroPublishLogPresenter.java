/*
 * Fetches the published logs for one customer through IntroPublishLogModel. It forwards either the
 * resulting list or the error text to the view attached in the constructor. No loading indicator
 * is handled here.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetLogBean;
import com.prisanor.FeiNuoAgent.i_view.IPublishLogView;
import com.prisanor.FeiNuoAgent.model.IntroPublishLogModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.List;

public class IntroPublishLogPresenter extends BasePresenter<IPublishLogView> {

    private IntroPublishLogModel model;

    public IntroPublishLogPresenter(IPublishLogView view) {
        super();
        attachView(view);
        model = new IntroPublishLogModel();
    }

    public void getLogs(int customerID) {

        // customerID is passed to the model unchanged; each call starts its own request and
        // delivers its own callback.
        model.requestPublishLogs(customerID, new IntroPublishLogModel.IPublishLogCallback() {
            @Override
            public void setList(List<IntroMeetLogBean> list) {
                getView().setList(list);
            }

            @Override
            public void setError(String error) {
                getView().setError(error);
            }
        });

    }
}
