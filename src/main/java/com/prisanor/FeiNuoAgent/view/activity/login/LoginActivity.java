/*
 * Runs phone-number login: validates the typed phone and code, sends them through LoginPresenter,
 * and receives the results in showCode and showResult. onCreate builds the views and listeners
 * first, then creates and attaches the presenter that those listeners call when clicked. Sending a
 * code starts the shared TimeCount, which locks the send button until it finishes. A successful
 * login stores the user's fields in SpUtil, opens MainActivity and closes this screen; onResume
 * later refills the phone field from the stored "userTel". The apply link asks for storage
 * permissions and opens HeadOfTheApplicationActivity only when they are granted.
 */
package com.prisanor.FeiNuoAgent.view.activity.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.login.LoginBean;
import com.prisanor.FeiNuoAgent.config.LoginRequestField;
import com.prisanor.FeiNuoAgent.iView.login.LoginIView;
import com.prisanor.FeiNuoAgent.presenter.login.LoginPresenter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;

public class LoginActivity extends BaseActivity implements LoginIView {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvSendCode;
    private TextView tvLogin;
    private TextView tvApply;
    private LoginPresenter loginPresenter;
    /**
     * One countdown object is reused for every send-code request, so calling start again restarts
     * the same 60 s window instead of stacking timers.
     */
    private TimeCount time;
    /**
     * Handles the outcome of the storage-permission request made from the apply link. It does not
     * check requestCode, so it reacts the same way to any request it is passed to. On grant it
     * opens HeadOfTheApplicationActivity and leaves this activity open; on denial it only shows a
     * toast.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            startActivity(new Intent(LoginActivity.this,HeadOfTheApplicationActivity.class));
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            ToastUtils.show(LoginActivity.this,"获取存储权限失败");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LoginRequestField.setGuidePageStatus(this,true);
        initViews();
        // The click handlers wired in initViews read loginPresenter only when clicked, so it can
        // be created after initViews.
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);
    }


    private void initViews() {
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        tvSendCode = findViewById(R.id.tvSendCode);
        tvLogin = findViewById(R.id.tvLogin);
        tvApply = findViewById(R.id.tv_apply);
        // 60000 ms in total with a tick every 1000 ms gives the roughly one-minute lockout that
        // TimeCount shows on the send button.
        time = new TimeCount(60000, 1000);
// 构造CountDownTimer对象
        tvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String phone = etPhone.getText().toString().trim();
                // The checks run in order: empty, format, then network, so only the first failing
                // check shows a toast.
                if (phone.equals("")) {
                    ToastUtils.show(LoginActivity.this, "请输入手机号");
                } else if (!etPhone.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show(LoginActivity.this, "请输入正确的手机号");
                } else if (Mutils.isNetworkAvailable()) {

                    //发送验证码
                    time.start();
                    loginPresenter.sendCode(etPhone.getText().toString().trim());
                } else {
                    ToastUtils.show(LoginActivity.this, "请检查您的网络状态");
                }
            }
        });
        tvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtils.show(LoginActivity.this, "请输入手机号");
                } else if (!etPhone.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show(LoginActivity.this, "请输入正确的手机号");
                } else if (code.equals("")) {
                    ToastUtils.show(LoginActivity.this, "请输入验证码");
                } else if (Mutils.isNetworkAvailable()) {
                    loginPresenter.login(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                } else {
                    ToastUtils.show(LoginActivity.this, "请检查您的网络状态");
                }

            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 200 is passed along with the callback. When the system reports that
                // a rationale should be shown, the library's own rationale dialog is displayed
                // before it asks again.
                AndPermission.with(LoginActivity.this)
                        .requestCode(200)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(listener)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(LoginActivity.this, rationale).show();
                            }
                        })
                        .start();
            }
        });
    }


    /**
     * 倒计时60秒，一次1秒
     */
    class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the total length and countDownInterval is the tick spacing, both in
         * milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Puts back a clickable retry label once the time runs out, undoing what onTick set.
            tvSendCode.setText("重新获取验证码");
            tvSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Runs on every tick, so the button stays unclickable for the whole countdown. The
            // label uses integer division: 45300 ms left shows 45.
            tvSendCode.setClickable(false);
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }
    }

    @Override
    public void showCode(String result) {
        // Shows the presenter's message after a send-code request as a toast.
        ToastUtils.show(this, result);
    }

    @Override
    public void showResult(LoginBean bean) {
        // Saves each user field from the bean under its own SpUtil key, which later screens and
        // onResume read back.
        LoggerUtil.i(bean.toString());
        ToastUtils.show(LoginActivity.this, "登录成功");
        SpUtil.getInstance(LoginActivity.this).putInt("userId", bean.getId());
        SpUtil.getInstance(LoginActivity.this).putString("userImage", bean.getImg());
        SpUtil.getInstance(LoginActivity.this).putString("userName", bean.getName());
        SpUtil.getInstance(LoginActivity.this).putString("userTel", bean.getTel());
        SpUtil.getInstance(LoginActivity.this).putInt("provinceId", bean.getProvinceid());
        SpUtil.getInstance(LoginActivity.this).putInt("cityId", bean.getCityid());
        SpUtil.getInstance(LoginActivity.this).putInt("areaId", bean.getAreaid());
        // Appending "" turns the IMEI value into a String; a null reference would be stored as the
        // text "null".
        SpUtil.getInstance(LoginActivity.this).putString("userImei",bean.getImei()+"");
        // Usergroup 2 also resets the stored unread counter to 0. The same usergroup is saved
        // below as "userType".
        if(bean.getUsergroup() == 2) {
            HomeRequestField.setNumbernumberGetnewread(getContext(),0);//进入首页默认不显示红点
        }
        LoginRequestField.setJustLogged(getContext(),true);//进入首页显示首页联系店主时不显示登录当天的红点
        SpUtil.getInstance(LoginActivity.this).putInt("userType", bean.getUsergroup());
        SpUtil.getInstance(LoginActivity.this).putBoolean("firstLogin",true);//第一次登陆
        // finish removes the login screen from the back stack, so pressing back in MainActivity
        // does not return here.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prefills the last saved phone number and puts the cursor at its end, but only when the
        // field is empty, so text the user has typed is kept.
        if (etPhone.getText().length() == 0) {
            etPhone.setText(SpUtil.getInstance(this).getString("userTel", ""));
            etPhone.setSelection(SpUtil.getInstance(this).getString("userTel", "").length());
        }
    }
}
