/*
 * Collects the first page of an identity application and forwards it to
 * HeadOfTheApplicationAecondPageActivity. A single HeadOfTheApplicationInfoBean is kept across
 * round trips. onCreate seeds the second page's fields, the next button writes the validated name,
 * phone, code and invitation code into it and sends it on, and onActivityResult replaces it with
 * the copy the second page returns. LoginPresenter sends the SMS code and reports back through
 * showCode, while TimeCount locks the send button during a 60-second countdown.
 */
package com.prisanor.FeiNuoAgent.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.login.HeadOfTheApplicationInfoBean;
import com.prisanor.FeiNuoAgent.bean.login.LoginBean;
import com.prisanor.FeiNuoAgent.iView.login.LoginIView;
import com.prisanor.FeiNuoAgent.presenter.login.LoginPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

/**
 * 身份申请第一页: name, phone with SMS code and invitation code; the rest of the form and the
 * submission are on HeadOfTheApplicationAecondPageActivity, which hands the edited bean back with
 * result code {@link #callback}.
 */
public class HeadOfTheApplicationActivity extends BaseActivity implements LoginIView {
    /**
     * Request code for the second page, which also uses it as its result code.
     */
    public static int callback = 1001;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvSendCode;
    private EditText mEtInvitationCode;
    private TextView mBtnNext;
    private LoginPresenter loginPresenter;
    /**
     * One timer serves the whole activity; a successful send check starts it.
     */
    private TimeCount time;
    /**
     * Travels to and from the second page, so it holds the fields of both pages.
     */
    private HeadOfTheApplicationInfoBean headOfTheApplicationInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_of_the_application);
        // Registered so SubmitSuccessfully can close the whole application flow.
        MyApplication.getInstance().loginManager.addActivity(this);
        headOfTheApplicationInfoBean = new HeadOfTheApplicationInfoBean();
        // The second page calls equals on these, so they start empty rather than null.
        headOfTheApplicationInfoBean.setCompanyName("");
        headOfTheApplicationInfoBean.setAddress("");
        headOfTheApplicationInfoBean.setPicBusinessLicense("");
        headOfTheApplicationInfoBean.setAgreement(false);
        loginPresenter = new LoginPresenter();
        // Attached before any click can call sendCode, whose reply comes back through showCode.
        loginPresenter.attachView(this);
        time = new TimeCount(60000, 1000);
        assignViews();
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("身份申请");
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTvSendCode = (TextView) findViewById(R.id.tv_send_code);
        mEtInvitationCode = (EditText) findViewById(R.id.et_invitation_code);
        mBtnNext = (TextView) findViewById(R.id.btn_next);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Trimmed, so input made only of spaces counts as empty.
                String phone = mEtPhone.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtils.show(HeadOfTheApplicationActivity.this, "请输入手机号");
                } else if (!phone.matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show(HeadOfTheApplicationActivity.this, "请输入正确的手机号");
                } else if (Mutils.isNetworkAvailable()) {
                    // The countdown starts before the request is sent, so the button locks without
                    // waiting for a reply.
                    time.start();
                    loginPresenter.sendCode(phone);
                } else {
                    ToastUtils.show(HeadOfTheApplicationActivity.this, "请检查您的网络状态");
                }
            }
        });
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String name = mEtName.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                // The checks run in order, and the first failure toasts and stops, so only one
                // message shows per tap.
                if (name.equals("")) {
                    ToastUtils.show(HeadOfTheApplicationActivity.this, "请输入姓名");
                    return;
                }
                if (phone.equals("")) {
                    ToastUtils.show(HeadOfTheApplicationActivity.this, "请输入手机号");
                    return;
                }
                if (!phone.matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show(HeadOfTheApplicationActivity.this, "请输入正确的手机号");
                    return;
                }
                // Only presence is checked here; nothing on this page compares the code with the
                // one sent.
                if (code.equals("")) {
                    ToastUtils.show(HeadOfTheApplicationActivity.this, "请输入验证码");
                    return;
                }
                headOfTheApplicationInfoBean.setName(name);
                headOfTheApplicationInfoBean.setMobile(phone);
                headOfTheApplicationInfoBean.setVerificationCode(code);
                // The invitation code has no check and may be stored empty.
                headOfTheApplicationInfoBean.setInvitationCode(mEtInvitationCode.getText().toString().trim());
                Intent intent = new Intent(HeadOfTheApplicationActivity.this, HeadOfTheApplicationAecondPageActivity.class);
                intent.putExtra("headOfTheApplicationInfoBean", headOfTheApplicationInfoBean);
                // The second page answers with the same number as its result code; see
                // onActivityResult.
                startActivityForResult(intent, callback);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The second page returns what was entered there, so going forward again keeps it.
        if (requestCode == callback && resultCode == callback) {
            // The returned object replaces the local one, so the next tap of next writes this
            // page's fields into the returned copy and keeps what was entered on the second page.
            headOfTheApplicationInfoBean = (HeadOfTheApplicationInfoBean) data.getSerializableExtra("headOfTheApplicationInfoBean");
        }
    }

    @Override
    public void showResult(LoginBean result) {

    }

    @Override
    public void showCode(String result) {
        // Shows whatever text the presenter passes back after sending the code.
        ToastUtils.show(this, result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the manager no longer holds this activity.
        MyApplication.getInstance().loginManager.removeActivity(this);
    }

    /**
     * 倒计时60秒，一次1秒
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After the countdown, the button becomes clickable again with a retry label.
            mTvSendCode.setText("重新获取验证码");
            mTvSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, so the button stays locked for the whole countdown.
            mTvSendCode.setClickable(false);
            // Example: 45000 ms left shows 45秒后可重发. Integer division truncates, so 45999 ms also
            // shows 45.
            mTvSendCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }
    }
}
