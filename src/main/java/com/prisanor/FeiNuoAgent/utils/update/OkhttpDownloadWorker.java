/*
 * Downloads a file with a single shared OkHttp client, streaming the response body into the target
 * file and reporting progress to the update framework at most about once a second, then
 * completion.
 */
package com.prisanor.FeiNuoAgent.utils.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.lzh.framework.updatepluginlib.base.DownloadWorker;

/**
 * Des: 软件升级
 */
public class OkhttpDownloadWorker extends DownloadWorker {

    //okhttp3请求
    private static OkHttpClient sOkClient = new OkHttpClient();

    @Override
    protected void download(String url, File target) throws Exception {
        // A plain GET on the given URL, run synchronously on the calling thread by execute.
        Request request = new Request.Builder().url(url).get().build();
        Call call = sOkClient.newCall(request);
        // Any existing file at the target path is removed before the request, and the stream below
        // also opens in overwrite mode.
        target.delete();
        Response response = call.execute();
        int code = response.code();
        // Any status outside 200 to 299 aborts with an exception before the file is written.
        if (code < 200 || code >= 300) {
            throw new RuntimeException("\u4e0b\u8f7d\u5931\u8d25");
        }
        // OkHttp reports -1 here when the server sends no length, and that value is passed on
        // unchanged as the total.
        long count = response.body().contentLength();
        InputStream is = response.body().byteStream();
        OutputStream os = new FileOutputStream(target, false);
        byte[] data = new byte[8 * 1024];
        int len;
        // Running byte total held in an int.
        int progress = 0;
        long time = System.currentTimeMillis();

        while ((len = is.read(data)) != -1) {
            os.write(data, 0, len);
            os.flush();
            progress += len;
            // 每隔一秒回调一次进度
            if (System.currentTimeMillis() - time > 1000) {
                sendDownloadProgress(progress, count);
                time = System.currentTimeMillis();
            }
        }
        sendDownloadComplete(target);
    }
}
