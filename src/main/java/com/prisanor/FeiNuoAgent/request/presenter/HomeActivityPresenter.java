/*
 * Loads home-screen data: the slideshow, paged project lists, and image lists for a project or an
 * evaluation meeting. Each method shows the dialog and sends a GET or form POST to a HomeUrlConfig
 * address. In both callbacks it uses ThreadUtils.setMethod to conceal the dialog and hand a result
 * to the view: null after a toast on failure, or the model's parse of the body on response. Both
 * project queries report through view.selectprojectpage and both image queries through
 * view.get_project_img_list, so a screen that sends both of a pair cannot rely on the callback to
 * say which request answered.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.contract.HomeActivityContract;
import com.prisanor.FeiNuoAgent.request.model.HomeActivityModel;

import java.util.HashMap;
import java.util.Map;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

public class HomeActivityPresenter implements HomeActivityContract.Presenter {
    private Activity aty;
    private HomeActivityContract.View view;
    private HomeActivityModel model;

    /**
     * The model is given the same view that receives the callbacks.
     */
    public HomeActivityPresenter(Activity aty, HomeActivityContract.View view) {
        this.aty = aty;
        this.view = view;
        this.model = new HomeActivityModel(this.view);
    }

    /**
     * 获取广告
     */
    @Override
    public void selectslideshow() {
        view.showDialog();
        String selectslideshow = HomeUrlConfig.selectslideshow;
        // A GET with no parameters; the fixed URL is the only input.
        OkHttp_FTHUtil.Get(aty, selectslideshow, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        // The view must cope with a null slideshow, which is what it gets on any
                        // failure.
                        view.selectslideshow(null);
                    }
                });
            }

            @Override
            public void onResponse(String url, String response) {
                LoggerUtil.i(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        // The model parse runs inside the block given to ThreadUtils.setMethod,
                        // together with the view update, rather than directly in onResponse.
                        view.selectslideshow(model.selectslideshow(response));
                    }
                });
            }
        });
    }

    /**
     * 活动 会议
     *
     * @param page
     */
    @Override
    public void selectprojectpage(int userid, int page) {
        // showDialog runs before the request is queued, and both callbacks conceal the dialog, so
        // each call pairs one show with one conceal.
        view.showDialog();
        String selectprojectpage = HomeUrlConfig.selectprojectpage;
        Map map = new HashMap();
        map.put("userid", "" + userid);
        map.put("page", "" + page);
        // The page size is fixed at 10 here and in selectprojectsingup; only the page number
        // varies between calls.
        map.put("pagesize", "10");
        OkHttp_FTHUtil.Post(aty, selectprojectpage, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        view.selectprojectpage(null);
                    }
                });
            }

            @Override
            public void onResponse(String url, String response) {
                // The body goes to standard output rather than through LoggerUtil.
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        view.selectprojectpage(model.selectprojectpage(response));
                    }
                });
            }
        });
    }

    /**
     * 监听用户是否已经报名
     *
     * @param userid
     * @param page
     */
    @Override
    public void selectprojectsingup(int userid, int page) {
        view.showDialog();
        String selectprojectsingup = HomeUrlConfig.selectprojectsingup;
        Map map = new HashMap();
        map.put("userid", "" + userid);
        map.put("page", "" + page);
        map.put("pagesize", "10");
        // This is the same query as selectprojectpage, with is_singup set to "1" as the only added
        // parameter.
        map.put("is_singup", "1");
        OkHttp_FTHUtil.Post(aty, selectprojectsingup, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        // Failure and response both go to view.selectprojectpage, and the body is
                        // parsed by model.selectprojectpage, so signed-up results reach the view
                        // in the same form as the general list.
                        view.selectprojectpage(null);
                    }
                });
            }

            @Override
            public void onResponse(String url, String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        view.selectprojectpage(model.selectprojectpage(response));
                    }
                });
            }
        });
    }


    @Override
    public void get_project_img_list(int uid, int project_id) {
        view.showDialog();
        String get_project_img_list = HomeUrlConfig.get_project_img_list;
        Map map = new HashMap();
        map.put("uid", "" + uid);
        map.put("project_id", "" + project_id);
        // type is fixed to "1" in both image-list requests.
        map.put("type", "1");
        OkHttp_FTHUtil.Post(aty, get_project_img_list, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        view.get_project_img_list(null);
                    }
                });
            }

            @Override
            public void onResponse(String url, String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        view.get_project_img_list(model.get_project_img_list(response));
                    }
                });
            }
        });
    }


    @Override
    public void get_evaluation_meeting_img_list(int uid, int activity_id) {
        view.showDialog();
        String get_evaluation_meeting_img_list = HomeUrlConfig.get_evaluation_meeting_img_list;
        Map map = new HashMap();
        map.put("uid", "" + uid);
        // Keyed by activity_id instead of project_id; the other parameters match
        // get_project_img_list.
        map.put("activity_id", "" + activity_id);
        map.put("type", "1");
        OkHttp_FTHUtil.Post(aty, get_evaluation_meeting_img_list, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        // Both outcomes are delivered through view.get_project_img_list, but the
                        // response is parsed by model.get_evaluation_meeting_img_list.
                        view.get_project_img_list(null);
                    }
                });
            }

            @Override
            public void onResponse(String url, String response) {
                // This response is passed straight to parsing without being logged first.
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        view.get_project_img_list(model.get_evaluation_meeting_img_list(response));
                    }
                });
            }
        });

    }
}
