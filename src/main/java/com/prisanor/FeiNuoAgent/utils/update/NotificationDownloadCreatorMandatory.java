/*
 * Shows download progress for a mandatory update as a modal progress dialog on the given activity.
 * The dialog appears as soon as create runs and closes when the download ends, whether it succeeds
 * or fails.
 */
package com.prisanor.FeiNuoAgent.utils.update;

import android.app.Activity;
import android.app.ProgressDialog;

import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Des: 强制更新的下载进度（不可取消的进度弹窗，下载结束后关闭）
 */
public class NotificationDownloadCreatorMandatory extends DownloadNotifier {

    @Override
    public DownloadCallback create(Update update, Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("正在下载新版本");
        dialog.setMax(100);
        // Not cancelable, so back and outside taps cannot hide it; only the callbacks below close
        // it.
        dialog.setCancelable(false);
        dialog.show();
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                // Unknown totals are skipped. Otherwise the value is a percentage against max 100,
                // e.g. 5 of 20 MB gives 25.
                if (total > 0) {
                    dialog.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onDownloadComplete(File file) {
                dialog.dismiss();
            }

            @Override
            public void onDownloadError(Throwable t) {
                // Errors close the dialog the same way success does; any error reporting is left
                // to other callbacks.
                dialog.dismiss();
            }
        };
    }
}
