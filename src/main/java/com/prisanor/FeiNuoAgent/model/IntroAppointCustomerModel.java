/*
 * Sends a booking for a meeting: appoint posts the meeting id, nickname, num, phone and stored
 * user id, then reads the JSON reply and calls either setSuc(200) or setError with the server's
 * msg.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.i_view.IBaseMeet;
import com.prisanor.FeiNuoAgent.urls.IntroUrls;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 约见model层
 */
public class IntroAppointCustomerModel {

    public void appoint(int meetId, String nickname, String num, String phone, IAppointCustomerCallback iCallback) {
        String url = IntroUrls.appointCustomer;

        Map<String, String> map = new HashMap<>();
        // With no "userId" saved in SpUtil, the default -1 is sent as uid "-1".
        int userId = SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1);
        map.put("meeting_id", "" + meetId);
        map.put("nickname", nickname);
        map.put("num", num);
        map.put("phone", phone);
        map.put("uid", "" + userId);

        HttpUtils.sendPostHttp(url, map, new HttpUtils.HttpRequestCallback() {
            @Override
            public void onError(String str) {
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "IntroAppointCustomerModel onSuccess: obj=" + obj.toString());
                try {
                    JSONObject object = new JSONObject(obj.toString());
                    // For example, {"code":200} calls setSuc(200), while {"code":400,"msg":"busy"}
                    // passes "busy" to setError. Non-JSON text, or a reply missing code (or
                    // missing msg when code is not 200), throws JSONException; only the stack
                    // trace is printed, so neither callback method runs.
                    if (200 == object.getInt("code")) {
                        iCallback.setSuc(200);
                    } else {
                        iCallback.setError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * setError, which appoint also calls, is inherited from IBaseMeet.
     */
    public interface IAppointCustomerCallback extends IBaseMeet {
        void setSuc(int code);
    }
}
