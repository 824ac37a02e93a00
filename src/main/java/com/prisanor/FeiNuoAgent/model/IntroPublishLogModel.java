/*
 * Pages through the user's publish logs: requestPublishLogs GETs queryPublishLogs with the stored
 * user id, a page number and a fixed page size of 10. On code 200 it parses the reply with
 * IntroMeetParse.parserLogs and hands the IntroMeetLogBean list to setList; other codes send the
 * server's msg to setError.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetLogBean;
import com.prisanor.FeiNuoAgent.i_view.IBaseMeet;
import com.prisanor.FeiNuoAgent.urls.IntroUrls;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;
import com.prisanor.FeiNuoAgent.utils.UrlAppendUtil;
import com.prisanor.FeiNuoAgent.utils.parse_util.IntroMeetParse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 发布活动日志
 */
public class IntroPublishLogModel {

    public void requestPublishLogs(int page, IPublishLogCallback iCallback) {
        // For user 42 on page 1 the fragments are "?uid=42", "&page=1", "&pagesize=10"; with no
        // stored id, uid becomes -1.
        String url = UrlAppendUtil.getUrl(IntroUrls.queryPublishLogs,
                "?uid=" + SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1),
                "&page=" + page, "&pagesize=10");
        Log.d("zero", "IntroPublishLogModel requestPublishLogs: url=" + url);
        HttpUtils.sendGetHttp(url, new HttpUtils.HttpRequestCallback() {
            @Override
            public void onError(String str) {
                Log.d("zero", "IntroPublishLogModel onError: str=" + str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "IntroPublishLogModel onSuccess: obj=" + obj);
                try {
                    JSONObject object = new JSONObject(obj.toString());
                    // A reply that is not JSON, lacks code, or lacks msg on a non-200 code throws
                    // JSONException; it is only printed, and the callback hears nothing.
                    if (200 == object.getInt("code")) {
                        List<IntroMeetLogBean> beans = IntroMeetParse.parserLogs(object);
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

    public interface IPublishLogCallback extends IBaseMeet {
        void setList(List<IntroMeetLogBean> list);
    }
}
