/*
 * Fetches the available publishing modules from IntroPublishMeetModuleModel and forwards either
 * the list or the error message to the view attached in the constructor. The request takes no
 * parameters and shows no loading state.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroPublishMeetModulesBean;
import com.prisanor.FeiNuoAgent.i_view.IPublishMeetModuleView;
import com.prisanor.FeiNuoAgent.model.IntroPublishMeetModuleModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.List;

public class IntroPublishMeetModulesPresenter extends BasePresenter<IPublishMeetModuleView> {

    private IntroPublishMeetModuleModel model;

    public IntroPublishMeetModulesPresenter(IPublishMeetModuleView view){
        super();
        attachView(view);
        model = new IntroPublishMeetModuleModel();
    }

    public void getModules(){
        // Each call starts a new request, and its result replaces the view's list through setList.
        model.requestModule(new IntroPublishMeetModuleModel.IPublishModulesCallback() {
            @Override
            public void setList(List<IntroPublishMeetModulesBean> list) {
                getView().setList(list);
            }

            @Override
            public void setError(String error) {
                getView().setError(error);
            }
        });

    }

}
