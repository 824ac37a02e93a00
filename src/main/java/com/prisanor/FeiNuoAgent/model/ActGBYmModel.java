/*
 * Loads two server lists for the stored user, one filtered by type alone and one by type plus an
 * aid value. Parsed beans are delivered through a separate callback interface for each list. Each
 * static method builds POST params with the userId from SpUtil (or -1) and sends them through
 * HttpUtils. When the reply's code reads as the text 200, the reply is parsed with
 * ActGbyParseUtil; other codes report the reply's errdes field. Network failures go straight to
 * the same setError method.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.adapter.bean.ActGbyBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamCustomerBean;
import com.prisanor.FeiNuoAgent.urls.ActUrlConfig;
import com.prisanor.FeiNuoAgent.util.parse_util.ActGbyParseUtil;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class ActGBYmModel {
    /**
     * Callback for getGBYList: setGbyList gets the parsed list on code 200, and setError gets
     * either the transport message or the reply's errdes.
     */
    public interface IGbyCallback {
        void setGbyList(List<ActGbyBean> list);

        void setError(String msg);
    }


    public static void getGBYList(int t, final IGbyCallback iCallback) {
        final String url = ActUrlConfig.actQueryGBYListUrl;
        int id = SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1);
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + t);
        params.put("uid", "" + id);
        HttpUtils.sendPostHttp(url, params, new HttpUtils.HttpRequestCallback() {

            @Override
            public void onError(String str) {
                Log.d("zero", "ActGBYmModel onError: str=" + str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "ActGBYmModel onSuccess: obj=" + obj.toString());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(obj.toString());
                    // Comparing the text of code lets both a numeric 200 and the string "200"
                    // count as success, since getString turns a number into its text.
                    if ("200".equals(jsonObject.getString("code"))) {
                        iCallback.setGbyList(ActGbyParseUtil.parserJson(jsonObject));
                    } else {
                        iCallback.setError(jsonObject.getString("errdes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface IJoinTeamCallback {
        void setJtList(List<ActTeamCustomerBean> list);

        void setError(String msg);
    }


    /**
     * Same flow as getGBYList with aid added; t=2 and aid="15" send type=2, uid=<stored id>,
     * aid=15, and the reply is parsed by parerTeamJson instead.
     */
    public static void getJoinTeamList(int t,String aid, final IJoinTeamCallback iCallback) {
        final String url = ActUrlConfig.actQueryJoinTeamListUrl;
        int id = SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1);
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + t);
        params.put("uid", "" + id);
        params.put("aid",aid);
        HttpUtils.sendPostHttp(url, params, new HttpUtils.HttpRequestCallback() {

            @Override
            public void onError(String str) {
                Log.d("zero", "ActGBYmModel 品鉴会 onError: str=" + str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "ActGBYmModel  品鉴会 onSuccess: obj=" + obj.toString());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(obj.toString());
                    if ("200".equals(jsonObject.getString("code"))) {
                        iCallback.setJtList(ActGbyParseUtil.parerTeamJson(jsonObject));
                    } else {
                        iCallback.setError(jsonObject.getString("errdes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
