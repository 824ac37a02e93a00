/*
 * Loads announcements for the signed-in user: a page of notices, or a single notice by id. Both
 * calls take the user id from HomeRequestField for the activity, open the view's dialog, post the
 * form with OkHttp_FTHUtil and handle the reply through ThreadUtils.setMethod. A failure closes
 * the dialog, toasts the error and gives the view null. A success prints the raw body, closes the
 * dialog and passes the AnnouncementModel's parsed result to the view.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.contract.AnnouncementContract;
import com.prisanor.FeiNuoAgent.request.model.AnnouncementModel;

import java.util.HashMap;

import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

public class AnnouncementPresenter implements AnnouncementContract.Presenter {
    private Activity aty;
    private AnnouncementContract.View view;
    private AnnouncementModel model;

    public AnnouncementPresenter(Activity aty, AnnouncementContract.View view) {
        this.aty = aty;
        this.view = view;
        this.model = new AnnouncementModel(this.view);
    }

    @Override
    public void getnotice(int page) {
        view.showDialog();
        String url = HomeUrlConfig.getnotice;
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", HomeRequestField.getUserId(aty) + "");
        // The notice category is fixed at "3" and the page size at 15, so only the page number
        // varies; getnotice(2) sends page=2 with pagesize=15.
        map.put("type", "3");
        map.put("pagesize", "15");
        map.put("page", page + "");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, e);
                        view.getnotice(null);
                    }
                });
            }

            @Override
            public void onResponse(String code, final String response) {
                // The raw reply is printed to standard output before the view work is handed to
                // ThreadUtils.
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        view.getnotice(model.getnotice(response));
                    }
                });
            }
        });
    }

    /**
     * Sends the notice id together with the current user id; view.getidnotice then receives the
     * parsed notice, or null when the request fails.
     */
    @Override
    public void getidnotice(int id) {
        view.showDialog();
        String url = HomeUrlConfig.getidnotice;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("uid", HomeRequestField.getUserId(aty) + "");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, e);
                        view.getidnotice(null);
                    }
                });
            }

            @Override
            public void onResponse(String code, final String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        model.getidnotice(response);
                        view.getidnotice(model.getidnotice(response));
                    }
                });
            }
        });
    }
}
