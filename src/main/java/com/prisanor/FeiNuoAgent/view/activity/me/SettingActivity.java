/*
 * Shows the settings screen: the app version, links to account management and the privacy page, a
 * dialog that offers to dial a service number, and a logout confirmation. Logout goes through the
 * BindingGTPresenter attached in onCreate. When the presenter calls back showResult, the activity
 * opens LoginActivity, clears the global user bean and the activities tracked by the application,
 * and wipes stored preferences except the phone number. It then resets the badge count and
 * finishes. Clicks arrive only after onCreate returns, so the presenter is always attached before
 * any logout request.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.iView.message.BindingGTIView;
import com.prisanor.FeiNuoAgent.presenter.message.BindingGTPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.SecretActivity;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.login.LoginActivity;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.melbenia.utils.app.BadgeUtil;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener, BindingGTIView {

    private TextView actionbarTitle;
    private View viewBack;
    private TextView tvEdition;
    private RelativeLayout rlNumber;
    private RelativeLayout rlOperationPhone;
    private BaseDialog baseDialog;
    private RelativeLayout rlLoginOut;
    private BindingGTPresenter bindingGTPresenter;
    private BaseDialog loginOutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the fullscreen window flag so the status bar is shown on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);

        // initViews must run before initListeners and the version line, because both dereference
        // the fields it fills.
        initViews();
        initListeners();

        tvEdition.setText(Mutils.getLocalVersionName(SettingActivity.this));

        // Attaching this activity as the view lets the presenter deliver showResult and the count
        // callbacks back here.
        bindingGTPresenter = new BindingGTPresenter();
        bindingGTPresenter.attachView(this);

    }

    /**
     * Assigned in initViews and used only for the privacy-page row.
     */
    private RelativeLayout rlSecretDeal;

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);

        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("设置");

        rlNumber = (RelativeLayout) findViewById(R.id.rlNumber);
        rlOperationPhone = (RelativeLayout) findViewById(R.id.rlOperationPhone);

        tvEdition = (TextView) findViewById(R.id.tvEdition);

        rlLoginOut = (RelativeLayout) findViewById(R.id.rlLoginOut);

        rlSecretDeal = (RelativeLayout) findViewById(R.id.rl_secret);
    }

    /**
     * Every row here receives its clicks through NoDoubleClickListener.onNoDoubleClick; only the
     * back icon goes through this activity's onClick.
     */
    private void initListeners() {
        rlNumber.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(SettingActivity.this, AccountManagementActivity.class);
                startActivity(intent);
            }
        });
        rlOperationPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The same string is both shown in the dialog and passed on to the dialer, so
                // changing it changes both.
                showClearDialog("4000000000");

            }
        });

        rlLoginOut.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showLoginOut();
            }
        });

        // 跳转到隐私协议
        rlSecretDeal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(SettingActivity.this, SecretActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Only the back icon is registered with this listener, so its id is the only case handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    /**
     * 弹框
     */
    private void showClearDialog(final String phone) {
        // Each call builds and shows a new dialog and replaces the field, so the button listeners
        // below dismiss the dialog created in this call.
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_two_button)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        ((TextView) baseDialog.getView(R.id.tv_txt)).setText(phone);
        ((TextView) baseDialog.getView(R.id.tv_ok)).setText("呼叫");
        ((TextView) baseDialog.getView(R.id.tv_cancel)).setText("取消");
        baseDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
                // The dialog is dismissed before the dialer activity is started.
                callToHouseKeeper(phone);
            }
        });
    }

    /**
     * 运营商客服
     */
    @SuppressLint("MissingPermission")
    private void callToHouseKeeper(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 退出登录
     */
    private void showLoginOut() {
        // Reuses the two-button layout; only the message is set, so the ok and cancel labels keep
        // the layout's text.
        loginOutDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_two_button)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        ((TextView) loginOutDialog.getView(R.id.tv_txt)).setText("是否确认退出登录");
        loginOutDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                loginOutDialog.dismiss();
            }
        });
        loginOutDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Online, the presenter is asked to bind with an empty string, and the dialog
                // stays open until showResult dismisses it. Offline, only a toast is shown and the
                // dialog remains.
                if (Mutils.isNetworkAvailable())
                    bindingGTPresenter.bindingGT("");
                else
                    ToastUtils.show(SettingActivity.this, "请检查您的网络设置");
            }
        });
    }

    @Override
    public void showResult(String o) {
        // userTel is read before the preferences are cleared so it can be written back, which
        // keeps the phone number across logout while every other stored value is removed.
        String userTel = SpUtil.getInstance(this).getString("userTel", "");
        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        MyApplication.bean = null;
        // Removes the activities tracked by the application's finishManager. LoginActivity has
        // already been started, and this activity calls finish itself at the end.
        MyApplication.getInstance().finishManager.removeAllActivity();
        loginOutDialog.dismiss();
        SpUtil.getInstance(this).clear();
        SpUtil.getInstance(this).putString("userTel", userTel);
        // firstLogin is written after clear, so it is stored as false rather than absent.
        SpUtil.getInstance(this).putBoolean("firstLogin",false);
        BadgeUtil.showBubble(this, 0);
        finish();
    }

    /**
     * The count callbacks of BindingGTIView are not used on this screen and do nothing.
     */
    @Override
    public void unreadQuantity(int number) {

    }

    @Override
    public void numberAnnouncement(int number) {

    }

    @Override
    public void numberGetnewread(int number) {

    }
}
