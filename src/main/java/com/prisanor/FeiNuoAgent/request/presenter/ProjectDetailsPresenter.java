/*
 * Loads the parts of a project's detail screen from the server, one request per public method, and
 * hands each result to the view. Every method follows the same path: it shows the view's dialog,
 * then builds a URL from HomeUrlConfig. It either appends IDs to that URL for a GET or fills a
 * form map for a POST, and sends the request through OkHttp_FTHUtil. Both callbacks run their work
 * through ThreadUtils.setMethod with the stored activity, conceal the dialog and call the view
 * method of the same name. On success the raw response text first goes through the
 * ProjectDetailsModel method of that name; on failure the message is toasted and the view gets
 * null.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.contract.ProjectDetailsContract;
import com.prisanor.FeiNuoAgent.request.model.ProjectDetailsModel;

import java.util.HashMap;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

public class ProjectDetailsPresenter implements ProjectDetailsContract.Presenter {

    /**
     * Activity handed to every OkHttp_FTHUtil call and to ThreadUtils for the callbacks and
     * toasts.
     */
    private Activity aty;
    private ProjectDetailsContract.View view;
    /**
     * Created from the same view the presenter reports to; it turns each raw response string into
     * the object passed to the matching view method.
     */
    private ProjectDetailsModel model;

    /**
     * Only stores the activity and view and builds the model, so no request is sent until one of
     * the methods below is called.
     */
    public ProjectDetailsPresenter(Activity aty, ProjectDetailsContract.View view) {
        this.aty = aty;
        this.view = view;
        model = new ProjectDetailsModel(this.view);
    }

    /**
     * GETs the details of one project with no form parameters: the ID is appended as a path
     * segment, so projectid 12 requests HomeUrlConfig.projectdetile + "/12".
     */
    @Override
    public void projectdetile(int projectid) {
        // The dialog is shown before the request is sent, and whichever callback runs conceals it
        // before anything reaches the view.
        view.showDialog();
        //创建地址
        String newUrl = HomeUrlConfig.projectdetile + "/" + projectid;
        //请求
        OkHttp_FTHUtil.Get(aty, newUrl, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int d) {
                // On failure the dialog is hidden and the message is toasted, and
                // view.projectdetile is still called, with null, so the view must cope with a null
                // argument.
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        view.projectdetile(null);
                    }
                });
            }

            @Override
            public void onResponse(String tag, String message) {
                // The raw response is logged before parsing, so the log shows exactly the text the
                // model receives.
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        // Parsing happens inside the same ThreadUtils callback, after the dialog
                        // is hidden, and the model's return value goes straight to the view.
                        view.projectdetile(model.projectdetile(message));
                    }
                });
            }
        });
    }

    /**
     * POSTs a paged trends query: project_id, type and page come from the arguments and pagesize
     * is fixed, so projectid 7, type 1, pagenum 2 sends project_id=7, type=1, pagesize=20, page=2.
     */
    @Override
    public void selecttrends(int projectid, int type, int pagenum) {
        view.showDialog();
        //创建地址
        String newUrl = HomeUrlConfig.selecttrends;
        //表单参数
        HashMap<String, String> params = new HashMap<>();
        // This endpoint's key is project_id with an underscore, unlike the projectid key the other
        // POST methods in this class send.
        params.put("project_id", projectid + "");
        params.put("type", type + "");
        params.put("type", type + "");
        params.put("pagesize", "20");
        // Each int becomes a form string by concatenation with an empty string, so pagenum 3 is
        // sent as "3".
        params.put("page", pagenum + "");

        //请求
        OkHttp_FTHUtil.Post(aty, newUrl, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int d) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        // Failure still reaches the view, with null in place of parsed trends.
                        view.selecttrends(null);
                    }
                });
            }

            @Override
            public void onResponse(String tag, String message) {
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        view.selecttrends(model.selecttrends(message));
                    }
                });
            }
        });

    }

    /**
     * GETs with two path segments in a fixed order: projectid 12 and type_id 3 request
     * HomeUrlConfig.typemassage + "/12/3".
     */
    @Override
    public void typemassage(int projectid, int type_id) {
        view.showDialog();
        //创建地址
        String newUrl = HomeUrlConfig.typemassage + "/" + projectid + "/" + type_id;
        //请求
        OkHttp_FTHUtil.Get(aty, newUrl, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int d) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        // A null here tells view.typemassage that no parsed result is available.
                        view.typemassage(null);
                    }
                });
            }

            @Override
            public void onResponse(String tag, String message) {
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        view.typemassage(model.typemassage(message));
                    }
                });
            }
        });

    }

    /**
     * POSTs the rendering list for a project under the projectid key, with pagesize fixed at 20
     * and page taken from pagenum.
     */
    @Override
    public void selectrendering(int projectid, int pagenum) {
        view.showDialog();
        //创建地址
        String newUrl = HomeUrlConfig.selectrendering;
        //表单参数
        HashMap<String, String> params = new HashMap<>();
        params.put("projectid", projectid + "");
        params.put("pagesize", "20");
        params.put("page", pagenum + "");

        //请求
        OkHttp_FTHUtil.Post(aty, newUrl, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int d) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        view.selectrendering(null);
                    }
                });
            }

            @Override
            public void onResponse(String tag, String message) {
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        // The model's selectrendering result is passed straight to the view method
                        // of the same name.
                        view.selectrendering(model.selectrendering(message));
                    }
                });
            }
        });

    }

    /**
     * POSTs the paged video list with the same projectid, pagesize and page keys as
     * selectrendering, plus a type key.
     */
    @Override
    public void selectvideo(int projectid, int pagenum) {
        view.showDialog();
        //创建地址
        String newUrl = HomeUrlConfig.selectvideo;
        //表单参数
        HashMap<String, String> params = new HashMap<>();
        params.put("projectid", projectid + "");
        // type is always "2" here, so callers cannot choose it, unlike selecttrends where type
        // comes from the argument.
        params.put("type", "2");
        params.put("pagesize", "20");
        params.put("page", pagenum + "");

        //请求
        OkHttp_FTHUtil.Post(aty, newUrl, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int d) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        view.selectvideo(null);
                    }
                });
            }

            @Override
            public void onResponse(String tag, String message) {
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        view.selectvideo(model.selectvideo(message));
                    }
                });
            }
        });

    }

    /**
     * Same form shape as selectrendering, aimed at HomeUrlConfig.selecthousetype: projectid,
     * pagesize 20 and the given page.
     */
    @Override
    public void selecthousetype(int projectid, int pagenum) {
        view.showDialog();
        //创建地址
        String newUrl = HomeUrlConfig.selecthousetype;
        //表单参数
        HashMap<String, String> params = new HashMap<>();
        params.put("projectid", projectid + "");
        params.put("pagesize", "20");
        params.put("page", pagenum + "");

        //请求
        OkHttp_FTHUtil.Post(aty, newUrl, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int d) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        view.selecthousetype(null);
                    }
                });
            }

            @Override
            public void onResponse(String tag, String message) {
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        view.selecthousetype(model.selecthousetype(message));
                    }
                });
            }
        });

    }

    /**
     * POSTs only the project ID; no page or pagesize keys are added, unlike the list methods
     * above.
     */
    @Override
    public void selectzonebit(int projectid) {
        view.showDialog();
        //创建地址
        String newUrl = HomeUrlConfig.selectzonebit;
        //表单参数
        HashMap<String, String> params = new HashMap<>();
        params.put("projectid", projectid + "");

        //请求
        OkHttp_FTHUtil.Post(aty, newUrl, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int d) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        view.selectzonebit(null);
                    }
                });
            }

            @Override
            public void onResponse(String tag, String message) {
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        // The dialog is concealed before the parsed result reaches the view, the
                        // same order every callback in this class uses.
                        view.selectzonebit(model.selectzonebit(message));
                    }
                });
            }
        });

    }
}
