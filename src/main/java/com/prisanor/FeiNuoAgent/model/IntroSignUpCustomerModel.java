/*
 * Fetches one page of sign-up customers for the saved user id and reports the result through
 * ISignUpCustomerCallback. queryCustomers builds the paged url, HttpUtils.sendGetHttp delivers the
 * reply body, and the body's "code" field decides between setCustomerList, with the list parsed by
 * IntroMeetParse, and setError, with the server's "msg".
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerBean;
import com.prisanor.FeiNuoAgent.i_view.IBaseMeet;
import com.prisanor.FeiNuoAgent.urls.IntroUrls;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;
import com.prisanor.FeiNuoAgent.utils.UrlAppendUtil;
import com.prisanor.FeiNuoAgent.utils.parse_util.IntroMeetParse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

//业主Model层-----我的会议-预约客户模块
public class IntroSignUpCustomerModel {

    /**
     * setError is inherited from IBaseMeet and serves both server-reported and transport errors.
     */
    public interface ISignUpCustomerCallback extends IBaseMeet {
        void setCustomerList(List<IntroCustomerBean> list);
    }

    public void queryCustomers(int page, ISignUpCustomerCallback iCallback) {
        int uid = SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1);
        // Page size is fixed at 10; for uid 57 and page 2 the pieces handed to
        // UrlAppendUtil.getUrl are "?uid=57", "&page=2" and "&pagesize=10".
        String url = UrlAppendUtil.getUrl(IntroUrls.querySignUpCustomer,
                "?uid=" + uid, "&page=" + page, "&pagesize=" + 10);
        HttpUtils.sendGetHttp(url, new HttpUtils.HttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                Log.d("zero", "IntroSignUpCustomerModel onSuccess: obj=" + obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    final int code = jsonObject.getInt("code");
                    if (200 == code) {
                        iCallback.setCustomerList(IntroMeetParse.parseCustomerList(jsonObject));
                    } else {
                        iCallback.setError(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or that lacks "code" or "msg", is only
                    // printed here, so the callback is not called at all.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String str) {
                Log.d("zero", "IntroPublishMeetModuleModel onError: str=" + str);
                iCallback.setError(str);
            }
        });
    }

}
