/*
 * Fetches one page of a team list for the stored user with a GET request. Parsed ActTeamBean
 * items, or an error text, are returned through ISignUpCallback. The query string is built by hand
 * onto ActUrlConfig.actQueryTeamsListUrl, and the reply is parsed by ActSignUpParseUtil when its
 * code reads as 200.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamBean;
import com.prisanor.FeiNuoAgent.urls.ActUrlConfig;
import com.prisanor.FeiNuoAgent.util.parse_util.ActSignUpParseUtil;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class ActSignUpModel {

    public interface  ISignUpCallback{
        void setTeamList(List<ActTeamBean> list);
        void setError(String msg);
    }

    public static void getJoinTeamList(int t, final ISignUpCallback iCallback){
        final  String url= ActUrlConfig.actQueryTeamsListUrl;
        int id= SpUtil.getInstance(MyApplication.getInstance()).getInt("userId",-1);
        // The user id is appended right after the configured URL with no key of its own, so that
        // URL has to end where the id value belongs; page 2 gives <url><id>&pagesize=10&page=2.
        StringBuffer urlStr=new StringBuffer();
        urlStr.append(url);
        urlStr.append(id);
        urlStr.append("&pagesize=10");
        urlStr.append("&page=");
        urlStr.append(t);
        HttpUtils.sendGetHttp(urlStr.toString(), new HttpUtils.HttpRequestCallback() {

            @Override
            public void onError(String str) {
                Log.d("zero", "ActSignUpModel onError: str="+str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                JSONObject jsonObject = null;
                Log.d("zero", "ActSignUpModel 品鉴会列表 onSuccess: obj ="+obj.toString());
                try {
                    jsonObject = new JSONObject(obj.toString());
                    if ("200".equals(jsonObject.getString("code"))){
                        iCallback.setTeamList(ActSignUpParseUtil.parserJson(jsonObject));
                    }else{
                        // A server-side failure reports the reply's errdes text rather than a
                        // transport message.
                        iCallback.setError(jsonObject.getString("errdes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
