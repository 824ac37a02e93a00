/*
 * Fetches one customer's details: customerDetail GETs queryCustomerDetail with the stored user id
 * and the customer id. On code 200 it parses the reply with IntroMeetParse.parseCustomerDetail and
 * passes the bean to setBean; any other code sends the server's msg to setError.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerDetailBean;
import com.prisanor.FeiNuoAgent.i_view.IBaseMeet;
import com.prisanor.FeiNuoAgent.urls.IntroUrls;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;
import com.prisanor.FeiNuoAgent.utils.UrlAppendUtil;
import com.prisanor.FeiNuoAgent.utils.parse_util.IntroMeetParse;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 客户详情model层
 */
public class IntroCustomerDetailModel {

    public void customerDetail(int id, ICustomerDetailCallback iCallback) {
        // For user 42 and customer 7 the fragments are "?uid=42" then "&id=7"; the "?" piece must
        // come first because it opens the query string.
        String url = UrlAppendUtil.getUrl(IntroUrls.queryCustomerDetail,
                "?uid=" + SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1),
                "&id=" + id);
        HttpUtils.sendGetHttp(url, new HttpUtils.HttpRequestCallback() {
            @Override
            public void onError(String str) {
                iCallback.setError(str);
            }

            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "IntroCustomerDetailModel onSuccess: obj=" + obj.toString());
                try {
                    JSONObject object = new JSONObject(obj.toString());
                    // A reply that is not JSON, lacks code, or lacks msg on a non-200 code throws
                    // JSONException, which is only printed and leaves the caller without any
                    // callback.
                    if (200 == object.getInt("code")) {
                        IntroCustomerDetailBean bean = IntroMeetParse.parseCustomerDetail(object);
                        iCallback.setBean(bean);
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
     * For each request, one callback object receives at most one of setBean or the IBaseMeet error
     * method.
     */
    public interface ICustomerDetailCallback extends IBaseMeet {
        void setBean(IntroCustomerDetailBean bean);
    }
}
