package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.adapter.bean.ActMsgBean;
import com.prisanor.FeiNuoAgent.urls.ActUrlConfig;
import com.prisanor.FeiNuoAgent.util.parse_util.ActMsgParseUtil;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class ActMsgModel {

    public interface IMsgCallback{
        void setMsgNum(int num);
        void setError(String msg);
    }

    /**
     * Fetches the unread message count for type t and the stored user. "data" must be an integer.
     */
    public static void getMsg(int t, final IMsgCallback iCallback){
        final  String url= ActUrlConfig.actQueryUnreadMsgUrl;
        int id= SpUtil.getInstance(MyApplication.getInstance()).getInt("userId",-1);
        Map<String,String> params= new HashMap<>();
        params.put("type",""+t);
        params.put("uid",""+id);
        HttpUtils.sendPostHttp(url, params, new HttpUtils.HttpRequestCallback() {

            @Override
            public void onError(String str) {
                Log.d("zero", "ActMsgModel onError: str="+str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(obj.toString());
                    // The code is read as an int; a non-numeric code lands in the catch block.
                    if (200==jsonObject.getInt("code")){
                        iCallback.setMsgNum(jsonObject.getInt("data"));
                    }else{
                        iCallback.setError(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public interface  IMsgListCallback{
        void setMsgList(List<ActMsgBean> list);
        void setError(String msg);
    }

    /**
     * This is an instance method, unlike getMsg, so the caller needs an ActMsgModel object.
     */
    public void getMsgList(int t, final IMsgListCallback iCallback){
        final  String url= ActUrlConfig.actQueryMsgListUrl;
        int id= SpUtil.getInstance(MyApplication.getInstance()).getInt("userId",-1);
        Map<String,String> params= new HashMap<>();
        params.put("type",""+t);
        params.put("uid",""+id);
        HttpUtils.sendPostHttp(url, params, new HttpUtils.HttpRequestCallback() {

            @Override
            public void onError(String str) {
                Log.d("zero", "ActMsgModel getMsgList onError: str="+str);
            }

            @Override
            public void onSuccess(Object obj) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(obj.toString());
                    if (200==jsonObject.getInt("code")){
                        iCallback.setMsgList(ActMsgParseUtil.parseJson(jsonObject));
                    }else{
                        iCallback.setError(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
