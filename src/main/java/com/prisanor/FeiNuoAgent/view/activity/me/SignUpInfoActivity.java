/*
 * Displays one sign-up record that arrives in the launching intent under the key "bean" as a
 * serialized CustomerInfoBean.RetvalueBean. onCreate binds the views first and then hands the
 * record to setData, which fills every label. The tasting-event and package rows are shown for
 * type 1 and hidden for type 0.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.more.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

/**
 * Description: 报名信息
 */
public class SignUpInfoActivity extends BaseActivity implements View.OnClickListener {
    private View view_back_icon;
    private TextView actionbar_title;
    private TextView tvProjectName;
    private TextView tvProjectState;
    private TextView tvTime;
    private TextView tvType;
    private TextView tvTypeName;
    private TextView tvMealName;
    private LinearLayout llTypeName;
    private LinearLayout llMealName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_info);

        // Views must be bound before setData runs, because setData writes into these fields.
        initViews();

        Intent intent = getIntent();
        if (intent != null) {
            // The cast expects the extra to be a CustomerInfoBean.RetvalueBean.
            CustomerInfoBean.RetvalueBean bean = (CustomerInfoBean.RetvalueBean) intent.getSerializableExtra("bean");
            setData(bean);
        }
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("报名信息");

        tvProjectName = (TextView) findViewById(R.id.tvProjectName);
        tvProjectState = (TextView) findViewById(R.id.tvProjectState);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvType = (TextView) findViewById(R.id.tvType);
        tvTypeName = (TextView) findViewById(R.id.tvTypeName);
        tvMealName = (TextView) findViewById(R.id.tvMealName);
        llTypeName = (LinearLayout) findViewById(R.id.llTypeName);
        llMealName = (LinearLayout) findViewById(R.id.llMealName);

    }

    /**
     * 设置数据
     */
    private void setData(CustomerInfoBean.RetvalueBean bean) {
        // Type 0 hides both optional rows and type 1 shows them. For any other value, the rows'
        // visibility and the type label stay as the layout defines them.
        if (bean.getType() == 0) {
            llTypeName.setVisibility(View.GONE);
            llMealName.setVisibility(View.GONE);
            tvType.setText("自由行");
        } else if (bean.getType() == 1) {
            llTypeName.setVisibility(View.VISIBLE);
            llMealName.setVisibility(View.VISIBLE);
            tvType.setText("品鉴会");
        }

        tvProjectName.setText(bean.getPname());
        // A null or empty name falls back to placeholder text. The rows may still be hidden, in
        // which case the text is set but not visible.
        if (bean.getAppreciation() == null || bean.getAppreciation().equals("")) {
            tvTypeName.setText("暂无品鉴会名称");
        } else {
            tvTypeName.setText(bean.getAppreciation());
        }

        if (bean.getSetmeal() == null || bean.getSetmeal().equals("")) {
            tvMealName.setText("暂无套餐名称");
        } else {
            tvMealName.setText(bean.getSetmeal());
        }

        // The status is shown as the bean's ready-made string, and the time is shown as received,
        // with no formatting.
        tvProjectState.setText(bean.getStatusString());

        tvTime.setText(bean.getAddtime());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

}
