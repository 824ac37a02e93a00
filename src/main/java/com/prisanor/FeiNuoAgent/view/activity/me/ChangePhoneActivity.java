/*
 * Lets the user replace their phone number with a new one confirmed by a verification code. The
 * send-code button checks the number, starts a 60-second lockout and asks LoginPresenter to send a
 * code. The submit button checks the number and code and passes both to ChangePhonePresenter. The
 * presenters report back through this activity's view callbacks, and a successful change shows a
 * toast and closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.login.LoginBean;
import com.prisanor.FeiNuoAgent.iView.login.LoginIView;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.presenter.login.LoginPresenter;
import com.prisanor.FeiNuoAgent.presenter.me.ChangePhonePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

public class ChangePhoneActivity extends BaseActivity implements ShowResultIView,LoginIView {

    private View viewBack;
    private TextView actionbarTitle;
    private EditText etNewPhone, etCode;
    private TextView tvSendCode, tvSubmit;

    private LoginPresenter loginPresenter;
    private TimeCount time;
    private ChangePhonePresenter changePhonePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);

        initViews();

        // Counts down 60 000 ms in 1 000 ms steps; it is created once here and reused by every
        // send-code click.
        time = new TimeCount(60 * 1000, 1000);
        loginPresenter = new LoginPresenter();
        // Both presenters are attached before any click handler can run, because the handlers call
        // them directly and their results come back through this activity's callbacks.
        loginPresenter.attachView(this);
        changePhonePresenter = new ChangePhonePresenter();
        changePhonePresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("更换手机");
        etNewPhone = (EditText) findViewById(R.id.etNewPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvSendCode = (TextView) findViewById(R.id.tvSendCode);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        setListeners();
    }

    private void setListeners() {
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePhoneActivity.this.finish();
            }
        });
        tvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The trimmed text is checked for empty first, so a blank field gets its own
                // prompt instead of the format error.
                if (etNewPhone.getText().toString().trim().equals("")) {
                    ToastUtils.show(ChangePhoneActivity.this, "请输入手机号");
                    return;
                }
                // matches() needs the whole string to fit: 11 digits, a leading 1 and a second
                // digit from 3 to 9. For example, 13812345678 passes, 12812345678 fails on the
                // second digit, and a 10-digit number fails on length.
                if (!etNewPhone.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show(ChangePhoneActivity.this, "请输入正确的手机号");
                    return;
                }
                if (Mutils.isNetworkAvailable()) {
                    // The lockout starts before the request is made and regardless of how it turns
                    // out, so the button stays disabled for the full countdown even if sending
                    // fails.
                    time.start();
                    loginPresenter.sendCode(etNewPhone.getText().toString().trim());
                } else {
                    ToastUtils.show(ChangePhoneActivity.this, "请检查您的网络状态");
                }
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The number checks are repeated because the user may edit the number after
                // requesting a code; the code itself is only checked for being non-empty.
                if (etNewPhone.getText().toString().trim().equals("")) {
                    ToastUtils.show(ChangePhoneActivity.this, "请输入手机号");
                    return;
                }
                if (!etNewPhone.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show(ChangePhoneActivity.this, "请输入正确的手机号");
                    return;
                }
                if (etCode.getText().toString().trim().equals("")) {
                    ToastUtils.show(ChangePhoneActivity.this, "请输入验证码");
                    return;
                }
                if (Mutils.isNetworkAvailable()) {
                    changePhonePresenter.changePhone(etNewPhone.getText().toString().trim(),etCode.getText().toString().trim());
                } else {
                    ToastUtils.show(ChangePhoneActivity.this, "请检查您的网络状态");
                }
            }
        });
    }

    /**
     * Required by LoginIView and left empty, so a LoginBean delivered here has no effect.
     */
    @Override
    public void showResult(LoginBean loginBean) {

    }

    @Override
    public void shwoResult() {
        ToastUtils.show(this,"手机号修改成功");
        finish();
    }

    @Override
    public void showCode(String code) {
        // Shows whatever string the send-code request reports back, as a toast.
        ToastUtils.show(this, code);
    }

    /**
     * Drives the send-code button while a code is pending: each tick disables it and shows the
     * seconds left, and finishing restores its label and makes it clickable again.
     */
    class TimeCount extends CountDownTimer {     //倒计时

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setClickable(false);
            // Integer division drops the fraction, so 42 500 ms left shows as 42.
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            tvSendCode.setText("重新获取验证码");
            tvSendCode.setClickable(true);
        }
    }
}
