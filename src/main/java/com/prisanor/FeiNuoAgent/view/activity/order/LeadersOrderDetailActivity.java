/*
 * Shows one team-leading order fetched by id and lets the user pay for it or cancel it. onCreate
 * attaches three presenters: the detail presenter fills the screen through showDetail, the pay
 * presenter returns WeChat pay parameters through ShowPayResult, and the cancel presenter reports
 * through shwoResult. Payment completes outside the app. onResume picks up the result from the
 * shared MyApplication.WXPAYCODE field and hands the order id to LeadersStateUtil, which opens a
 * success or failure screen. A countdown runs only while the order awaits payment.
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderDetailBean;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.iView.more.LeadersPayIView;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderDetailIView;
import com.prisanor.FeiNuoAgent.presenter.more.CancelLeadersOrderPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.LeadersPayPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.NewOrderDetailPresenter;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.utils.LeadersStateUtil;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.AppointmentFailedActivity;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.teamleader.PaymentSuccessfulTeamLeaderActivity;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Package:com.prisanor.FeiNuoAgent.view.activity.order
 * <p/>
 * <p/>
 * 类描述：带团订单详情
 */
public class LeadersOrderDetailActivity extends BaseActivity implements View.OnClickListener, NewOrderDetailIView, ShowResultIView,LeadersPayIView {

    private View viewBack;
    private TextView actionbarTitle;
    private NewOrderDetailPresenter newOrderDetailPresenter;
    /**
     * Defaults to -1 when the extra is missing. It is replaced by the server's id for orders
     * awaiting payment, and the same value is used for paying, cancelling and the result screens.
     */
    private int orderId;
    /**
     * Created in showDetail for orders awaiting payment. It counts down to the payment deadline
     * and updates tvTime once per second.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set when the cancel dialog opens. showDetail and shwoResult dismiss it.
     */
    private BaseDialog baseDialog;
    private CancelLeadersOrderPresenter cancelLeadersOrderPresenter;

