/*
 * Fetches completed deals from the server for the stored user. It can fetch either one page of the
 * list or one deal's details, and it hands parsed beans or an error text to a callback the caller
 * supplies. Both static methods read userId from SpUtil and send a POST through HttpUtils. On a
 * reply whose code is 200, they pass the JSON to ActDealParseUtil; any other code sends the
 * reply's msg to setError. Results arrive later through the callback, not as return values.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.adapter.bean.ActDealBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActDealDoneDetailBean;
import com.prisanor.FeiNuoAgent.urls.ActUrlConfig;
import com.prisanor.FeiNuoAgent.util.parse_util.ActDealParseUtil;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class ActDealDoneModel {

    /**
     * Requests page p of the list with type fixed at 1 and 10 items per page; for p=3 the params
     * are type=1, uid=<stored id>, page=3, pagesize=10.
     */
    public static void getDealList(int p, final IDealdoneCallback iCallback){
        final  String url=ActUrlConfig.actQueryDealListUrl;
        // Falls back to -1 when no userId has been stored, and that -1 is then sent as uid.
        int id= SpUtil.getInstance(MyApplication.getInstance()).getInt("userId",-1);
        Map<String,String> params= new HashMap<>();
        params.put("type","1");
        params.put("uid",""+id);
        params.put("page",""+p);
        params.put("pagesize","10");
        HttpUtils.sendPostHttp(url, params, new HttpUtils.HttpRequestCallback() {

            @Override
            public void onError(String str) {
                Log.d("zero", "ActDealDoneModel onError: str="+str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "ActDealDoneModel onSuccess: obj="+obj.toString());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(obj.toString());
                    // The code is read as an int, so a reply with code 200 counts as success and
                    // its whole object goes to the parser.
                    if (200==jsonObject.getInt("code")){
                        iCallback.setDealList(ActDealParseUtil.parserJson(jsonObject));
                    }else{
                        iCallback.setError(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up one deal by tid, sent as id alongside the stored user as uid; no paging params are
     * sent here.
     */
    public static void getDealDetail(int tid, final IDealDetailCallback iCallback){
        final  String url=ActUrlConfig.actQueryDealDetailUrl;
        int id= SpUtil.getInstance(MyApplication.getInstance()).getInt("userId",-1);
        Map<String,String> params= new HashMap<>();
        params.put("id",""+tid);
        params.put("uid",""+id);
        HttpUtils.sendPostHttp(url, params, new HttpUtils.HttpRequestCallback() {

            @Override
            public void onError(String str) {
                Log.d("zero", "ActDealDoneModel onError: str="+str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "ActDealDoneModel onSuccess: obj="+obj.toString());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(obj.toString());
                    if (200==jsonObject.getInt("code")){
                        iCallback.setDetailBean(ActDealParseUtil.parserDetailJson(jsonObject));
                    }else{
                        iCallback.setError(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives either the parsed list or an error text: transport failures pass HttpUtils' message
     * and server failures pass the reply's msg.
     */
    public interface IDealdoneCallback{
        void setDealList(List<ActDealBean> dealBeanList);
        void setError(String msg);
    }

    public interface IDealDetailCallback{
        void setDetailBean(ActDealDoneDetailBean dealDoneDetailBean);
        void setError(String msg);
    }
}
