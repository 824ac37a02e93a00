/*
 * Shows the payment-success screen for a team-leader order and routes the user onward from it.
 * onCreate reads the order id from the intent, then assignViews wires the back icon, left text and
 * check-order text to onClick and attaches a NewOrderDetailPresenter to this view. Tapping
 * check-order asks the presenter for that order's detail; the presenter reports back through
 * showLoading, hideLoading and showDetail, and showDetail picks the next screen from the order
 * status. Each path that leaves the screen calls finish and removes earlier booking screens from
 * the app-wide leadStaffManager.
 */
package com.prisanor.FeiNuoAgent.view.activity.teamleader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderDetailBean;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderDetailIView;
import com.prisanor.FeiNuoAgent.presenter.more.NewOrderDetailPresenter;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderPaybackDetailActivity;
import com.prisanor.FeiNuoAgent.view.widget.CustomDialog;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class PaymentSuccessfulTeamLeaderActivity extends AppCompatActivity implements View.OnClickListener, NewOrderDetailIView {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvLeft;
    private TextView mTvCheckOrder;
    private NewOrderDetailPresenter newOrderDetailPresenter;
    /**
     * Loading dialog driven by the presenter through showLoading and hideLoading.
     */
    public  CustomDialog customDialog;
    private int orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_successful_team_leader);
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // A missing extra yields -1, which is passed unchanged to getOrderDetail when check-order
        // is tapped.
        orderId = getIntent().getIntExtra("orderId", -1);
        assignViews();

    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("支付成功");
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvLeft.setOnClickListener(this);
        mTvCheckOrder = (TextView) findViewById(R.id.tv_check_order);
        mTvCheckOrder.setOnClickListener(this);
        newOrderDetailPresenter = new NewOrderDetailPresenter();
        // The presenter must be attached before getOrderDetail runs; doing it here, in the same
        // step that registers the click listeners, means no click can reach it first.
        newOrderDetailPresenter.attachView(PaymentSuccessfulTeamLeaderActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes this screen and removes all three earlier booking screens.
            case R.id.iv_back:
                finish();
                MyApplication.getInstance().leadStaffManager.removeActivity(TeamleaderActivity.class);
                MyApplication.getInstance().leadStaffManager.removeActivity(SelectStrokeActivity.class);
                MyApplication.getInstance().leadStaffManager.removeActivity(SelectTeamLeaderActivity.class);
                break;
            // The left text removes only the stroke and team-leader selection screens, so
            // TeamleaderActivity stays registered.
            case R.id.tv_left:
                finish();
                MyApplication.getInstance().leadStaffManager.removeActivity(SelectStrokeActivity.class);
                MyApplication.getInstance().leadStaffManager.removeActivity(SelectTeamLeaderActivity.class);
                break;
            case R.id.tv_check_order:

                // Nothing navigates here; the next screen is chosen in showDetail once the
                // presenter delivers the detail.
                newOrderDetailPresenter.getOrderDetail(orderId);
                break;
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void showLoading() {
        // The guard keeps a second showLoading call from showing the dialog again while it is
        // already up.
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Any exception from dismiss is caught and printed, so hiding the dialog never throws back
        // into the presenter.
        try {
            if (customDialog.isShowing()) {
                customDialog.dismiss();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 展示数据
     *
     * @param bean
     */
    @Override
    public void showDetail(NewOrderDetailBean.RetvalueBean bean) {
        // A null bean is ignored and the user stays on this screen.
        if (bean != null) {
            switch (bean.getStatus()) {
                // Status 4 opens the payback detail screen for the same orderId and clears all
                // three booking screens; status 3 and any unlisted value leave the user here.
                case 4:
                    Intent intent = new Intent(PaymentSuccessfulTeamLeaderActivity.this, LeadersOrderPaybackDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    LoggerUtil.i("订单号：" + orderId + "------------PaymentSuccessfulTeamLeaderActivity");
                    startActivity(intent);
                    finish();
                    MyApplication.getInstance().leadStaffManager.removeActivity(TeamleaderActivity.class);
                    MyApplication.getInstance().leadStaffManager.removeActivity(SelectStrokeActivity.class);
                    MyApplication.getInstance().leadStaffManager.removeActivity(SelectTeamLeaderActivity.class);
                    break;
                case 3:
                    break;
                // Status 1 opens the order detail screen for the same orderId, with the same
                // cleanup as status 4.
                case 1:
                    Intent intentLeaders = new Intent(PaymentSuccessfulTeamLeaderActivity.this, LeadersOrderDetailActivity.class);
                    intentLeaders.putExtra("orderId", orderId);
                    LoggerUtil.i("订单号：" + orderId + "------------PaymentSuccessfulTeamLeaderActivity");
                    startActivity(intentLeaders);
                    finish();
                    MyApplication.getInstance().leadStaffManager.removeActivity(TeamleaderActivity.class);
                    MyApplication.getInstance().leadStaffManager.removeActivity(SelectStrokeActivity.class);
                    MyApplication.getInstance().leadStaffManager.removeActivity(SelectTeamLeaderActivity.class);
                    break;
                default:
                    break;
            }


        }
    }
}
