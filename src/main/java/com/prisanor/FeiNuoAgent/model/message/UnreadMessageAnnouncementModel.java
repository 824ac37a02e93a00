/*
 * Fetches the inherited url through HttpUtil.requestNormal and passes the caller's BaseCallback
 * either the unchanged response body or the exception text.
 */
package com.prisanor.FeiNuoAgent.model.message;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UnreadMessageAnnouncementModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {

        HttpUtil.requestNormal(url, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only onFailure and onSuccess are forwarded here, so a caller waiting for
                // onBefore or onComplete from this model gets neither.
                callback.onFailure(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onSuccess(response);
            }

        });
    }
}
