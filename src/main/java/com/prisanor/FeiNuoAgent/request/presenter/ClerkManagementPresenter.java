/*
 * Sends clerk and shop-owner requests as form POSTs and turns each reply into a view callback.
 * Each public method shows the view's dialog, builds a map of string parameters and posts it to a
 * URL from ClerkManagementConfig. Both the failure and the response callback hand their work to
 * ThreadUtils.setMethod with the activity, conceal the dialog and call the view method of the same
 * name. The model parses the list and detail replies, while update and save only report true or
 * false.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.ClerkManagementConfig;
import com.prisanor.FeiNuoAgent.request.contract.ClerkManagementContract;
import com.prisanor.FeiNuoAgent.request.model.ClerkManagementModel;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;

/**
 * Each request starts with showDialog and both of its callbacks call concealDialog first, so the
 * dialog opened for a request is closed whether it failed or returned.
 */
public class ClerkManagementPresenter implements ClerkManagementContract.Presenter{
    /**
     * The activity is passed to every Post and every ThreadUtils call, and is the context for the
     * failure toast.
     */
    private Activity aty;
    private ClerkManagementContract.View view;
    private ClerkManagementModel model;
    public ClerkManagementPresenter(Activity aty, ClerkManagementContract.View view){
        this.aty=aty;
        this.view=view;
        // The model shares this view instance; here it is called with the raw response text to
        // build the objects the view receives.
        this.model=new ClerkManagementModel(this.view);
    }
    @Override
    public void get_clerk_list_232(int uid) {
        view.showDialog();
        String url= ClerkManagementConfig.get_clerk_list_232;
        Map map=new HashMap();
        // The int becomes text by string concatenation, so uid 7 is sent as "7"; every parameter
        // in this class travels as a string.
        map.put("uid",""+uid);
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        // On failure the toast shows the HTTP layer's message, then both list
                        // callbacks get null so the screen can clear or skip its data; the code
                        // argument is not used.
                        view.concealDialog();
                        ThreadUtils.setToast(aty,message);
                        view.get_clerk_list_232(null);
                        view.getFileBeans(null);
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
                        // One response string feeds two parses: the clerk list and the file beans
                        // are both read from the same body, in that order.
                        view.get_clerk_list_232(model.get_clerk_list_232(response));
                        view.getFileBeans(model.getFileBeans(response));
                    }
                });
            }
        });
    }
    @Override
    public void get_clerk_info_232(int uid) {
        view.showDialog();
        String url= ClerkManagementConfig.get_clerk_info_232;
        Map map=new HashMap();
        map.put("uid",""+uid);
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty,message);
                        view.get_clerk_info_232(null);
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
                        view.get_clerk_info_232(model.get_clerk_info_232(response));
                    }
                });
            }
        });
    }
    @Override
    public void get_shopowner_list(int id) {
        view.showDialog();
        // Unlike the clerk requests, this one is keyed by "id" rather than "uid".
        String url= ClerkManagementConfig.get_shopowner_list;
        Map map=new HashMap();
        map.put("id",""+id);
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty,message);
                        view.get_shopowner_list(null);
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
                        view.get_shopowner_list(model.get_shopowner_list(response));
                    }
                });
            }
        });
    }
    @Override
    public void update_clerk_232(int uid,int type, int store, int id,String identity) {
        view.showDialog();
        String url= ClerkManagementConfig.update_clerk_232;
        Map map=new HashMap();
        map.put("uid",""+uid);
        map.put("type",""+type);
        map.put("store",""+store);
        map.put("id",""+id);
        // identity is a String, so a null identity is posted as the text "null" by the
        // concatenation rather than left out.
        map.put("identity",""+identity);
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty,message);
                        view.update_clerk_232(false);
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
                        // The body is only logged; any reply that reaches onResponse counts as
                        // success, so the view gets true without the model reading it.
                        view.update_clerk_232(true);
                    }
                });
            }
        });
    }
    @Override
    public void save_clerk_232(int uid, String name, String tel, String identity, int type, int store) {
        view.showDialog();
        String url= ClerkManagementConfig.save_clerk_232;
        Map map=new HashMap();
        map.put("uid",""+uid);
        // name, tel and identity are concatenated like the ints, so a null value is posted as
        // "null".
        map.put("name",""+name);
        map.put("tel",""+tel);
        map.put("identity",""+identity);
        map.put("type",""+type);
        map.put("store",""+store);
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty,message);
                        // Failure reports false after the toast, the same way update_clerk_232
                        // does.
                        view.save_clerk_232(false);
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
                        view.save_clerk_232(true);
                    }
                });
            }
        });
    }
}
