/*
 * Drives the 考察团 screens: each public method shows the view's loading state, posts a form map to a
 * URL from HomeUrlConfig through OkHttp_FTHUtil, and on either callback hands work back through
 * ThreadUtils.setMethod with the stored activity. Inside that runnable the loading state is hidden
 * and the view gets a result. On success the raw response string is parsed by the TastingModel
 * built in the constructor. On failure a toast shows the error text and the view gets null.
 * selecttaseingstatus differs: it turns failure codes into a false flag plus a message and ignores
 * the success body.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.contract.TastingContract;
import com.prisanor.FeiNuoAgent.request.model.TastingModel;

import java.util.HashMap;

import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

/**
 * 考察团Presenter
 */

public class TastingPresenter implements TastingContract.Presenter {
    /**
     * Created once in the constructor with the same view, then reused to parse every successful
     * response.
     */
    private TastingModel model;
    private TastingContract.View view;
    /**
     * Passed to every HTTP call, to ThreadUtils.setMethod for the callbacks, and to
     * ThreadUtils.setToast for error toasts.
     */
    private Activity aty;


    public TastingPresenter(Activity aty, TastingContract.View view) {
        this.aty = aty;
        this.view = view;
        this.model = new TastingModel(this.view);
    }

    @Override
    public void appselecttaseing(int projectid, int page) {
        // Each of the two callback branches below calls hideLoading, so every request that reaches
        // a callback pairs this with one hide.
        view.showLoading();
        String url = HomeUrlConfig.appselecttaseing;
        HashMap map = new HashMap();
        // projectid is sent under the "userid" key. Paging uses the caller's page with a fixed
        // page size of 10.
        map.put("userid", projectid + "");
        map.put("page", page + "");
        map.put("pagesize", "10");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.hideLoading();
                        ThreadUtils.setToast(aty, e);
                        // A null result is how the view learns the request failed, so the view
                        // must accept null here.
                        view.appselecttaseing(null);
                    }
                });
            }

            @Override
            public void onResponse(String callTag, final String response) {
                // The raw body is printed to standard output before it is parsed.
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity aty) {
                        view.hideLoading();
                        // Parsing happens inside the setMethod runnable, so model.appselecttaseing
                        // runs wherever ThreadUtils runs that callback.
                        view.appselecttaseing(model.appselecttaseing(response));
                    }
                });
            }
        });
    }

    @Override
    public void appselecttaseingstatus(int provinceid, int cityid, int areaid, int type) {
        view.showLoading();
        String url = HomeUrlConfig.appselecttaseingstatus;
        HashMap map = new HashMap();
        map.put("provinceid", provinceid + "");
        map.put("cityid", cityid + "");
        map.put("areaid", areaid + "");
        // The type argument is sent under the "userid" key. There is no page or page size for this
        // endpoint.
        map.put("userid", type + "");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.hideLoading();
                        ThreadUtils.setToast(aty, e);
                        view.appselecttaseingstatus(null);
                    }
                });
            }

            @Override
            public void onResponse(String callTag, final String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity aty) {
                        view.hideLoading();
                        view.appselecttaseingstatus(model.appselecttaseingstatus(response));
                    }
                });
            }
        });
    }

    @Override
    public void selecttaseingcombo(int tasingid) {
        view.showLoading();
        String url = HomeUrlConfig.selecttaseingcombo;
        HashMap map = new HashMap();
        // Keys are spelled per endpoint: this one sends taseingid, while selecttaseingstatus and
        // saveorder send taseing_id.
        map.put("taseingid", tasingid + "");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.hideLoading();
                        ThreadUtils.setToast(aty, e);
                        view.selecttaseingcombo(null);
                    }
                });
            }

            @Override
            public void onResponse(String callTag, final String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity aty) {
                        view.hideLoading();
                        view.selecttaseingcombo(model.selecttaseingcombo(response));
                    }
                });
            }
        });
    }

    @Override
    public void selecttaseingstatus(int investID, String nums, String phone) {
        view.showLoading();
        String url = HomeUrlConfig.selecttaseingstatus;
        HashMap map = new HashMap();
        map.put("taseing_id", investID + "");
        // nums and phone are Strings, so appending "" turns a null argument into the text "null"
        // rather than leaving the value empty.
        map.put("count", nums + "");
        map.put("tel", phone + "");

        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, final int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity aty) {
                        view.hideLoading();
                        // -1 passes the error text straight to the view, 505 passes the literal
                        // "505", and the three other listed codes map to fixed messages. For any
                        // code not listed, only the loading state is hidden and the view is not
                        // called.
                        switch (code) {
                            case -1:
                                view.selecttaseingstatus(false, e);
                                break;
                            case 101:
                                view.selecttaseingstatus(false, "\u5f88\u9057\u61be\uff0c\u9884\u7ea6\u7684\u6d3b\u52a8\u5df2\u4e0b\u7ebf\uff0c\u5efa\u8bae\u60a8\u9009\u62e9\u5176\u4ed6\u9879\u76ee\u6d3b\u52a8");
                                break;
                            case 202:
                                view.selecttaseingstatus(false, "\u60a8\u8f93\u5165\u7684\u4eba\u6570\u8d85\u8fc7\u8003\u5bdf\u56e2\u5269\u4f59\u4eba\u6570\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                                break;
                            case 303:
                                view.selecttaseingstatus(false, "\u8be5\u8003\u5bdf\u56e2\u9884\u7ea6\u65f6\u95f4\u5df2\u622a\u6b62\uff0c\u5efa\u8bae\u60a8\u9009\u62e9\u5176\u4ed6\u9879\u76ee\u6d3b\u52a8");
                                break;
                            case 505:
                                view.selecttaseingstatus(false, "505");
                                break;
                        }
                    }
                });
            }

            @Override
            public void onResponse(String callTag, String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity aty) {
                        view.hideLoading();
                        view.selecttaseingstatus(true, "");
                    }
                });
            }
        });

    }

    @Override
    public void saveorder(String name, String phone, int taseing_id, int combo_id, String count, int superior_id, int user_id) {
        view.showLoading();
        String url = HomeUrlConfig.saveorder;
        HashMap map = new HashMap();
        map.put("name", name + "");
        map.put("tel", phone + "");
        map.put("taseing_id", taseing_id + "");
        map.put("combo_id", combo_id + "");
        map.put("count", count + "");
        map.put("superior_id", superior_id + "");
        map.put("user_id", user_id + "");
        // Every order placed through this presenter carries the fixed type "5".
        map.put("type", "5");
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String e, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.hideLoading();
                        ThreadUtils.setToast(aty, e);
                        // A null order result tells the view the save failed; the toast has
                        // already shown the reason.
                        view.saveorder(null);
                    }
                });
            }

            @Override
            public void onResponse(String callTag, final String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity aty) {
                        view.hideLoading();
                        view.saveorder(model.saveorder(response));
                    }
                });
            }
        });
    }

}
