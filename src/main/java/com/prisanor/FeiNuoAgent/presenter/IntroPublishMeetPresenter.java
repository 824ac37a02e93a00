/*
 * Publishes a meeting entry through IntroPublishMeetModel and tells the view how it went. The
 * entry is built from text fields, voice and video paths and an owner id. Loading is shown before
 * the request, and each callback branch hides it before delivering the message.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.i_view.IPublishMeetView;
import com.prisanor.FeiNuoAgent.model.IntroPublishMeetModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

public class IntroPublishMeetPresenter extends BasePresenter<IPublishMeetView> {

    private IntroPublishMeetModel model;

    public IntroPublishMeetPresenter(IPublishMeetView view){
        super();
        attachView(view);
        model = new IntroPublishMeetModel();
    }

    /**
     * All eight values reach the model unchanged and in this order; nothing is checked here, so
     * empty or null strings are passed on as given.
     */
    public void publish(String mName,
                        String mAgeBracket,
                        String mAuthor,
                        String mSource,
                        String mContent,
                        String mVoicePath,
                        String mVideoPath,
                        int mOwnerID){

        getView().showLoading();

        // On success the model's message text goes to setSuc, and on failure its error text goes
        // to setError.
        model.publishMeet(mName, mAgeBracket, mAuthor, mSource, mContent, mVoicePath, mVideoPath, mOwnerID, new IntroPublishMeetModel.IPublishMeetCallback() {
            @Override
            public void setSuccess(String message) {
                getView().hideLoading();
                getView().setSuc(message);
            }

            @Override
            public void setError(String error) {
                getView().hideLoading();
                getView().setError(error);
            }
        });
    }

}
