/*
 * Drives the team-leader screens: each method posts form parameters to an ActUrlConfig endpoint
 * and hands the outcome to a view method. Every call follows the same order: show the view's
 * dialog, build a string HashMap, post with OkHttp_FTHUtil, then route the work through
 * ThreadUtils.setMethod, hide the dialog, and pass the view either the TeamLeaderModel parse of
 * the JSON or null. The presenter keeps no per-request state beyond its three fields. The two
 * order-saving methods add a dialog branch for server codes 101, 202 and 303.
 */
package com.prisanor.FeiNuoAgent.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.i_view.TeamLeaderContract;
import com.prisanor.FeiNuoAgent.model.TeamLeaderModel;
import com.prisanor.FeiNuoAgent.urls.ActUrlConfig;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

import java.util.HashMap;

import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;

public class TeamLeaderPresenter implements TeamLeaderContract.Presenter {
    /**
     * aty is the context for the HTTP call, the toasts and the ThreadUtils hand-off; the confirm
     * dialogs use the activity passed into run instead.
     */
    private Activity aty;
    private TeamLeaderContract.View view;
    private TeamLeaderModel model;

    public TeamLeaderPresenter(Activity aty, TeamLeaderContract.View view) {
        this.aty = aty;
        this.view = view;
        this.model = new TeamLeaderModel(this.view);
    }

