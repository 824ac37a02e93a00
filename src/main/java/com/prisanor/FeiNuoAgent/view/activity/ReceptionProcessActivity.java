/*
 * Shows the reception-process text of a PickItemBean, passed in the pickItemBean intent extra,
 * under the 接待流程 title in the activity_the_rules layout; the back icon closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.PickItemBean;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

/**
 * 接待流程
 */

public class ReceptionProcessActivity extends HomeBaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;

    private TextView mTvContent;
    private PickItemBean pickItemBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_rules);
        // getdata must come first because assignViews reads pickItemBean. The screen requires the
        // extra, since a missing one leaves pickItemBean null when assignViews reads it.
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
        mTvTitle.setText("接待流程");
        mIvBack.setOnClickListener(this);

        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvContent.setText(pickItemBean.getReception_process());
    }

    @Override
    public void onClick(View view) {
        // Taps flagged by FastClickUtil.isFastClick are ignored before the back action.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
