/*
 * Receives both check and download events from the update library. Each event is passed to
 * ToastCallbackI as a numbered success or failure, and a toast is shown for check errors, download
 * start and download errors. The context is used only for those toasts.
 */
package com.prisanor.FeiNuoAgent.utils.update;

import android.content.Context;

import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.lzh.framework.updatepluginlib.callback.CheckCallback;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Des: 检查和下载的回调：提示结果并转给 ToastCallbackI。
 * Failure codes: 0 检查失败, 1 已是最新, 2 取消更新, 3 下载失败; succeed codes: 0 发现新版本(版本名), 1 下载完成(文件路径)
 */
public class ToastCallback implements CheckCallback, DownloadCallback {

    private Context context;
    private ToastCallbackI toastCallbackI;

    public ToastCallback(Context context, ToastCallbackI toastCallbackI) {
        this.context = context;
        this.toastCallbackI = toastCallbackI;
    }

    @Override
    public void onCheckStart() {
    }

    @Override
    public void hasUpdate(Update update) {
        // The version name is passed on as the message.
        toastCallbackI.succeed(0, update.getVersionName());
    }

    @Override
    public void noUpdate() {
        // No toast here, unlike the error case; the listener decides what to show.
        toastCallbackI.Failure(1, "已是最新版本");
    }

    @Override
    public void onCheckError(Throwable t) {
        ToastUtils.show(context, "检查更新失败");
        // The exception's toString becomes the message, so the listener gets its class and text.
        toastCallbackI.Failure(0, t.toString());
    }

    @Override
    public void onUserCancel() {
        toastCallbackI.Failure(2, "取消更新");
    }

    @Override
    public void onDownloadStart() {
        ToastUtils.show(context, "开始下载新版本");
    }

    @Override
    public void onDownloadProgress(long current, long total) {
    }

    @Override
    public void onDownloadComplete(File file) {
        // The success message is the absolute path of the downloaded file.
        toastCallbackI.succeed(1, file.getAbsolutePath());
    }

    @Override
    public void onDownloadError(Throwable t) {
        ToastUtils.show(context, "新版本下载失败");
        // Shows a toast, then passes the exception text on with failure code 3.
        toastCallbackI.Failure(3, t.toString());
    }

    public interface ToastCallbackI {
        void Failure(int code, String msg);

        void succeed(int code, String msg);
    }
}
