/*
 * Builds the update prompt dialog, or no dialog when the installed version is already current. The
 * result is passed to NotificationUpdateCreatorI first and then handed back to the update library
 * through sendDownloadRequest or sendUserCancel. The prompt cannot be dismissed by back or outside
 * taps. When the update is forced, it offers only the update button.
 */
package com.prisanor.FeiNuoAgent.utils.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * Des: 更新弹窗（非强制）：服务器版本较新时提示，可选择更新或取消；强制更新时不能取消
 */
public class NotificationUpdateCreator extends CheckNotifier {

    private NotificationUpdateCreatorI notificationUpdateCreatorI;
    /**
     * The installed version code, compared with the server's below.
     */
    private int mCurVersionCode;

    public NotificationUpdateCreator(UpdateBuilder builderWM, String mCurVersionName, int mCurVersionCode,
                                     NotificationUpdateCreatorI notificationUpdateCreatorI) {
        this.mCurVersionCode = mCurVersionCode;
        this.notificationUpdateCreatorI = notificationUpdateCreatorI;
    }

    @Override
    public Dialog create(Activity activity) {
        // Example: installed 12 and server 12 gives no dialog. Returning null after isNotMandatory
        // means no prompt is shown for an equal or older server version.
        if (mCurVersionCode >= update.getVersionCode()) {
            notificationUpdateCreatorI.isNotMandatory();
            return null;
        }
        // setCancelable(false) leaves the buttons as the only way out, so the library always hears
        // either a download request or a cancel.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is told before the library starts the download.
                        notificationUpdateCreatorI.onClick(1);
                        sendDownloadRequest();
                    }
                });
        // For a forced update no negative button is added, so updating is the only choice.
        if (!update.isForced()) {
            dialogBuilder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    notificationUpdateCreatorI.onClick(0);
                    // Reports the refusal to the library, which then ends this check.
                    sendUserCancel();
                }
            });
        }
        return dialogBuilder.create();
    }

    /**
     * onClick: 1 更新, 0 取消；isNotMandatory: 无需更新时回调
     */
    public interface NotificationUpdateCreatorI {
        void onClick(int type);

        void isNotMandatory();
    }
}
