/*
 * Fetches the version-check reply for the update library with a blocking OkHttp GET and returns
 * the raw body. Any non-2xx status throws, so the library treats it as a failed check.
 */
package com.prisanor.FeiNuoAgent.utils.update;

import org.lzh.framework.updatepluginlib.base.CheckWorker;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Des: 版本检查（okhttp3 同步请求，返回版本信息原文）
 */
public class OkhttpCheckWorker extends CheckWorker {

    /**
     * One client shared by all checks.
     */
    private static OkHttpClient sOkClient = new OkHttpClient();

    @Override
    protected String check(String url) throws Exception {
        Request request = new Request.Builder().url(url).get().build();
        Response response = sOkClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            // Turning an HTTP error into an exception keeps an error page from being parsed as
            // version data.
            throw new RuntimeException("check failed: HTTP " + response.code());
        }
        return response.body().string();
    }
}
