/*
 * Loads training labels and their entries. get_train_label fetches the label data with a
 * parameterless GET. get_train_label_list posts an id, a type and paging to fetch one page of
 * entries. Both show the view's dialog first, then, on either callback, go through
 * ThreadUtils.setMethod with the stored activity and dismiss it with concealDialog. On success the
 * response goes to the TrainingModel built in the constructor. On failure the error is toasted and
 * the view gets null.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.contract.TrainingContract;
import com.prisanor.FeiNuoAgent.request.model.TrainingModel;

import java.util.HashMap;

import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

/**
 * 培训 Presenter
 */

public class TrainingPresenter implements TrainingContract.Presenter {
    /**
     * Built once with the same view and used to parse both endpoints' responses.
     */
    private TrainingModel model;
    private TrainingContract.View view;
    private Activity aty;

    public TrainingPresenter(Activity aty, TrainingContract.View view) {
        this.aty = aty;
        this.view = view;
        this.model = new TrainingModel(this.view);
    }

    @Override
    public void get_train_label_list(String train_id, String label_id, int page) {
        view.showDialog();
        String url = HomeUrlConfig.get_train_label_list;
        HashMap map = new HashMap();
        map.put("id", train_id + "");
        // label_id is sent under the "type" key and train_id under "id". The page size is fixed at
        // 15 per request.
        map.put("type", label_id + "");
        map.put("page", page + "");
        map.put("pagesize", "15");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, e);
                        // Passing null is the failure signal, so the view must handle a null list.
                        view.get_train_label_list(null);
                    }
                });
            }

            @Override
            public void onResponse(String callTag, final String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity aty) {
                        view.concealDialog();
                        view.get_train_label_list(model.get_train_label_list(response));
                    }
                });
            }
        });
    }

    @Override
    public void get_train_label() {
        view.showDialog();
        String url = HomeUrlConfig.get_train_label;
        // Get takes no map, so this endpoint receives no parameters from the client.
        OkHttp_FTHUtil.Get(aty, url, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, e);
                        view.get_train_label(null);
                    }
                });
            }

            @Override
            public void onResponse(String callTag, final String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity aty) {
                        view.concealDialog();
                        // The label data is parsed inside the setMethod runnable before it reaches
                        // the view.
                        view.get_train_label(model.get_train_label(response));
                    }
                });

            }
        });
    }

}
