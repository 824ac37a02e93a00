/*
 * Asks IntroChooseMeetModel for the meeting list and forwards either the list or the error message
 * to the view attached in the constructor. No loading indicator is shown or hidden here, so any
 * progress display is up to the view.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroChooseMeetBean;
import com.prisanor.FeiNuoAgent.i_view.IChooseMeetView;
import com.prisanor.FeiNuoAgent.model.IntroChooseMeetModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.List;

public class IntroChooseMeetPresenter extends BasePresenter<IChooseMeetView> {

    private IntroChooseMeetModel model;

    public IntroChooseMeetPresenter(IChooseMeetView view){
        attachView(view);
        model = new IntroChooseMeetModel();
    }

    public void getMeet(){
        // No arguments are sent; whichever callback the model invokes decides whether the view
        // gets setList or setError.
        model.getMeet(new IntroChooseMeetModel.IChooseMeetCallback() {
            @Override
            public void setList(List<IntroChooseMeetBean> list) {
                getView().setList(list);
            }

            @Override
            public void setError(String mError) {
                getView().setError(mError);
            }
        });

    }

}
