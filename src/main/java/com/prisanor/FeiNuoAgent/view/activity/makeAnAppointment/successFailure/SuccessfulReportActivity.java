/*
 * Shows the result screen after a report is submitted and sends the user on from there. The int
 * extra "type" picks the branch. When it is absent (-1), the order-check button is shown and
 * "report again" opens TastingReportActivity. Any other value hides that button, and "report
 * again" opens FreeTravelActivity. Every click path finishes this screen and then clears
 * MyApplication.placeAnOrder.
 */
package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.successFailure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.base.BaseOCRActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.freeTravel.FreeTravelActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting.TastingReportActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderDetailActivity2_3_3;

//报单成功失败页面。
public class SuccessfulReportActivity extends BaseOCRActivity implements
        View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;

    private TextView mTvreportAgain;
    private TextView mTvCheckOrder;
    /**
     * Holds -1 when the launching intent carries no "type" extra; it is read once in onCreate and
     * never changes afterwards.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful_report);
        // This must run before assignViews, because assignViews reads type to decide whether the
        // order-check button is shown.
        type = getIntent().getIntExtra("type", -1);
        assignTitleViews();
        assignViews();


    }


    private void assignTitleViews() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mIvRight = findViewById(R.id.iv_right);
        // The title is cleared to empty text, so the header shows only the back icon's action.
        mTvTitle.setText("");
        //注册监听事件
        mIvBack.setOnClickListener(this);
    }

    private void assignViews() {

        mTvreportAgain = findViewById(R.id.tv_report_again);
        mTvreportAgain.setOnClickListener(this);

        mTvCheckOrder = findViewById(R.id.tv_check_order);
        mTvCheckOrder.setOnClickListener(this);

        // For example, type 2 hides the order-check button, which leaves only "report again" to
        // tap.
        if (type == -1) {
            mTvCheckOrder.setVisibility(View.VISIBLE);
        } else {
            mTvCheckOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                //关闭当前的activity
                finish();
                MyApplication.placeAnOrder = null;
                break;

            case R.id.tv_check_order:
                Intent intent = new Intent(this, OrderDetailActivity2_3_3.class);
                // The order id is read from the shared MyApplication.newsavetaseingorderEntity,
                // which must already be set when this button is visible (type -1).
                intent.putExtra("orderId", MyApplication.newsavetaseingorderEntity.getOrderid());
                intent.putExtra("status", 1);
                startActivity(intent);
                finish();
                MyApplication.placeAnOrder = null;
                break;

            case R.id.tv_report_again:
                // This uses the same type test as the button visibility, so a -1 screen always
                // returns to the tasting report form.
                if (type == -1) {
                    startActivity(new Intent(this, TastingReportActivity.class));
                } else {
                    startActivity(new Intent(this, FreeTravelActivity.class));
                }
                finish();
                MyApplication.placeAnOrder = null;

                break;


        }
    }



}