    private TextView tvState,tvLeadersName,tvAppreciationName,tvAppreciationTrip,tvTripNum,tvMoney,tvOrderCode;//我是导游
    private LinearLayout llTime,llPayTime,llPaymentMethod,llVisible;
    private TextView tv,tvTime,tvPayTime;
    private RelativeLayout rlOrder;
    private TextView tvCancelOrder;//取消订单
    private TextView tvPayMoney;//立即支付
    private LinearLayout llOrder;
    private TextView tvStartTime,tvEndTime;//日期
    private LeadersPayPresenter leadersPayPresenter;
    /**
     * The tap target that shows or hides llVisible and flips the arrow icon.
     */
    private View view;
    private ImageView iv_down;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaders_order_detail);
        initViews();
        initListeners();
        // Read after the listeners are set, which is fine because the listeners read the field
        // only when tapped.
        orderId = getIntent().getIntExtra("orderId", -1);

        newOrderDetailPresenter = new NewOrderDetailPresenter();
        // attachView comes before getOrderDetail so the presenter has a view to send showDetail
        // to.
        newOrderDetailPresenter.attachView(this);
        newOrderDetailPresenter.getOrderDetail(orderId);

        cancelLeadersOrderPresenter = new CancelLeadersOrderPresenter();
        cancelLeadersOrderPresenter.attachView(this);

        leadersPayPresenter = new LeadersPayPresenter();
        leadersPayPresenter.attachView(this);


    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("订单详情");
        tvState = (TextView) findViewById(R.id.tvState);
        tvLeadersName = (TextView) findViewById(R.id.tvLeadersName);
        tvAppreciationName = (TextView) findViewById(R.id.tvAppreciationName);
        tvAppreciationTrip = (TextView) findViewById(R.id.tvAppreciationTrip);
        tvTripNum = (TextView) findViewById(R.id.tvTripNum);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvOrderCode = (TextView) findViewById(R.id.tvOrderCode);
        tv = (TextView) findViewById(R.id.tv);
        llTime = (LinearLayout) findViewById(R.id.llTime);
        tvTime = (TextView) findViewById(R.id.tvTime);
        llPayTime = (LinearLayout) findViewById(R.id.llPayTime);
        tvPayTime = (TextView) findViewById(R.id.tvPayTime);
        llPaymentMethod = (LinearLayout) findViewById(R.id.llPaymentMethod);
        rlOrder = (RelativeLayout) findViewById(R.id.rlOrder);
        tvCancelOrder = (TextView) findViewById(R.id.tvCancelOrder);
        tvPayMoney = (TextView) findViewById(R.id.tvPayMoney);
        llOrder = (LinearLayout) findViewById(R.id.llOrder);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        llVisible = (LinearLayout) findViewById(R.id.llVisible);
        view = (View) findViewById(R.id.view);
        iv_down = (ImageView) findViewById(R.id.iv_down);

    }

    private void initListeners() {
        // NoDoubleClickListener stops a quick second tap from opening a second cancel dialog or
        // sending a second pay request.
        tvCancelOrder.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showCancelDialog(orderId);
            }
        });
        tvPayMoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Pay is requested only when a network is available. The parameters come back in
                // ShowPayResult.
                if (Mutils.isNetworkAvailable()) {
                    try {
                        leadersPayPresenter.leadersPay(orderId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.showToast("请检查您的网路设置");
                }
            }
        });
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each tap toggles llVisible, so the arrow points up when the section is open and
                // down when it is closed.
                if (llVisible.getVisibility() == View.VISIBLE) {
                    llVisible.setVisibility(View.GONE);
                    iv_down.setImageResource(R.mipmap.icon_arrow_down2);
                } else {
                    llVisible.setVisibility(View.VISIBLE);
                    iv_down.setImageResource(R.mipmap.icon_arrow_up2);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void showDetail(NewOrderDetailBean.RetvalueBean retvalueBean) {
        // If the bean is null, the screen keeps its layout defaults.
        if (retvalueBean!=null){
            // Status 3 means the order is awaiting payment. It shows the countdown and the pay and
            // cancel bar and hides the payment rows. Other status codes only fill the shared
            // fields below.
            if (retvalueBean.getStatus() == 3) {
                tvState.setText("待缴费");
                llTime.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
                llPayTime.setVisibility(View.GONE);
                llPaymentMethod.setVisibility(View.GONE);
                rlOrder.setVisibility(View.VISIBLE);
                orderId = retvalueBean.getOrderid();

                // diff is the time left in milliseconds. For diff 90000, onTick fires about every
                // 1000 ms and passes formatTime the remaining time. onFinish is empty, so the last
                // tick's text stays.
                long diff = retvalueBean.getDiff();
                countDownTimer = new CountDownTimer(diff, 1000) {
                    public void onTick(long millisUntilFinished) {
                        tvTime.setText(Mutils.formatTime(millisUntilFinished));
                    }

                    public void onFinish() {
                    }
                }.start();

            } else if (retvalueBean.getStatus() == 1) {
                // Status 1 means completed. It hides the countdown and the action bar and shows
                // the payment time and method rows.
                tvState.setText("已完成");
                llTime.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv.setText("您的订单已完成");
                llPayTime.setVisibility(View.VISIBLE);
                llPaymentMethod.setVisibility(View.VISIBLE);
                rlOrder.setVisibility(View.GONE);
                tvPayTime.setText(retvalueBean.getPay_failed_time());

            } else if (retvalueBean.getStatus() == 2) {
                // Status 2 means cancelled. It also hides llOrder.
                tvState.setText("已取消");
                llTime.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv.setText("您的订单已取消");
                llPayTime.setVisibility(View.VISIBLE);
                llPaymentMethod.setVisibility(View.VISIBLE);
                rlOrder.setVisibility(View.GONE);
                llOrder.setVisibility(View.GONE);
                // Closes the cancel dialog if one was opened, for example when the detail is
                // refreshed after a cancel.
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
            }
            //我是导游
            tvLeadersName.setText(retvalueBean.getUsername());
            tvAppreciationName.setText(retvalueBean.getTaseingname());
            tvAppreciationTrip.setText(retvalueBean.getLeadname());
            //每人价格
            try {
                // The price is rounded to two places and parsed again, so trailing zeros drop.
                // "12.5" becomes "12.50", then 12.5, and the label reads "12.5元/人". If parsing
                // fails, the exception is logged and the label stays empty.
                String format = String.format("%.2f", Double.valueOf(retvalueBean.getLeadprice()));
                tvTripNum.setText(Double.valueOf(format) + "元/人");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //需要付的钱
                String format = String.format("%.2f", Double.valueOf(retvalueBean.getPrice()));
                // Same rounding as the per-person price, with only the unit suffix differing.
                tvMoney.setText(Double.valueOf(format) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //支付成功时间
            tvPayTime.setText(retvalueBean.getPay_failed_time());
            // These fields are set the same way for every status.
            tvOrderCode.setText(retvalueBean.getOrdercode());
            //日期
            tvStartTime.setText(retvalueBean.getTaseingbegintime());
            tvEndTime.setText(retvalueBean.getTaseingendtime());
        }
       
    }

    //调起微信支付
    @Override
    public void ShowPayResult(Pay pay) {
        // A null Pay result does nothing, so the user stays on this screen.
        if (pay!=null){
            PayReq req = new PayReq();
            try {
                req.appId = pay.getAppid();
                req.nonceStr = pay.getNoncestr();
                req.packageValue = pay.getPackageX();
                req.partnerId = pay.getPartnerid();
                req.prepayId = pay.getPrepayid();
                req.timeStamp = pay.getTimestamp();
                req.sign = pay.getSign();
                // Checks that WeChat is installed before sending. The return inside the try skips
                // sendReq and leaves the order unpaid.
                if (!MyApplication.mWxApi.isWXAppInstalled()) {
                    telvofen.dcloud.io.basis.utils.ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                    return;
                }
                // This hands the request to WeChat. The outcome comes back later through
                // MyApplication.WXPAYCODE, which onResume reads when this screen is shown again.
                MyApplication.mWxApi.sendReq(req);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //重写onResume方法
    @Override
    public void onResume(){
        super.onResume();
        // Only "0" is acted on. Any other value leaves the screen as it is.
        if (MyApplication.WXPAYCODE.equals("0")){
            // Clearing the shared code makes a later resume ignore the same payment.
            MyApplication.WXPAYCODE = "";

            //显示带团订单支付结果
            finish();
            // finish() only marks the activity to close, so the callbacks below can still start
            // the next screen. LeadersStateUtil is given orderId to decide which callback runs.
            LeadersStateUtil payStateUtil = new LeadersStateUtil(this, orderId, new LeadersStateUtil.ILeadersStateUtil() {
                @Override
                public void success() {
                // Success opens the payment-success screen for this order.
                Intent intent = new Intent(mContext, PaymentSuccessfulTeamLeaderActivity.class);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
                }
                @Override
                public void fail() {
                    // 下单失败
                    Intent intent = new Intent(LeadersOrderDetailActivity.this, AppointmentFailedActivity.class);
                    // Flag 1 tells the failure screen that the fail callback ran. The error
                    // callback below sends flag 2.
                    intent.putExtra("flag",1);
                    startActivity(intent);
                }
                @Override
                public void error() {
                    // 下单失败
                    Intent intent = new Intent(LeadersOrderDetailActivity.this, AppointmentFailedActivity.class);
                    intent.putExtra("flag",2);
                    startActivity(intent);
                }
            });
        }
    }

    //显示取消订单
    private void showCancelDialog(final int orderId){
        // The dialog is 234 by 143 and is stored in baseDialog so later callbacks can close it.
        // orderId is final because the click listeners inside use it.
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_cancel)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        TextView tvTxt = (TextView) baseDialog.getView(R.id.tv_txt);
        tvTxt.setText("是否要取消订单");
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Confirm sends the cancel request only when a network is available. Otherwise the
                // dialog stays open.
                if (Mutils.isNetworkAvailable()) {
                    cancelLeadersOrderPresenter.cancelOrder(orderId);
                } else {
                    ToastUtils.show(LeadersOrderDetailActivity.this, "请检查您的网络设置");
                }
            }
        });
    }

    @Override
    public void shwoResult() {
        // The only cancelOrder call is in the dialog's confirm button, so baseDialog has been set
        // by the time this runs.
        baseDialog.dismiss();
        ToastUtils.showToast("取消订单成功");
        // Result code 1000 lets the calling screen know the order was cancelled.
        setResult(1000);
        finish();
    }
}
