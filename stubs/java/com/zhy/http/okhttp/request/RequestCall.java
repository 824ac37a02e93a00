// Stand-in for okhttputils 2.6.x (com.zhy:okhttputils), which the registry does not serve: runs a
// built request and reports to a Callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** One request ready to run. */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Sends the request asynchronously: onBefore, then onResponse or onError, then onAfter, all on
     * the main thread.
     */
    @SuppressWarnings("unchecked")
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The id given to every callback is always 0 in this stub, while the library passes the id
        // set on the request builder.
        final int id = 0;
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(utils, call, e, callback, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFailure(utils, call, new IOException("request failed, response's code is: "
                                + response.code()), callback, id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    sendFailure(utils, call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void sendFailure(OkHttpUtils utils, final Call call, final Exception e,
                                        final Callback<T> callback, final int id) {
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }
}
