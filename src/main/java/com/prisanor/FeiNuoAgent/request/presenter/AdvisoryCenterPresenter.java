/*
 * Runs the advisory center's three server calls: fetch the message list, fetch paged history
 * between two users, and send a message. Each call shows the view's loading state, posts form
 * fields through OkHttp_FTHUtil, and handles both callbacks through ThreadUtils.setMethod with the
 * activity. On failure the loading state is hidden, the error text is toasted and the view
 * receives null. On success the raw body is logged, parsed by the AdvisoryCenterModel built in the
 * constructor, and the parsed result goes to the view.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.AdvisoryCenterUri;
import com.prisanor.FeiNuoAgent.request.contract.AdvisoryCenterContract;
import com.prisanor.FeiNuoAgent.request.model.AdvisoryCenterModel;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

import java.util.HashMap;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;

public class AdvisoryCenterPresenter implements AdvisoryCenterContract.Presenter {
    private Activity aty;
    private AdvisoryCenterContract.View view;
    private AdvisoryCenterModel model;

    public AdvisoryCenterPresenter(Activity aty, AdvisoryCenterContract.View view) {
        this.aty = aty;
        this.view = view;
        // The model gets the same view, so presenter and model refer to one screen.
        this.model = new AdvisoryCenterModel(this.view);
    }

    @Override
    public void getmsglist(int uid) {
        view.showLoading();
        String url = AdvisoryCenterUri.getmsglist;
        HashMap<String, String> map = new HashMap<>();
        // Form values are all strings, so integers are sent as their decimal text; uid 12 becomes
        // "12".
        map.put("uid", uid + "");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.hideLoading();
                        ThreadUtils.setToast(aty, e);
                        view.getmsglist(null);
                    }
                });
            }

            @Override
            public void onResponse(String code, final String response) {
                LoggerUtil.i(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.hideLoading();
                        view.getmsglist(model.getmsglist(response));
                    }
                });
            }
        });
    }

    /**
     * The second user id is sent as receiver_uid, and page, pagesize and miniid are forwarded with
     * no range check, so zero or negative values reach the server as they are.
     */
    @Override
    public void gethistorymsg(int uid, int uid2, int page, int pagesize, int miniid) {
        view.showLoading();
        String url = AdvisoryCenterUri.gethistorymsg;
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        map.put("receiver_uid", uid2 + "");
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        map.put("miniid", miniid + "");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.hideLoading();
                        ThreadUtils.setToast(aty, e);
                        view.gethistorymsg(null);
                    }
                });
            }

            @Override
            public void onResponse(String code, final String response) {
                LoggerUtil.i(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.hideLoading();
                        view.gethistorymsg(model.gethistorymsg(response));
                    }
                });
            }
        });
    }

    /**
     * Unlike the list calls, the view also gets a success flag: false with null on failure, and
     * true with whatever model.save returns on success, even if that parsed value is null.
     */
    @Override
    public void save(String content, int uid, int uid2) {
        view.showLoading();
        String url = AdvisoryCenterUri.save;
        HashMap<String, String> map = new HashMap<>();
        // Appending "" turns a null content into the text "null" rather than throwing.
        map.put("content", content + "");
        map.put("uid", uid + "");
        map.put("receiver_uid", uid2 + "");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.hideLoading();
                        ThreadUtils.setToast(aty, e);
                        view.save(false, null);
                    }
                });
            }

            @Override
            public void onResponse(String code, final String response) {
                LoggerUtil.i(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.hideLoading();
                        view.save(true, model.save(response));
                    }
                });
            }
        });
    }
}
