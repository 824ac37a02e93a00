/*
 * Loads the projects tied to a user and turns them into selectable CustProjectNameBean items for a
 * callback. getProList sends a GET with the caller's uid and the stored userId. On a code of 200
 * it hands the reply to parseJson, which merges two arrays into one list: entries from project get
 * state 1, entries from history get state 2, and all start unchecked. Both methods are instance
 * methods, so a caller needs an ActSwitchProModel object.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.bean.CustProjectNameBean;
import com.prisanor.FeiNuoAgent.urls.ActUrlConfig;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class ActSwitchProModel {
    public interface ISwitchCallback {
        void setProList(List<CustProjectNameBean> list);

        void setError(String msg);
    }

    /**
     * The uid argument goes into the uid parameter while the userId read from SpUtil goes into id;
     * with uid=5 and a stored id of 9 the request is <url>?uid=5&id=9.
     */
    public void getProList(final int uid, final ISwitchCallback iCallback) {
        final String url = ActUrlConfig.actQueryProListUrl;
        int id = SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1);
        StringBuffer urlStr = new StringBuffer();
        urlStr.append(url);
        urlStr.append("?uid=");
        urlStr.append(uid);
        urlStr.append("&id=");
        urlStr.append(id);

        HttpUtils.sendGetHttp(urlStr.toString(), new HttpUtils.HttpRequestCallback() {

            @Override
            public void onError(String str) {
                Log.d("zero", "ActSwitchProModel onError: str=" + str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                JSONObject jsonObject = null;
                Log.d("zero", "ActSwitchProModel onSuccess: obj=" + obj.toString());
                try {
                    jsonObject = new JSONObject(obj.toString());
                    if ("200".equals(jsonObject.getString("code"))) {
                        iCallback.setProList(parseJson(jsonObject));
                    } else {
                        iCallback.setError(jsonObject.getString("errdes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns an empty list for a null object; project entries come first, then history entries,
     * so two projects and one history item give states 1, 1, 2.
     */
    private List<CustProjectNameBean> parseJson(JSONObject obj) {
        List<CustProjectNameBean> custList = new ArrayList<>();
        if (obj!=null) {
            try {
                // getJSONObject and getJSONArray throw when a key is absent, which lands in the
                // catch below and returns whatever was added before the throw; a missing history
                // array, for example, still yields the project entries.
                JSONObject retvalue = obj.getJSONObject("retvalue");
                if (retvalue!=null) {
                    JSONArray projet = retvalue.getJSONArray("project");
                    if (projet!=null&& projet.length()>0) {
                        for (int i = 0; i < projet.length(); i++) {
                            JSONObject pro = projet.getJSONObject(i);
                            CustProjectNameBean custBean = new CustProjectNameBean();
                            custBean.setCheckOrNOt(false);
                            custBean.setState(1);
                            // Each element must carry name and an id readable as an int, or
                            // processing stops at that element through the same catch.
                            custBean.setpName(pro.getString("name"));
                            custBean.setPid(pro.getInt("id"));
                            custList.add(custBean);
                        }
                    }

                    JSONArray history = retvalue.getJSONArray("history");
                    if (history!=null&& history.length()>0) {
                        for (int j = 0; j < history.length(); j++) {
                            JSONObject pro = history.getJSONObject(j);
                            CustProjectNameBean custBean = new CustProjectNameBean();
                            custBean.setCheckOrNOt(false);
                            custBean.setState(2);
                            custBean.setpName(pro.getString("name"));
                            custBean.setPid(pro.getInt("id"));
                            custList.add(custBean);
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return custList;
    }
}
