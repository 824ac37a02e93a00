/*
 * Shows the details of one insurance record. onCreate reads the "id" extra (-1 if absent),
 * attaches an InsuranceDetailPresenter and asks it for that record; the presenter hands the result
 * to showInsuranceDetail, which copies seven of its fields into labels. A null result leaves the
 * labels as the layout defines them. The back icon closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.InsuranceDetailBean;
import com.prisanor.FeiNuoAgent.iView.InsuranceDetailIView;
import com.prisanor.FeiNuoAgent.presenter.InsuranceDetailPresenter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

/**
 * 保险详情
 */

public class InsureInfoDetailActivity extends BaseActivity implements View.OnClickListener, InsuranceDetailIView {
    private View viewBack;
    private TextView actionbarTitle,tvName,tvNumberId,tvPolicyNumber,tvEffectiveDate,tvExpirationDate,tvCompany,tvContent;
    private InsuranceDetailPresenter insuranceDetailPresenter;
    private int id=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_info_detail);
        initViews();
        id = getIntent().getIntExtra("id", -1);
        insuranceDetailPresenter = new InsuranceDetailPresenter();
        insuranceDetailPresenter.attachView(this);
        // The request is sent only after attachView, so the presenter already has this view to
        // report back to.
        insuranceDetailPresenter.getInsuranceDetail(id);
    }

    private void initViews(){
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("保险详情");
        tvName = (TextView)findViewById(R.id.tvName);
        tvNumberId = (TextView)findViewById(R.id.tvNumberId);
        tvPolicyNumber = (TextView)findViewById(R.id.tvPolicyNumber);
        tvEffectiveDate = (TextView)findViewById(R.id.tvEffectiveDate);
        tvExpirationDate = (TextView)findViewById(R.id.tvExpirationDate);
        tvCompany = (TextView)findViewById(R.id.tvCompany);
        tvContent = (TextView)findViewById(R.id.tvContent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;

        }
    }

    /**
     * Field mapping: identity goes to tvNumberId, policy_number to tvPolicyNumber, effective_time
     * to tvEffectiveDate and due_time to tvExpirationDate. Values are shown exactly as returned,
     * with no date formatting.
     */
    @Override
    public void showInsuranceDetail(InsuranceDetailBean.RetvalueBean bean) {
        if (bean != null) {
            tvName.setText(bean.getName());
            tvNumberId.setText(bean.getIdentity());
            tvPolicyNumber.setText(bean.getPolicy_number());
            tvEffectiveDate.setText(bean.getEffective_time());
            tvExpirationDate.setText(bean.getDue_time());
            tvCompany.setText(bean.getCompany());
            tvContent.setText(bean.getContent());
        }
    }
}
