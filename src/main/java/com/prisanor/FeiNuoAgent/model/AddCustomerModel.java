/*
 * Submits a new customer record with a POST and forwards the raw response string to a
 * BaseCallback, with no parsing here. The request values come from the inherited mParams array and
 * the target from the inherited url, so both must be set before execute runs.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class AddCustomerModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        //request
        HashMap<String, String> map = new HashMap<>();
        // mParams needs at least nine entries in this fixed order: shen, shi, qu, tel, pid, name,
        // num, uid, channel; a shorter array throws ArrayIndexOutOfBoundsException before any
        // request is sent.
        map.put("shen", mParams[0]);
        map.put("shi", mParams[1]);
        map.put("qu", mParams[2]);
        map.put("tel", mParams[3]);
        map.put("pid", mParams[4]);
        map.put("name", mParams[5]);
        map.put("num", mParams[6]);
        map.put("uid", mParams[7]);
        map.put("channel", mParams[8]);
        HttpUtil.requestPost(url, map, new StringCallback() {
            // The okhttputils callbacks map onto BaseCallback: onBefore to onBefore, onError to
            // onFailure with the exception's text, onResponse to onSuccess, and onAfter to
            // onComplete.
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
            public void onBefore(Request request, int id) {
                //start
                callback.onBefore();
            }

            @Override
            public void onAfter(int id) {
                //complete
                callback.onComplete();
            }
        }, "1");

    }
}
