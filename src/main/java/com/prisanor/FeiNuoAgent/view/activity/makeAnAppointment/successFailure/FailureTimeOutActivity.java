package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.successFailure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting.TastingReportActivity;

import telvofen.dcloud.io.basis.utils.ToastUtils;

/**
 * 支付超时页: the paid order timed out and was cancelled. "重新报单" reopens the tasting report.
 */
public class FailureTimeOutActivity extends HomeBaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvContent;
    private TextView mTvReportAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_failed);
        assignViews();
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("");
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvContent.setText("支付超时，订单已取消，报名费\n将原路退回您的账户");
        mTvReportAgain = (TextView) findViewById(R.id.tv_check_order);
        mTvReportAgain.setText("重新报单");
        mTvReportAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_order:
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(this, TastingReportActivity.class));
                    finish();
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
                break;
        }
    }
}
