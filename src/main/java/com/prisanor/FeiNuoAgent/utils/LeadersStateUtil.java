package com.prisanor.FeiNuoAgent.utils;

import android.content.Context;

import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Asks the server for the state of a team-leader (带队) order once it is created: code "200" means
 * paid (success), "300" unpaid (fail); any other answer or a network failure is an error.
 */
public class LeadersStateUtil {

    public LeadersStateUtil(Context context, int orderId, final ILeadersStateUtil iLeadersStateUtil) {
        // The request starts as soon as the object is built; the id is appended directly to the
        // url.
        HttpUtil.requestNormal(UrlConfig.leadersOrder + orderId, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                iLeadersStateUtil.error();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // getString also accepts a numeric code, so 200 and "200" both match. A
                    // missing "code" or a non-JSON body goes to error.
                    String code = new JSONObject(response).getString("code");
                    if ("200".equals(code)) {
                        iLeadersStateUtil.success();
                    } else if ("300".equals(code)) {
                        iLeadersStateUtil.fail();
                    } else {
                        iLeadersStateUtil.error();
                    }
                } catch (JSONException e) {
                    iLeadersStateUtil.error();
                }
            }
        });
    }

    public interface ILeadersStateUtil {
        void success();

        void fail();

        void error();
    }
}
