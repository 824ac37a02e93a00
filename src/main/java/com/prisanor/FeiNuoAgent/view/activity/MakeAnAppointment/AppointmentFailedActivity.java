/*
 * Shows the result screen after an appointment payment fails. onCreate reads the int extra "flag"
 * before the layout is built, and assignViews uses it to choose the message. The check-order
 * button reopens MakeAnAppointmentActivity and closes this screen, but only when the network is
 * available.
 */
package com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;

import telvofen.dcloud.io.basis.utils.ToastUtils;

public class AppointmentFailedActivity extends HomeBaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvContent;
    private TextView mTvCheckOrder;
    /**
     * Comes from the "flag" extra and defaults to -1. A value of 1 selects the
     * payment-timeout-and-refund message, 2 selects the system-error retry message, and any other
     * value leaves the content empty.
     */
    private int flag;
    private PlaceAnOrder placeAnOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before assignViews runs, because assignViews picks the message text from
        // flag.
        flag=getIntent().getIntExtra("flag",-1);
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
        if (flag==1){
            mTvContent.setText("支付超时，订单已取消，报名费\n将原路退回您的账户");
        }else if (flag==2) {
            mTvContent.setText("系统开小差了，您预约的考察项\n目未成功，请重试");
        }else {
            mTvContent.setText("");
        }
        mTvCheckOrder = (TextView) findViewById(R.id.tv_check_order);
        mTvCheckOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_order:
                // With no network the screen stays open, and a toast asks the user to check the
                // network settings.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(AppointmentFailedActivity.this, MakeAnAppointmentActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
        }
    }
}
