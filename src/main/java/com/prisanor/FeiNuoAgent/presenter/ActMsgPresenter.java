/*
 * Asks ActMsgModel for a user's message count and message list by uid, and forwards each result,
 * or the error text, to the attached IActMsgView. The two calls are independent of each other, and
 * neither one shows a loading indicator.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.adapter.bean.ActMsgBean;
import com.prisanor.FeiNuoAgent.i_view.IActMsgView;
import com.prisanor.FeiNuoAgent.model.ActMsgModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.List;

public class ActMsgPresenter extends BasePresenter<IActMsgView> {

    private ActMsgModel mModel;

    public ActMsgPresenter(IActMsgView view) {
        attachView(view);
        mModel = new ActMsgModel();
    }
    /**
     * The count arrives as an int and goes to setMsgNum unchanged. Errors from either call share
     * the view's setErr.
     */
    public void getMsgNum(int uid){
        mModel.getMsg(uid, new ActMsgModel.IMsgCallback() {
            @Override
            public void setMsgNum(int num) {
                getView().setMsgNum(num);
            }

            @Override
            public void setError(String msg) {
                getView().setErr(msg);
            }
        });
    }
    public void getMsgList(int uid){
        mModel.getMsgList(uid, new ActMsgModel.IMsgListCallback() {
            @Override
            public void setError(String msg) {
                getView().setErr(msg);
            }

            @Override
            public void setMsgList(List<ActMsgBean> list) {
                getView().setMsgList(list);
            }
        });
    }
}
