/*
 * Shows the app version, then runs an update check through UpdateBuilder before any navigation
 * happens. A SplashPresenter is created, attached and asked for data in three cases: the check
 * fails, the update is not mandatory, or the update dialog reports type 0. The presenter answers
 * through taskJump, which opens the guide, login or main screen and then finishes the splash.
 */
package com.prisanor.FeiNuoAgent.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.iView.login.SplashIView;
import com.prisanor.FeiNuoAgent.presenter.login.SplashPresenter;
import com.prisanor.FeiNuoAgent.utils.update.AllDialogShowStrategy;
import com.prisanor.FeiNuoAgent.utils.update.NotificationDownloadCreatorMandatory;
import com.prisanor.FeiNuoAgent.utils.update.NotificationUpdateCreatorMandatory;
import com.prisanor.FeiNuoAgent.utils.update.OkhttpCheckWorker;
import com.prisanor.FeiNuoAgent.utils.update.OkhttpDownloadWorker;
import com.prisanor.FeiNuoAgent.utils.update.ToastCallback;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.VersionUtil;

public class SplashActivity extends BaseActivity implements SplashIView {
    private SplashPresenter splashPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TextView version_number = findViewById(R.id.version_number);
        // The version name and code are read once and handed to the update notifier, so it can
        // compare them with the server's version.
        final String versionName = VersionUtil.getCurrentVersionName(this);
        version_number.setText("v"+versionName);
        final int versionCode = VersionUtil.getCurrentVersionCode(this);
        // One callback serves both checking and downloading. A failure moves on to loading data,
        // so the app can still start when the update check cannot complete, while succeed does
        // nothing.
        ToastCallback toastCallback= new ToastCallback(this,new ToastCallback.ToastCallbackI() {
            @Override
            public void Failure(int code, String msg) {
                // attachView must come before getData, because the presenter reports its result
                // through taskJump on this view.
                splashPresenter = new SplashPresenter();
                splashPresenter.attachView(SplashActivity.this);
                splashPresenter.getData();
            }

            @Override
            public void succeed(int code, String msg) {

            }
        });
        UpdateBuilder builder = UpdateBuilder.create();
        builder.setDownloadCallback(toastCallback);
        builder.setCheckCallback(toastCallback);
        builder.setCheckWorker(OkhttpCheckWorker.class);
        builder.setUpdateStrategy(new AllDialogShowStrategy());// 指定我们的定制策略
        builder.setDownloadNotifier(new NotificationDownloadCreatorMandatory());// 指定我们希望使用的下载通知栏形式。
        builder.setCheckNotifier(new NotificationUpdateCreatorMandatory(builder, versionName, versionCode, new NotificationUpdateCreatorMandatory.NotificationUpdateCreatorI() {
            @Override
            public void onClick(int type) {
                // Only type 0 continues into the data load; any other type leaves the splash
                // waiting on the update flow.
                if(type == 0) {//强制更新取消后直接执行获取数据的操作
                    splashPresenter = new SplashPresenter();
                    splashPresenter.attachView(SplashActivity.this);
                    splashPresenter.getData();
                }
            }

            @Override
            public void isNotMandatory() {
                splashPresenter = new SplashPresenter();
                splashPresenter.attachView(SplashActivity.this);
                splashPresenter.getData();
            }
        }));// 指定我们检查当前版本有更新后的提示界面
        builder.setDownloadWorker(OkhttpDownloadWorker.class);//指定我们使用OkHttp
        // check only starts the process; its results arrive later through the callbacks registered
        // above.
        builder.check();
    }

    @Override
    public void taskJump(int type) {
        switch (type) {
            case 1:
                // The flag is stored before the guide opens, so the guide screen can tell it was
                // reached from the splash.
                SpUtil.getInstance(this).putBoolean("isFromSplashActivity",true);
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                break;
            case 2:
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                break;
            case 3:
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                break;
            default:
                break;
        }
        // finish runs for every type, including unknown ones, so the splash never stays in the
        // back stack.
        finish();
    }
}
