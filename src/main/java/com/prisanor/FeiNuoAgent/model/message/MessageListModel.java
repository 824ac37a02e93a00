/*
 * Requests the inherited url via HttpUtil.requestNormal and relays each of the four StringCallback
 * events to the caller's BaseCallback, passing the body on as an unparsed string.
 */
package com.prisanor.FeiNuoAgent.model.message;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class MessageListModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {

        HttpUtil.requestNormal(url, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Throwable.toString gives the class name plus the message, for example
                // "java.net.SocketTimeoutException: timeout".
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
                // The library calls onAfter once the request ends, after either onResponse or
                // onError, so onComplete arrives in both cases.
                callback.onComplete();
            }

        });
    }
}
