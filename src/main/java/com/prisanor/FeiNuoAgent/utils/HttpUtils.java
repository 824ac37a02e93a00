/*
 * Sends GET or form-encoded POST requests on one shared OkHttp client and delivers the outcome on
 * the main thread through HttpRequestCallback. Both public methods build a Request and hand it to
 * send, which enqueues it, reads the body on OkHttp's worker thread, then posts either onSuccess
 * with the body text or onError with a message to the main-thread handler.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET/POST helper of the activity and meeting models; results come back on the main thread.
 */
public class HttpUtils {

    /**
     * One client for all calls so connections and threads are pooled.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so callbacks may touch views directly.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void sendGetHttp(String url, HttpRequestCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        send(request, callback);
    }

    public static void sendPostHttp(String url, Map<String, String> params, HttpRequestCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // Each map entry becomes one form field; the map's iteration order sets the field order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        send(request, callback);
    }

    private static void send(Request request, final HttpRequestCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read here, off the main thread, because string() does network I/O and closes the
                // body; the result can be read only once.
                final String body = response.body().string();
                final int code = response.code();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 2xx counts as success; a 404, for example, reaches onError as "HTTP
                        // 404" and its body is dropped.
                        if (code >= 200 && code < 300) {
                            callback.onSuccess(body);
                        } else {
                            callback.onError("HTTP " + code);
                        }
                    }
                });
            }
        });
    }

    /**
     * 请求回调：onSuccess 收到响应体字符串
     */
    public static abstract class HttpRequestCallback {
        /**
         * Called from send with the response body String, so callers may cast obj to String.
         */
        public abstract void onSuccess(Object obj);

        public abstract void onError(String str);
    }
}
