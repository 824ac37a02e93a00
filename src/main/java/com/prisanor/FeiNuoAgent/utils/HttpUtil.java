package com.prisanor.FeiNuoAgent.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * Requests of the models, sent through OkHttpUtils; the callback gets the raw body.
 * The type string ("1", "2", "3") is the request kind each model passes; it does not change the request.
 */
public class HttpUtil {

    /**
     * GET 请求（参数已拼接在 url 中）
     */
    public static void requestNormal(String url, String type, StringCallback callback) {
        // The url must already carry its query string; nothing is added here.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * POST 表单请求
     */
    public static void requestPost(String url, HashMap<String, String> params, StringCallback callback, String type) {
        // Params are sent as a form body; the type argument is not used in the request.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }
}
