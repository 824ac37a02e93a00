/*
 * Loads the meetings offered for choosing: getMeet GETs chooseMeet with the stored user id and
 * checks the reply's code. On code 200 it turns the reply into IntroChooseMeetBean objects via
 * IntroMeetParse.parserChooseMeet and hands them to setList; otherwise it passes the server's msg
 * to setError.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroChooseMeetBean;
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
 * 约见客户时，选择信息会
 */
public class IntroChooseMeetModel {

    public void getMeet(IChooseMeetCallback iCallback) {
        // Each query fragment carries its own separator: for stored user id 42 the fragment is
        // "?uid=42", and with no id saved it is "?uid=-1".
        String url = UrlAppendUtil.getUrl(IntroUrls.chooseMeet,
                "?uid=" + SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1));
        HttpUtils.sendGetHttp(url, new HttpUtils.HttpRequestCallback() {
            @Override
            public void onError(String str) {
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "IntroChooseMeetModel onSuccess: obj=" + obj.toString());
                try {
                    JSONObject object = new JSONObject(obj.toString());
                    if (200 == object.getInt("code")) {
                        // Parsing runs only after the code check, so a non-200 reply never reaches
                        // parserChooseMeet. A JSONException from non-JSON text or from reading
                        // code or msg is only printed, and no callback method fires.
                        List<IntroChooseMeetBean> beans = IntroMeetParse.parserChooseMeet(object);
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

    public interface IChooseMeetCallback extends IBaseMeet {
        void setList(List<IntroChooseMeetBean> beans);
    }
}
