/*
 * Shows a title and body text taken from the TastingInfoBean passed in the "tastingInfoBean"
 * extra, under a fixed header. The back button shows a toast and closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoBean;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;

import telvofen.dcloud.io.basis.utils.ToastUtils;

public class DescriptionActivity extends HomeBaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTitle;
    private TextView mTvContent;
    private TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_tasting);
        assignViews();
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("说明");
        mTitle = (TextView) findViewById(R.id.title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        // Each of these two lines reads and casts the same extra on its own. The extra must be
        // present and must be a TastingInfoBean, or these lines throw before the screen is shown.
        mTitle.setText(((TastingInfoBean)getIntent().getSerializableExtra("tastingInfoBean")).getTitle());
        mTvContent.setText(((TastingInfoBean)getIntent().getSerializableExtra("tastingInfoBean")).getContent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ToastUtils.show("返回");
                finish();
                break;
        }
    }
}
