/*
 * Shows one pending partner application, passed in as the "listBean" extra, and lets the reviewer
 * approve or reject it. Both actions send only the item's paid to ExaminePresenter. The presenter
 * answers through showAdopt or showRefuse, and each shows a toast and closes the screen. onCreate
 * reads the bean before initViews and initDatas because both dereference it.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.more.BacklongListBean;
import com.prisanor.FeiNuoAgent.iView.more.ExamineIView;
import com.prisanor.FeiNuoAgent.presenter.more.ExaminePresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.widget.GlideRoundTransform;

/**
 * 未审核详情页面
 */
public class NotAuditedDetailActivity extends BaseActivity implements View.OnClickListener, ExamineIView {

    private View viewBack;
    private TextView actionbarTitle;
    /**
     * Filled once in onCreate from the intent extras; every view and both review actions read from
     * it.
     */
    private BacklongListBean.RetvalueBean.ListBean bean;
    private TextView tvTime;
    private TextView tvCompanyName;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private ImageView ivImage;
    private TextView tvRefuse;
    private TextView tvAdopt;
    private ExaminePresenter examinePresenter;
    private LinearLayout llState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_audited_detail);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras containing "listBean", or the dereferences in
        // initViews and initDatas fail.
        bean = (BacklongListBean.RetvalueBean.ListBean) extras.get("listBean");

        examinePresenter = new ExaminePresenter();
        // The presenter is attached before the listeners are set, so a reject or approve click
        // always finds a bound view.
        examinePresenter.attachView(this);

        initViews();
        initDatas();
        initListeners();
    }

    private void initListeners() {
        tvRefuse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reject and approve both identify the application only by its paid value.
                examinePresenter.refuse(bean.getPaid());
            }
        });

        tvAdopt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                examinePresenter.adopt(bean.getPaid());
            }
        });


    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("合伙人详情");

        tvTime = (TextView) findViewById(R.id.tvTime);
        tvCompanyName = (TextView) findViewById(R.id.tvCompanyName);
        tvName = (TextView) findViewById(R.id.tvName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvRefuse = (TextView) findViewById(R.id.tvRefuse);
        tvAdopt = (TextView) findViewById(R.id.tvAdopt);

        llState = (LinearLayout) findViewById(R.id.llState);

        // dbstatus 2 shows the approve/reject row and 3 hides it. Any other value keeps the
        // layout's default visibility.
        if (bean.getDbstatus() == 2) {
            llState.setVisibility(View.VISIBLE);
        } else if (bean.getDbstatus() == 3) {
            llState.setVisibility(View.GONE);
        }
    }

    private void initDatas() {
        tvTime.setText(bean.getAddtime());
        tvCompanyName.setText(bean.getCompany());
        tvName.setText(bean.getUsername());
        tvPhone.setText(bean.getUsertel());
        tvAddress.setText(bean.getAddress());

        // The image is center-cropped, then given rounded corners through GlideRoundTransform with
        // argument 7.
        RequestOptions requestOptions2 = new RequestOptions()
                .centerCrop().transform(new GlideRoundTransform(this, 7));
        // A fixed query string is appended to the bean's image address as is before loading.
        Glide.with(this).load(bean.getImg() + "?imageView2/2/h/1600").apply(requestOptions2).into(ivImage);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    @Override
    public void showAdopt() {
        // Both callbacks finish the activity, so one decision returns the reviewer to the previous
        // screen.
        ToastUtils.showToast("审核通过");
        finish();
    }

    @Override
    public void showRefuse() {
        ToastUtils.showToast("审核拒绝");
        finish();
    }
}
