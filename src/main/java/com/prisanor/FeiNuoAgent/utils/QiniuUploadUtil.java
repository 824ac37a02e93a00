/*
 * Uploads one image file as a multipart form to the service's upload endpoint and reports the
 * returned public address through QiniuUtilI on the main thread. Work runs on OkHttp's worker
 * thread; the response JSON's "url" decides success.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.IPConfigurationUtil;

/**
 * Uploads a picture to the file store (七牛云) and hands back its public address; the store is
 * reached through the service base address. Callbacks run on the main thread.
 */
public class QiniuUploadUtil {

    //上传地址，返回 {"url": 文件地址}
    public static String uploadUrl = IPConfigurationUtil.getIp() + "/qiniu/upload";

    /**
     * Shared client so repeated uploads reuse connections.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static void upLoadFileToQiNiu(Activity activity, String filePath, final QiniuUtilI qiniuUtilI) {
        final Handler handler = new Handler(Looper.getMainLooper());
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(uploadUrl).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        qiniuUtilI.failure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = null;
                try {
                    // Any JSONException, including a non-JSON body or a missing "url" key, leaves
                    // url null. The outcome depends only on this, not on the HTTP status.
                    url = new JSONObject(response.body().string()).getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String result = url;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            qiniuUtilI.failure();
                        } else {
                            // Progress is reported once, at 100, just before succeed; no
                            // intermediate percentages are sent.
                            qiniuUtilI.progress(100);
                            qiniuUtilI.succeed(result);
                        }
                    }
                });
            }
        });
    }

    public interface QiniuUtilI {
        void succeed(String url);

        void failure();

        void progress(int percent);
    }
}
