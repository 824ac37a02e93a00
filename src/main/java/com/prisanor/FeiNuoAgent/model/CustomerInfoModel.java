/*
 * Fetches data from the inherited url and relays each stage of that request to a BaseCallback,
 * passing the response on as raw text. The url is logged under the zero tag before sending, so
 * logcat shows the exact request target, query string included.
 */
package com.prisanor.FeiNuoAgent.model;

import android.util.Log;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class CustomerInfoModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        Log.d("zero", "CustomerInfoModel execute: url="+url);
        // The callbacks are declared in the order onError, onResponse, onAfter, onBefore, but
        // okhttputils fires onBefore first and onAfter last.
        HttpUtil.requestNormal(url, "1", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                //failure
                callback.onFailure(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                //success
                callback.onSuccess(response);
            }

            @Override
            public void onAfter(int id) {
                //complete
                callback.onComplete();
            }

            @Override
            public void onBefore(Request request, int id) {
                //start
                callback.onBefore();
            }
        });

    }
}
