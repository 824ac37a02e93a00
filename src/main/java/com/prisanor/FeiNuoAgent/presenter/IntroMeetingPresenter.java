/*
 * Lists a customer's meetings and deletes single meetings through IntroMeetingModel, relaying each
 * outcome to the view attached in the constructor. Both requests report failures through the same
 * setError, so that callback alone does not tell the view which request failed. No loading state
 * is managed here.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetBean;
import com.prisanor.FeiNuoAgent.i_view.IMeetingView;
import com.prisanor.FeiNuoAgent.model.IntroMeetingModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.List;

public class IntroMeetingPresenter extends BasePresenter<IMeetingView> {

    private IntroMeetingModel model;

    public IntroMeetingPresenter(IMeetingView view){
        super();
        attachView(view);
        model = new IntroMeetingModel();
    }

    public void getMeetings(int customerID){
        // The list is passed to the view as the model returns it, with no filtering or sorting
        // here.
        model.requestMeetings(customerID, new IntroMeetingModel.IMeetListCallback() {
            @Override
            public void setList(List<IntroMeetBean> list) {
                getView().setList(list);
            }

            @Override
            public void setError(String error) {
                getView().setError(error);
            }
        });
    }

    public void deleteMeet(int meetingID){
        // A successful delete passes the model's message through setSuccess; the meeting list is
        // not reloaded here, so the view must call getMeetings again to refresh it.
        model.deleteMeet(meetingID, new IntroMeetingModel.IDeleteMeetCallback() {
            @Override
            public void setSuccess(String message) {
                getView().setSuccess(message);
            }

            @Override
            public void setError(String error) {
                getView().setError(error);
            }
        });
    }

}
