/*
 * Shows a failed-order message and offers to report again. The text comes from message(), which
 * FailureTimeOutActivity overrides. Both buttons go through onClick: back just finishes, while
 * retry opens TastingReportActivity and finishes this page only when the network is available, and
 * otherwise shows a toast.
 */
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
 * 报单失败页: the order could not be confirmed after payment. "重新报单" reopens the tasting report.
 */
public class FailureReportActivity extends HomeBaseActivity implements View.OnClickListener {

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
        // message() is called during onCreate, so an override must not depend on subclass state
        // set after super.onCreate.
        mTvContent.setText(message());
        // The layout's check-order button is relabelled and used as the retry button, which is why
        // onClick matches on R.id.tv_check_order.
        mTvReportAgain = (TextView) findViewById(R.id.tv_check_order);
        mTvReportAgain.setText("重新报单");
        mTvReportAgain.setOnClickListener(this);
    }

    /** The page's message; the time-out page says why differently. */
    protected String message() {
        return "系统开小差了，您的报单未成功，\n请重试";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_order:
                if (Mutils.isNetworkAvailable()) {
                    // Finishing after opening the report screen keeps this failure page off the
                    // back stack.
                    startActivity(new Intent(this, TastingReportActivity.class));
                    finish();
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
                break;
        }
    }
}
