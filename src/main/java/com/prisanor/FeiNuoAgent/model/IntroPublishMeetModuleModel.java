/*
 * Loads the meeting modules to publish from: requestModule GETs queryMeetModules with the stored
 * user id. On code 200 it parses the reply into IntroPublishMeetModulesBean objects with
 * IntroMeetParse.parserModule and passes them to setList; other codes give setError the server's
 * msg.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroPublishMeetModulesBean;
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
 * 获取活动模板
 */
public class IntroPublishMeetModuleModel {

    public void requestModule(IPublishModulesCallback iCallback) {
        // Only the uid fragment is sent, for example "?uid=42", or "?uid=-1" when SpUtil holds no
        // "userId". No page or size fragment is added, unlike the list requests in
        // IntroMeetingModel.
        String url = UrlAppendUtil.getUrl(IntroUrls.queryMeetModules,
                "?uid=" + SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1));
        HttpUtils.sendGetHttp(url, new HttpUtils.HttpRequestCallback() {
            @Override
            public void onError(String str) {
                Log.d("zero", "IntroPublishMeetModuleModel onError: str=" + str);
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "IntroPublishMeetModuleModel onSuccess: obj=" + obj.toString());
                try {
                    JSONObject object = new JSONObject(obj.toString());
                    // A JSONException from non-JSON text or from reading code or msg is only
                    // printed, so the caller gets neither setList nor setError.
                    if (200 == object.getInt("code")) {
                        List<IntroPublishMeetModulesBean> beans = IntroMeetParse.parserModule(object);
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

    public interface IPublishModulesCallback extends IBaseMeet {
        void setList(List<IntroPublishMeetModulesBean> beans);
    }
}
