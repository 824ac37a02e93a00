/*
 * Shows the signed-in user's stored phone number and opens the phone-change screen. The number is
 * read from SpUtil under "userTel" when the views are built and again in onResume, so a number
 * changed on ChangePhoneActivity shows up when the user comes back.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * -- 账号管理
 */
public class AccountManagementActivity extends BaseActivity {

    private TextView actionbarTitle;
    private View viewBack;
    private TextView tvPhoneNumber, tvChangePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        initViews();

    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        actionbarTitle = findViewById(R.id.actionbar_title);
        actionbarTitle.setText("账号管理");
        tvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        tvChangePhone = findViewById(R.id.tvChangePhone);
        // Falls back to "-1" when no number has been stored, and that text is then what the user
        // sees.
        tvPhoneNumber.setText(SpUtil.getInstance(this).getString("userTel","-1"));
        initListeners();
    }

    private void initListeners() {
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvChangePhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The screen is not started for a result, so the updated number reaches this
                // screen only through onResume.
                startActivity(new Intent(AccountManagementActivity.this,ChangePhoneActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored number because this screen stays in the back stack while
        // ChangePhoneActivity runs, and onCreate does not run again on return.
        tvPhoneNumber.setText(SpUtil.getInstance(this).getString("userTel","-1"));
    }
}
