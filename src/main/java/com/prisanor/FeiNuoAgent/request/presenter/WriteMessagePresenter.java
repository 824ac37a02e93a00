/*
 * Saves a message through selecttrends. It posts a form map to HomeUrlConfig.savemessage and
 * reports back to the view as an int status, not a parsed object. The view's dialog is shown first
 * and dismissed with concealDialog inside a ThreadUtils.setMethod runnable on either callback.
 * Success gives the view 0. Failure toasts the error and gives it -1.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.contract.WriteMessageContract;
import com.prisanor.FeiNuoAgent.request.model.WriteMessageModel;

import java.util.HashMap;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

public class WriteMessagePresenter implements WriteMessageContract.Presenter {
    private WriteMessageModel model;
    private WriteMessageContract.View view;
    private Activity aty;


    public WriteMessagePresenter(Activity aty, WriteMessageContract.View view) {
        this.aty = aty;
        this.view = view;
        this.model = new WriteMessageModel(this.view);
    }


    @Override
    public void selecttrends(int projectid, int order_id, String msg, int isOrder) {
        view.showDialog();
        String url = HomeUrlConfig.savemessage;
        HashMap map = new HashMap();
        // Parameter names differ from the keys sent: projectid goes out as user_id, order_id as
        // project_id, and isOrder as type.
        map.put("user_id", projectid + "");
        map.put("project_id", order_id + "");
        map.put("content", msg + "");
        // xm_id is read from HomeRequestField for the stored activity at call time, not passed in
        // by the caller.
        map.put("xm_id", "" + HomeRequestField.getProjectId(aty));
        map.put("type", isOrder + "");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, e);
                        view.selecttrends(-1);
                    }
                });
            }

            @Override
            public void onResponse(String callTag, final String response) {
                // The response is only logged and its content is not checked, so any response
                // reaching this callback reports success (0) to the view.
                LoggerUtil.i(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity aty) {
                        view.concealDialog();
                        view.selecttrends(0);
                    }
                });
            }
        });
    }

}
