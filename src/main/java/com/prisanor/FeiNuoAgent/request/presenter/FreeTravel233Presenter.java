/*
 * Submits an application to a project and checks whether a phone number is already signed up, both
 * as form POSTs to ClerkSaUri addresses. Each method shows the dialog and posts its parameters.
 * Either callback passes its work to ThreadUtils.setMethod, conceals the dialog and calls the
 * matching view method with raw text. The model does not parse these replies; the view gets a
 * status code or flag plus the message or body.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.ClerkSaUri;
import com.prisanor.FeiNuoAgent.request.contract.FreeTravel233Contract;
import com.prisanor.FeiNuoAgent.request.model.FreeTravel233Model;

import java.util.HashMap;
import java.util.Map;

import telvofen.dcloud.io.basis.utils.IPConfigurationUtil;
import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

public class FreeTravel233Presenter implements FreeTravel233Contract.Presenter {
    private Activity aty;
    private FreeTravel233Contract.View view;
    private FreeTravel233Model model;
    /**
     * Built once when the class loads, by appending a path to the address from
     * IPConfigurationUtil.getIp().
     */
    public static String set_user_apply_chief_233= IPConfigurationUtil.getIp()+"/projectbpm/set_user_apply_chief_233";
    public FreeTravel233Presenter(Activity aty, FreeTravel233Contract.View view){
        this.aty=aty;
        this.view=view;
        this.model=new FreeTravel233Model(this.view);
    }
    @Override
    public void set_user_apply_chief_233(int pid, int uid, String data) {
        view.showDialog();
        // The request goes to ClerkSaUri.set_user_apply_chief_233, not to the static field of this
        // class.
        String url=ClerkSaUri.set_user_apply_chief_233;
        Map map=new HashMap();
        map.put("pid",""+pid);
        map.put("uid",""+uid);
        // The channel is a fixed literal, not a parameter, so every application carries the same
        // value.
        map.put("channel",""+"金诺");
        map.put("data",""+data);
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        // code 250 is passed to the view without a toast
                        if (url.contains("projectbpm/set_user_apply_chief_233")&&code==250){
                            view.set_user_apply_chief_233(code,message);
                          }else{
                            ThreadUtils.setToast(aty,message);
                            // Any other failure code shows the message as a toast first; in both
                            // branches the view receives the real code and message.
                            view.set_user_apply_chief_233(code,message);
                        }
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
                        // Success uses the fixed code 200 and the unparsed body, so the view tells
                        // outcomes apart by code, for example 250 from onFailure against 200 here.
                        view.set_user_apply_chief_233(200,response);
                    }
                });
            }
        });
    }
    @Override
    public void is_rep_sign(int pid, String tel) {
        view.showDialog();
        String is_rep_sign=ClerkSaUri.is_rep_sign;
        Map map=new HashMap();
        map.put("pid",pid+"");
        map.put("tel",tel+"");
        OkHttp_FTHUtil.Post(aty, is_rep_sign, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty,message);
                        // Results arrive as a flag: false with the error message here, or true
                        // with the raw body from onResponse.
                        view.is_rep_sign(false,message);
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
                        view.is_rep_sign(true,response);
                    }
                });
            }
        });

    }
}
