/*
 * Posts a six-field form taken from mParams to the inherited url, then relays the okhttp stages to
 * the caller's BaseCallback, handing the response string over unparsed.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class FollowRecordModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        // mParams needs at least six entries in the order user, pid, uid, mode, records, type; a
        // shorter array throws ArrayIndexOutOfBoundsException before any request starts.
        HashMap<String, String> map = new HashMap<>();
        map.put("user", mParams[0]);
        map.put("pid", mParams[1]);
        map.put("uid", mParams[2]);
        map.put("mode", mParams[3]);
        map.put("records", mParams[4]);
        map.put("type", mParams[5]);
        // Here the literal "1" is the last argument, after the callback, whereas requestNormal
        // takes it second.
        HttpUtil.requestPost(url, map, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The caller gets only e.toString(), which is the exception class name
                        // plus its message.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        callback.onBefore();
                    }

                    @Override
                    public void onAfter(int id) {
                        callback.onComplete();
                    }
                }
                , "1");
    }
}
