/*
 * Shows one meeting customer's details. onCreate asks IntroCustomerDetailPresenter for the
 * customer identified by the "cid" extra, and setSuc fills the five text fields from the returned
 * bean. setError shows the message in a toast without touching the fields.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerDetailBean;
import com.prisanor.FeiNuoAgent.i_view.ICustomerDetailView;
import com.prisanor.FeiNuoAgent.presenter.IntroCustomerDetailPresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

/**
 * 意向客户详情: one customer signed up for a meeting ("cid").
 */
public class IntroCustomerDetailActivity extends BaseActivity implements ICustomerDetailView {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvNum;
    private TextView tvMeetName;
    private TextView tvSignUpTime;
    private IntroCustomerDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_act_customer_detail);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvMeetName = (TextView) findViewById(R.id.tv_meet_name);
        tvSignUpTime = (TextView) findViewById(R.id.tv_sign_up_time);
        tvTitle.setText("客户详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new IntroCustomerDetailPresenter(this);
        // A missing "cid" extra gives -1, which is still sent to the presenter.
        mPresenter.getMeet(getIntent().getIntExtra("cid", -1));
    }

    @Override
    public void setSuc(IntroCustomerDetailBean detailBean) {
        // Each field is written straight from its getter with no fallback text.
        tvName.setText(detailBean.getCustomerName());
        tvPhone.setText(detailBean.getCustomerPhone());
        tvNum.setText(detailBean.getPeopleNum());
        tvMeetName.setText(detailBean.getMeetName());
        tvSignUpTime.setText(detailBean.getSignUpTime());
    }

    @Override
    public void setError(String msg) {
        // On failure the fields keep whatever the layout shows, and the screen stays open.
        ToastUtils.showToast(msg);
    }
}