    /**
     * Loads registered staff for a user and item; on success the view gets the model's parse, on
     * failure it gets null after a toast.
     */
    @Override
    public void selectregistredleadstaff(int userId, int taseingid) {
        view.showDialog();
        String url = ActUrlConfig.selectregistredleadstaff;
        HashMap<String,String> params = new HashMap<>();
        // Both ids are sent as decimal strings under the keys userid and taseingid, e.g. userId 12
        // becomes "12".
        params.put("userid", userId+"");
        params.put("taseingid", taseingid+"");
        OkHttp_FTHUtil.Post(aty, url, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty,message);
                        // The dialog is already hidden by the time the view receives this null.
                        view.selectregistredleadstaff(null);
                    }
                });
            }
            @Override
            public void onResponse(String url, String json) {
                // The raw response is printed to standard output before parsing.
                System.out.println(json);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        // Hiding the dialog before the parse means an exception thrown by the
                        // model cannot leave the dialog open.
                        view.concealDialog();
                        view.selectregistredleadstaff(model.selectregistredleadstaff(json));
                    }
                });
            }
        });
    }

    /**
     * Same flow and the same two parameters as selectregistredleadstaff, but it uses the
     * agency-subordinate endpoint and its own view callback.
     */
    @Override
    public void selectagencysubordinate(int userId, int taseingid) {
        view.showDialog();
        String url = ActUrlConfig.selectagencysubordinate;
        HashMap<String,String> params = new HashMap<>();
        params.put("userid", userId+"");
        params.put("taseingid", taseingid+"");
        OkHttp_FTHUtil.Post(aty, url, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty,message);
                        view.selectagencysubordinate(null);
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
                        view.selectagencysubordinate(model.selectagencysubordinate(json));
                    }
                });
            }
        });
    }

    /**
     * Sends only taseingid, with no user id.
     */
    @Override
    public void selectleadstaff(int taseingid) {
        view.showDialog();
        String url = ActUrlConfig.selectleadstaff;
        HashMap<String,String> params = new HashMap<>();
        params.put("taseingid", taseingid+"");
        OkHttp_FTHUtil.Post(aty, url, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty,message);
                        view.selectleadstaff(null);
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
                        view.selectleadstaff(model.selectleadstaff(json));
                    }
                });
            }
        });
    }

    /**
     * Creates a lead-staff order. The String arguments leaduserid, count and price are sent as
     * given, and the ints go out as decimal text. The keys lead_userid and user_id use underscores
     * while the others do not, so each key must match what the server reads.
     */
    @Override
    public void saveorderleadstaff(String leaduserid, int taseingid, int comboid, String count, String price, int userid,int type,int number) {
        view.showDialog();
        String url = ActUrlConfig.saveorderleadstaff;
        HashMap<String,String> params = new HashMap<>();
        // Appending "" leaves a String unchanged, but a null argument is sent as the text "null".
        params.put("lead_userid", leaduserid+"");
        params.put("taseingid", taseingid+"");
        params.put("comboid", comboid+"");
        params.put("count", count+"");
        params.put("price", price+"");
        params.put("user_id", userid+"");
        params.put("type", type+"");
        // type and number are ints as well, so type 2 is sent as "2".
        params.put("number", number+"");
        OkHttp_FTHUtil.Post(aty, url, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        // Codes 101, 202 and 303 each show a dialog with the server message and
                        // confirm/cancel labels, and its status callback body is empty. Any other
                        // code is shown as a toast instead.
                        if (code==101){
                            MyDialog.showSureDailog(activity, new String[]{message, "确认", "取消"}, new MyDialog.Recognition() {
                                @Override
                                public void status(int statusCode) {
                                }
                            });
                        }else if (code==202){
                            MyDialog.showSureDailog(activity, new String[]{message, "确认", "取消"}, new MyDialog.Recognition() {
                                @Override
                                public void status(int statusCode) {
                                }
                            });
                        }else if (code==303){
                            MyDialog.showSureDailog(activity, new String[]{message, "确认", "取消"}, new MyDialog.Recognition() {
                                @Override
                                public void status(int statusCode) {
                                }
                            });
                        }else {
                            ThreadUtils.setToast(aty,message);
                        }
                        // This runs after whichever branch fired, so the view receives null for
                        // every failure code.
                        view.saveorderleadstaff(null);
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
                        view.saveorderleadstaff(model.saveorderleadstaff(json));
                    }
                });
            }
        });
    }

    /**
     * Posts only the order id to the ActUrlConfig.saveorderleadstaff address. The result is
     * reported through the model's saveorderleadstaff parse and the view's saveorderleadstaff
     * callback, so the view handles it the same way as a save-order result.
     */
    @Override
    public void orderpaymentleadstaff(int orderid) {
        view.showDialog();
        String url = ActUrlConfig.saveorderleadstaff;
        HashMap<String,String> params = new HashMap<>();
        params.put("orderid", orderid+"");
        OkHttp_FTHUtil.Post(aty, url, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        // Unlike the save methods, this one reports every failure code as a plain
                        // toast.
                        ThreadUtils.setToast(aty,message);
                        view.saveorderleadstaff(null);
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
                        view.saveorderleadstaff(model.saveorderleadstaff(json));
                    }
                });
            }
        });
    }

    /**
     * Takes the same parameters and handles failures the same way as saveorderleadstaff, but posts
     * to the saveorderleadstaffzero endpoint and reports through the view's saveorderleadstaffzero
     * callback.
     */
    @Override
    public void saveorderleadstaffzero(String leaduserid, int taseingid, int comboid, String count, String price, int userid, int type, int number) {
        view.showDialog();
        String url = ActUrlConfig.saveorderleadstaffzero;
        HashMap<String,String> params = new HashMap<>();
        params.put("lead_userid", leaduserid+"");
        params.put("taseingid", taseingid+"");
        params.put("comboid", comboid+"");
        params.put("count", count+"");
        params.put("price", price+"");
        params.put("user_id", userid+"");
        params.put("type", type+"");
        params.put("number", number+"");
        OkHttp_FTHUtil.Post(aty, url, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, final int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        // This is the same three-way code check as in saveorderleadstaff; editing
                        // one copy does not change the other.
                        if (code==101){
                            MyDialog.showSureDailog(activity, new String[]{message, "确认", "取消"}, new MyDialog.Recognition() {
                                @Override
                                public void status(int statusCode) {
                                }
                            });
                        }else if (code==202){
                            MyDialog.showSureDailog(activity, new String[]{message, "确认", "取消"}, new MyDialog.Recognition() {
                                @Override
                                public void status(int statusCode) {
                                }
                            });
                        }else if (code==303){
                            MyDialog.showSureDailog(activity, new String[]{message, "确认", "取消"}, new MyDialog.Recognition() {
                                @Override
                                public void status(int statusCode) {
                                }
                            });
                        }else {
                            ThreadUtils.setToast(aty,message);
                        }
                        view.saveorderleadstaffzero(null);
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
                        // The response goes through the same model method as saveorderleadstaff,
                        // so both view callbacks take that method's result type.
                        view.saveorderleadstaffzero(model.saveorderleadstaff(json));
                    }
                });
            }
        });
    }
}
