/*
 * Shows the rule text from the "pickItemBean" intent extra, with a title that depends on the
 * stored user type, and a back button that closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.PickItemBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

public class TheRulesActivity extends HomeBaseActivity implements View.OnClickListener{


    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private TextView mTvContent;
    /**
     * Must arrive as the "pickItemBean" Serializable extra; assignViews reads its text without a
     * null check.
     */
    private PickItemBean pickItemBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_rules);
        // getdata must run first because assignViews reads pickItemBean to fill the content view.
        getdata();
        assignViews();

    }

    private void getdata() {
        pickItemBean = (PickItemBean) getIntent().getSerializableExtra("pickItemBean");
    }


    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        // User type 1 gets the "分销规则" title; every other type gets "老带新规则".
        if (HomeRequestField.getUserType(this) == 1) {
            mTvTitle.setText("分销规则");
        } else {
            mTvTitle.setText("老带新规则");
        }
        mIvBack.setOnClickListener(this);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvContent.setText(pickItemBean.getDistributioncontent());
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored before the back button is handled.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
