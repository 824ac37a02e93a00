/*
 * Publishes a meeting from form input: publishMeet posts the name, num, begin, end and deadline
 * times, address, phone, module id and stored user id. It then reports the reply's data on code
 * 200, or its msg otherwise.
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
 * 发布活动
 */
public class IntroPublishMeetModel {

    public void publishMeet(String name, String num, String beginTime, String endTime, String deadlineTime,
                            String address, String phone, int moduleId, IPublishMeetCallback iCallback) {
        String url = IntroUrls.publishMeet;
        int userId = SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1);
        // Every value is sent exactly as the caller gave it, with no checks or reformatting of the
        // time strings here.
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + userId);
        map.put("name", name);
        map.put("num", num);
        map.put("begin_time", beginTime);
        map.put("end_time", endTime);
        map.put("deadline_time", deadlineTime);
        map.put("address", address);
        // The moduleId parameter is sent under the key "model_id".
        map.put("model_id", "" + moduleId);
        map.put("phone", phone);

        HttpUtils.sendPostHttp(url, map, new HttpUtils.HttpRequestCallback() {
            @Override
            public void onError(String str) {
                Log.d("zero", "IntroPublishMeetModel onError: str=" + str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "IntroPublishMeetModel onSuccess: obj=" + obj.toString());
                try {
                    JSONObject object = new JSONObject(obj.toString());
                    if (200 == object.getInt("code")) {
                        // Success hands over the "data" field as a string, where deleteMeet
                        // returns msg instead; a reply without data throws JSONException, which is
                        // only printed.
                        iCallback.setSuccess(object.getString("data"));
                    } else {
                        iCallback.setError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public interface IPublishMeetCallback extends IBaseMeet {
        void setSuccess(String data);
    }
}
