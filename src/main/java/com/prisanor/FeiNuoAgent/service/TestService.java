/*
 * Bound service that handles single-login checks and their outcome. Binding returns MyBinder,
 * whose release() starts SingleLoginPresenter.singleLogin(); both presenters are created and
 * attached in onCreate, which runs before onBind. shwoResult requests a push rebinding unless
 * LoginActivity is on top, and showResult signs the user out: it keeps only the phone number in
 * preferences, resets the badge, closes activities and opens LoginActivity with a toast.
 */
package com.prisanor.FeiNuoAgent.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.iView.message.BindingGTIView;
import com.prisanor.FeiNuoAgent.presenter.login.SingleLoginPresenter;
import com.prisanor.FeiNuoAgent.presenter.message.BindingGTPresenter;
import com.prisanor.FeiNuoAgent.view.activity.login.LoginActivity;
import com.melbenia.utils.app.AppUtil;
import com.melbenia.utils.app.BadgeUtil;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class TestService extends Service implements ShowResultIView ,BindingGTIView{

    private SingleLoginPresenter singleLoginPresenter;
    BindingGTPresenter bindingGTPresenter;
    public class MyBinder extends Binder {


        public void release() {
            // Relies on onCreate having set singleLoginPresenter; the result arrives through the
            // view methods below.
            singleLoginPresenter.singleLogin();

        }


    }
    @Override
    public void onCreate() {
        super.onCreate();

        singleLoginPresenter = new SingleLoginPresenter();
        singleLoginPresenter.attachView(this);

        bindingGTPresenter = new BindingGTPresenter();
        bindingGTPresenter.attachView(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return new MyBinder();
    }

    @Override
    public void shwoResult() {
        try {
            // Same top-activity test as the push service: the first comma-separated field is
            // compared with LoginActivity, and a lookup failure skips the rebinding.
            String s1 = AppUtil.getTopActivityNameAndProcessName().split(",")[0];

            if (s1.equals("LoginActivity")) {

            } else {
                bindingGTPresenter.bindingGT("");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void unreadQuantity(int prefabricate) {

    }

    @Override
    public void numberAnnouncement(int prefabricate) {

    }

    @Override
    public void numberGetnewread(int read) {

    }

    private String phone;
    @Override
    public void showResult(String code) {
        try {
            // The phone is read before clear() and written back afterwards; all other preferences
            // are dropped.
            phone = SpUtil.getInstance(HttpUtils.getAppContext()).getString("userTel", "");

            SpUtil.getInstance(this).clear();
            SpUtil.getInstance(this).putString("userTel", phone);
            SpUtil.getInstance(this).putBoolean("firstLogin", false);

            BadgeUtil.showBubble(this, 0);
            MyApplication.getInstance().finishManager
                    .removeAllActivity();
            Intent intent = new Intent(HttpUtils.getAppContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Clears MyApplication.bean as part of the sign-out, which the push service's
            // showResult does not do.
            MyApplication.bean = null;
            HttpUtils.getAppContext().startActivity(intent);
            ToastUtils.show(this,"示例代理商端已在其他手机登录,请重新登录!");
        } catch (Exception e) {
            // One catch covers every step, so a failure part way, for example after clear(), is
            // only logged and leaves the later steps undone.
            e.printStackTrace();
        }
    }
}
