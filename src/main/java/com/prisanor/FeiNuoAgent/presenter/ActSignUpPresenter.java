/*
 * Loads the teams a user has joined through ActSignUpModel, keyed by uid, and hands the list or
 * the error text to the IActSignUpView attached in the constructor.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamBean;
import com.prisanor.FeiNuoAgent.i_view.IActSignUpView;
import com.prisanor.FeiNuoAgent.model.ActSignUpModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.List;

public class ActSignUpPresenter extends BasePresenter<IActSignUpView> {



    private ActSignUpModel mModel;

    public ActSignUpPresenter(IActSignUpView view) {
        attachView(view);
        mModel = new ActSignUpModel();
    }
    /**
     * Requests the joined-team list for uid, not a project list, and shows no loading indicator.
     */
    public void getProjectList(int uid){
        mModel.getJoinTeamList(uid, new ActSignUpModel.ISignUpCallback() {
            @Override
            public void setTeamList(List<ActTeamBean> teams) {
                getView().setTeams(teams);
            }

            @Override
            public void setError(String msg) {
                getView().setErr(msg);
            }
        });
    }

}
