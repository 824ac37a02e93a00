/*
 * Each Presenter call has a View callback of the same name, and those names match the endpoints in
 * AdvisoryCenterUri. The Model turns the raw reply string into the type that callback takes.
 */
package com.prisanor.FeiNuoAgent.request.contract;

import com.prisanor.FeiNuoAgent.request.entity.HistoryMsg;
import com.prisanor.FeiNuoAgent.request.entity.MsgList;
import com.prisanor.FeiNuoAgent.request.entity.SendBackInfo;

import java.util.List;

/**
 * The View receives the results and the Presenter starts the requests; the Model parses the replies.
 */
public interface AdvisoryCenterContract {

    interface View {
        void showLoading();

        void hideLoading();

        void getmsglist(List<MsgList> msgList);

        void gethistorymsg(HistoryMsg historyMsg);

        /**
         * The View receives an isok flag alongside the parsed SendBackInfo, so it learns whether
         * the send succeeded separately from the reply body.
         */
        void save(boolean isok,SendBackInfo sendBackInfo);
    }

    interface Model {
        List<MsgList> getmsglist(String mJsonStr);
        HistoryMsg gethistorymsg(String mJsonStr);
        SendBackInfo save(String mJsonStr);
    }

    interface Presenter {
        void getmsglist(int userId);

        void gethistorymsg(int pageNum, int pageSize, int userId, int receiveUserId, int projectId);

        void save(String route, int msgType, int receiveUserId);
    }

}
