/*
 * Fetches one detail record by id from the server and hands the parsed result to a view. The
 * presenter shows the view's loading dialog and posts the id with OkHttp_FTHUtil. In either
 * callback it routes the view work through ThreadUtils.setMethod, hides the dialog, and calls
 * view.selecttaseingdetile: with the model's parse of the response JSON on success, or with null
 * after a toast of the message on failure.
 */
package com.prisanor.FeiNuoAgent.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.i_view.TeamLeaderDescriptionContract;
import com.prisanor.FeiNuoAgent.model.TeamLeaderDescriptionModel;
import com.prisanor.FeiNuoAgent.urls.ActUrlConfig;

import java.util.HashMap;

import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

public class TeamLeaderDescriptionPresenter implements TeamLeaderDescriptionContract.Presenter {
    private Activity aty;
    private TeamLeaderDescriptionContract.View view;

    private TeamLeaderDescriptionModel model;

    public TeamLeaderDescriptionPresenter(Activity aty, TeamLeaderDescriptionContract.View view) {
        this.aty = aty;
        this.view = view;

        // The model is given the same view instance that the presenter drives.
        this.model = new TeamLeaderDescriptionModel(this.view);
    }

    @Override
    public void selecttaseingdetile(int taseingid) {
        view.showDialog();
        String url = ActUrlConfig.selecttaseingdetile;
        HashMap<String,String> params = new HashMap<>();
        // The int id is sent as its decimal text, e.g. 57 becomes "57".
        params.put("id", taseingid+"");
        OkHttp_FTHUtil.Post(aty, url, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty,message);
                        // Null is the failure signal, so the view has to handle it as well as a
                        // parsed result.
                        view.selecttaseingdetile(null);
                    }
                });
            }
            @Override
            public void onResponse(String url, String json) {
                System.out.println(json);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        view.selecttaseingdetile(model.selecttaseingdetile(json));
                    }
                });
            }
        });
    }
}
