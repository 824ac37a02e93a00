/*
 * Shows a non-cancelable update dialog only when the server version code in the application's
 * shared update record is higher than the local one and that update is marked forced; in every
 * other case it reports back through the isNotMandatory callback. create builds and registers a
 * broadcast receiver, then calls createNotification, which reads
 * MyApplication.getInstance().update, so that record must be set first. For a forced update, app
 * data is cleared and the first-use flag is reset before the dialog appears. The update button
 * reports onClick(1), asks the framework to download, then closes the dialog.
 */
package com.prisanor.FeiNuoAgent.utils.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.CleanUtil;

/**
 * Des: 更新弹窗
 */
public class NotificationUpdateCreatorMandatory extends CheckNotifier {
    /**
     * The two actions the receiver is registered for; any other action reaching it is treated as a
     * cancel.
     */
    private static final String ACTION_UPDATE = "action.update.shot";
    private static final String ACTION_CANCEL = "action.update.cancel";
    int id;
    NotificationManager manager;

    /**
     * A new receiver is built on each create call and kept here so onReceive can unregister the
     * same instance.
     */
    private RequestUpdateReceiver requestUpdateReceiver;
    NotificationUpdateCreatorI notificationUpdateCreatorI;
    private UpdateBuilder builderWM;
    private Update update;
    private String mCurVersionName;
    private int mCurVersionCode;


    public NotificationUpdateCreatorMandatory(UpdateBuilder builderWM,
                                              String mCurVersionName, int mCurVersionCode, NotificationUpdateCreatorI notificationUpdateCreatorI) {
        this.builderWM = builderWM;
        this.notificationUpdateCreatorI = notificationUpdateCreatorI;
        this.mCurVersionName = mCurVersionName;
        this.mCurVersionCode = mCurVersionCode;
    }

    @Override
    public Dialog create(Activity activity) {
        // The receiver must exist before registerReceiver, which passes this field to the context.
        requestUpdateReceiver = new RequestUpdateReceiver();
        registerReceiver(activity);
        createNotification(activity);
        this.update = update;
        // Returns null, so the framework is handed no Dialog object; the dialog is created and
        // shown inside createNotification.
        return null;
    }


    @SuppressLint("NewApi")
    private void createNotification(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogOne);
        LayoutInflater inflater = LayoutInflater.from(context);
        View popLayout = inflater.inflate(R.layout.pop_layout_update_version, null);

        /*这里获取显示屏的宽度*/
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高
        // Integer division truncates before scaling, so a 1080-pixel-wide display gives 1080 / 100
        // = 10, then 10 * 80 = 800 pixels minimum width.
        popLayout.setMinimumWidth(d.getWidth() / 100 * 80);
        TextView tv_content = popLayout.findViewById(R.id.tv_content);
        Button btnUpdate = popLayout.findViewById(R.id.btn_update);

        tv_content.setText(MyApplication.getInstance().update.getUpdateContent());
        builder.setView(popLayout);
        // With cancel disabled, back presses and outside touches do not close the dialog; the
        // update button is its only dismiss path.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller is told of the click before the download request is sent and the
                // dialog dismissed.
                notificationUpdateCreatorI.onClick(1);
                sendDownloadRequest();
                alertDialog.dismiss();
            }
        });

        // An equal or lower server version code skips the dialog and goes straight to
        // isNotMandatory.
        if (mCurVersionCode < MyApplication.getInstance().update.getVersionCode()) {
            //服务器版本大于本地应用版本时，判断是否强制更新
            if (MyApplication.getInstance().update.isForced()) {
                try {
                    // Any exception from clearing data or writing the preference is only printed,
                    // so the dialog is still shown.
                    CleanUtil.cleanApplicationData(MyApplication.getInstance());
                    //将是否第一次使用置否
                    SharedPreferences sharedPreferences = context.
                            getSharedPreferences("is_first", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isFirstUse", false);
                    // commit writes synchronously, so the flag is stored before the dialog
                    // appears.
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                alertDialog.show();// 显示更新dialog
            } else {
                notificationUpdateCreatorI.isNotMandatory();
            }

        } else {
            notificationUpdateCreatorI.isNotMandatory();
        }


    }


    /**
     * Handles the first update or cancel broadcast, mapping it onto the framework's download or
     * user-cancel request.
     */
    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println(intent);
            // Unregistering first means this receiver handles at most one broadcast per
            // registration.
            unregisterReceiver(context);
            if (ACTION_UPDATE.equals(intent.getAction())) {
                sendDownloadRequest();
            } else {
                sendUserCancel();
            }
            manager.cancel(id);
        }
    }

    private void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_UPDATE);
        intentFilter.addAction(ACTION_CANCEL);
        // From Android 13, the receiver is registered as not exported, so other apps cannot
        // deliver these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(requestUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(requestUpdateReceiver, intentFilter);
        }
    }

    private void unregisterReceiver(Context context) {
        // The platform throws IllegalArgumentException if this receiver is not currently
        // registered.
        context.unregisterReceiver(requestUpdateReceiver);
    }


    /**
     * Callbacks to the screen that owns the update check: a click type, and a notice that no
     * forced update applies.
     */
    public interface NotificationUpdateCreatorI {
        void onClick(int type);

        // 无需强制更新时回调
        void isNotMandatory();
    }
}
