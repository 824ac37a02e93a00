/*
 * Gives access to the user's meetings: requestMeetings GETs one page of meetings and delivers
 * parsed IntroMeetBean objects, and deleteMeet POSTs a meeting id for removal. Both read the JSON
 * reply's code, treat 200 as success and otherwise pass the server's msg to the callback's
 * IBaseMeet error method.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetBean;
import com.prisanor.FeiNuoAgent.i_view.IBaseMeet;
import com.prisanor.FeiNuoAgent.urls.IntroUrls;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;
import com.prisanor.FeiNuoAgent.utils.UrlAppendUtil;
import com.prisanor.FeiNuoAgent.utils.parse_util.IntroMeetParse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class IntroMeetingModel {

    /**
     * Page size is fixed at 10 by the "&pagesize=10" fragment. For user 42 and page 3 the
     * fragments are "?uid=42", "&page=3", "&pagesize=10".
     */
    public void requestMeetings(int page, IMeetListCallback iCallback) {
        String url = UrlAppendUtil.getUrl(IntroUrls.queryMeetList,
                "?uid=" + SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1),
                "&page=" + page, "&pagesize=10");
        Log.d("zero", "IntroMeetingModel requestMeetings: url=" + url);
        HttpUtils.sendGetHttp(url, new HttpUtils.HttpRequestCallback() {
            @Override
            public void onError(String str) {
                Log.d("zero", "IntroMeetingModel onError: str=" + str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "IntroMeetingModel onSuccess: obj=" + obj);
                try {
                    JSONObject object = new JSONObject(obj.toString());
                    // Only a code of 200 reaches IntroMeetParse.parserJson. A JSONException from
                    // non-JSON text or from the code or msg lookup is printed, and neither setList
                    // nor setError is called.
                    if (200 == object.getInt("code")) {
                        List<IntroMeetBean> beans = IntroMeetParse.parserJson(object);
                        iCallback.setList(beans);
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
     * 删除会议
     */
    public void deleteMeet(int meetId, IDeleteMeetCallback iCallback) {
        // The meeting id and user id travel as form fields "id" and "uid", both converted to
        // strings; an unsaved user id goes out as "-1".
        String url = IntroUrls.deleteMeet;
        int userId = SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1);
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + meetId);
        map.put("uid", "" + userId);
        HttpUtils.sendPostHttp(url, map, new HttpUtils.HttpRequestCallback() {
            @Override
            public void onError(String str) {
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "IntroMeetingModel onSuccess: obj=" + obj.toString());
                try {
                    JSONObject object = new JSONObject(obj.toString());
                    // On success, setSuccess receives the server's msg text, not a data payload,
                    // so success and failure both deliver msg.
                    if (200 == object.getInt("code")) {
                        iCallback.setSuccess(object.getString("msg"));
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
     * Both callback interfaces add their own success method on top of IBaseMeet, which supplies
     * the setError that both request methods call.
     */
    public interface IMeetListCallback extends IBaseMeet {
        void setList(List<IntroMeetBean> list);
    }

    public interface IDeleteMeetCallback extends IBaseMeet {
        void setSuccess(String message);
    }
}
