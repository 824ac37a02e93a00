/*
 * Shows one order's details and lets the user pay for it or cancel it. onCreate reads the order id
 * and unit price from the launching intent, attaches the detail, cancel and pay presenters to this
 * activity, and asks for the detail. The presenters answer through the view callbacks below.
 * Paying either requests WeChat payment parameters, which apporderpayment hands to the WeChat API,
 * or takes a zero-amount path answered by pay0_call_back. onResume reads the WeChat result back
 * from the static MyApplication.WXPAYCODE. A confirmed cancel closes the screen with result code
 * 1000.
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
import com.prisanor.FeiNuoAgent.bean.more.OrderDetailBean2_3_3;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.iView.more.OrderDetailIView;
import com.prisanor.FeiNuoAgent.presenter.more.CancelOrderPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.OrderDetailPresenter;
import com.prisanor.FeiNuoAgent.request.contract.PayContract;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.request.presenter.PayPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.TastingStatusUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.AppointmentFailedActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.SuccessfulAppointmentActivity;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Locale;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailIView,ShowResultIView, PayContract.View {
    private View viewBack;
    private TextView actionbarTitle;
    private OrderDetailPresenter orderDetailPresenter;
    /**
     * Read from the "orderId" intent extra, or -1 when the extra is absent. The same value is used
     * for the detail request, for payment and for cancelling.
     */
    private int orderId;
    private TextView tvState;
    private TextView tvTime;
    private LinearLayout llTime;
    private RelativeLayout rlOrder;
    private TextView tvPayMoney;
    private TextView tvCancelOrder;
    private PayPresenter payPresenter;
    private TextView tv;
    private LinearLayout llPayTime;
    private TextView tvPayTime;
    private LinearLayout llPaymentMethod;
    private TextView tvPaymentMethod;
    private TextView tvCustomerName;
    private TextView tvCustomerPhone;
    private TextView tvProjectName;
    private TextView tvPackageName;
    private TextView tvUnitPrice;
    private TextView tvNumber;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvMoney;
    private TextView tvOrderCode;
    private CancelOrderPresenter cancelOrderPresenter;
    private CountDownTimer countDownTimer;
    private LinearLayout llVisible;
    private ImageView iv_down;
    private View view;
    /**
     * Assigned only in showCancelDialog. Both the cancel result and a refresh that reports a
     * cancelled status dismiss it.
     */
    private BaseDialog baseDialog;
    /**
     * Read from the "unitPrice" extra, or -1 when absent. It decides between the paid and
     * zero-amount payment paths and travels in the PlaceAnOrder given to the success screen.
     */
    private double unitPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initViews();
        orderId = getIntent().getIntExtra("orderId", -1);
        unitPrice = getIntent().getDoubleExtra("unitPrice", -1);
        orderDetailPresenter = new OrderDetailPresenter();
        // Attaching before the request lets the presenter deliver showOrderDetail back to this
        // activity.
        orderDetailPresenter.attachView(this);
        // The state is not known here; the detail brings it (status 0 asks for no particular one).
        orderDetailPresenter.getOrderDetail(orderId, 0);

        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);

        // Its replies arrive at apporderpayment and pay0_call_back, which this activity implements
        // through PayContract.View.
        payPresenter = new PayPresenter(this, this);

        tvPayMoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    try {
                        // Written to static shared state before either request is sent, so it
                        // outlives this activity, which finishes once payment succeeds.
                        MyApplication.placeAnOrder = new PlaceAnOrder(orderId, unitPrice);
                        // Locale.US forces a dot decimal separator, so Double.valueOf can parse
                        // the text back. For example, 0.004 becomes "0.00", then 0.0, and takes
                        // the zero-amount path, while 25.5 becomes "25.50", then 25.5, and
                        // requests WeChat payment.
                        double money = Double.valueOf(String.format(Locale.US, "%.2f", unitPrice));
                        if(money > 0){
                            payPresenter.apporderpayment(orderId);
                        }else{
                            payPresenter.pay0_call_back(orderId);
                        }
                    } catch (Exception e) {
                        // Failures while building the order, formatting or sending are only
                        // printed, and the user sees no message.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast("请检擦您的网络设置");
                }
            }
        });

        tvCancelOrder.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showCancelDialog(orderId);
            }
        });

        // Tapping this view toggles the collapsible section llVisible and flips the arrow icon to
        // match its new state.
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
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

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("订单详情");

        tvState = (TextView) findViewById(R.id.tvState);
        llTime = (LinearLayout) findViewById(R.id.llTime);
        tvTime = (TextView) findViewById(R.id.tvTime);
        rlOrder = (RelativeLayout) findViewById(R.id.rlOrder);
        tvPayMoney = (TextView) findViewById(R.id.tvPayMoney);
        tvCancelOrder = (TextView) findViewById(R.id.tvCancelOrder);
        tv = (TextView) findViewById(R.id.tv);
        llPayTime = (LinearLayout) findViewById(R.id.llPayTime);
        tvPayTime = (TextView) findViewById(R.id.tvPayTime);
        llPaymentMethod = (LinearLayout) findViewById(R.id.llPaymentMethod);
        tvPaymentMethod = (TextView) findViewById(R.id.tvPaymentMethod);
        tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
        tvCustomerPhone = (TextView) findViewById(R.id.tvCustomerPhone);
        tvProjectName = (TextView) findViewById(R.id.tvProjectName);
        tvPackageName = (TextView) findViewById(R.id.tvPackageName);
        tvUnitPrice = (TextView) findViewById(R.id.tvUnitPrice);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvOrderCode = (TextView) findViewById(R.id.tvOrderCode);
        tv = (TextView) findViewById(R.id.tv);
        llVisible = (LinearLayout) findViewById(R.id.llVisible);
        iv_down = (ImageView) findViewById(R.id.iv_down);
        view = findViewById(R.id.view);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon uses this listener; the pay, cancel and toggle views have their own
        // NoDoubleClickListener.
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    /**
     * 获取订单详细信息
     */
    @Override
    public void showOrderDetail(OrderDetailBean2_3_3.RetvalueBean retvalueBean) {
        // A null detail leaves every view as it was.
        if (retvalueBean != null) {
            // Status 3 shows the pending state with the pay/cancel bar. Status 1 shows completed,
            // with the pay time and a fixed WeChat payment method. Status 2 shows cancelled. Any
            // other status leaves these views unchanged but still fills the fields below.
            if (retvalueBean.getStatus() == 3) {
                tvState.setText("待缴费");
                llTime.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
                llPayTime.setVisibility(View.GONE);
                llPaymentMethod.setVisibility(View.GONE);
                rlOrder.setVisibility(View.VISIBLE);
            } else if (retvalueBean.getStatus() == 1) {
                tvState.setText("已完成");
                llTime.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv.setText("您的订单已完成");
                llPayTime.setVisibility(View.VISIBLE);
                llPaymentMethod.setVisibility(View.VISIBLE);
                rlOrder.setVisibility(View.GONE);
                tvPayTime.setText(retvalueBean.getPay_time());
                tvPaymentMethod.setText("微信");
            } else if (retvalueBean.getStatus() == 2) {
                tvState.setText("已取消");
                llTime.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv.setText("您的订单已取消");
                llPayTime.setVisibility(View.VISIBLE);
                llPaymentMethod.setVisibility(View.VISIBLE);
                rlOrder.setVisibility(View.GONE);
                // A cancelled order also closes any cancel-confirmation dialog that is still open.
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
            }
            tvProjectName.setText(retvalueBean.getTaseingname());
            tvPackageName.setText(retvalueBean.getComboname());
            try {
                // The price is formatted to two decimals and then parsed back, so the label drops
                // trailing zeros: "12.5" gives "12.50", then 12.5, shown as "12.5元/人". A value
                // that fails to parse is caught and leaves the label unset.
                String format = String.format("%.2f", Double.valueOf(retvalueBean.getComboprice()));
                tvUnitPrice.setText(Double.valueOf(format)+"元/人");
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvNumber.setText(retvalueBean.getCount() + "人");
            tvStartTime.setText(retvalueBean.getBegintime());
            tvEndTime.setText(retvalueBean.getEndtime());
            try {
                String format = String.format("%.2f", Double.valueOf(retvalueBean.getPrice()));
                tvMoney.setText(Double.valueOf(format) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvOrderCode.setText(retvalueBean.getOrdercode());
        }
    }

    @Override
    public void apporderpayment(Pay pay) {
        // A null Pay sends nothing.
        if (pay != null) {
            // Copies each field of the Pay response unchanged into the SDK's PayReq.
            PayReq request = new PayReq();
            try {
                request.appId = pay.getAppid();
                request.nonceStr = pay.getNoncestr();
                request.packageValue = pay.getPackageX();
                request.partnerId = pay.getPartnerid();
                request.prepayId = pay.getPrepayid();
                request.timeStamp = pay.getTimestamp();
                request.sign = pay.getSign();
                // Without the WeChat app installed, a toast is shown and no request is sent.
                if (!MyApplication.mWxApi.isWXAppInstalled()) {
                    telvofen.dcloud.io.basis.utils.ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                    return;
                }
                // The payment outcome is not delivered here; onResume handles it through
                // MyApplication.WXPAYCODE.
                MyApplication.mWxApi.sendReq(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pay0_call_back(boolean isFinish) {
        // A false result does nothing and leaves the screen open.
        if(isFinish){
            LoggerUtil.i("支付成功","onResume");
            // Closes this screen and opens the success screen, passing the same order id and unit
            // price as a PlaceAnOrder extra.
            finish();
            Intent intent = new Intent(OrderDetailActivity.this, SuccessfulAppointmentActivity.class);
            intent.putExtra("placeAnOrder", new PlaceAnOrder(orderId,unitPrice));
            startActivity(intent);
        }
    }

    /**
     * Reached after cancelOrder succeeds. baseDialog is set at that point because the cancel
     * request is sent only from that dialog's OK button. Result code 1000 is returned to the
     * screen that launched this one.
     */
    @Override
    public void shwoResult() {
        baseDialog.dismiss();
        ToastUtils.showToast("取消订单成功");
        setResult(1000);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the value "0" triggers this branch. It is cleared first so that a later resume does
        // not handle the same result again.
        if (MyApplication.WXPAYCODE.equals("0")) {
            MyApplication.WXPAYCODE = "";
            // After finishing, TastingStatusUtil checks the order and opens the success screen, or
            // the failure screen with flag 1 on fail and flag 2 on error.
            finish();

            new TastingStatusUtil(OrderDetailActivity.this,orderId, new TastingStatusUtil.ITastingStatusUtil() {
                @Override
                public void success() {
                    Intent intent = new Intent(OrderDetailActivity.this, SuccessfulAppointmentActivity.class);
                    intent.putExtra("placeAnOrder", new PlaceAnOrder(orderId,unitPrice));
                    startActivity(intent);
                }

                @Override
                public void fail() {
                    Intent intent = new Intent(OrderDetailActivity.this, AppointmentFailedActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }

                @Override
                public void error() {
                    Intent intent = new Intent(OrderDetailActivity.this, AppointmentFailedActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * 取消确认弹出框
     */
    private void showCancelDialog(final int ooderId) {
        // Each call builds a new dialog and replaces baseDialog; shwoResult and showOrderDetail
        // dismiss it later.
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_cancel)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        TextView txt = (TextView) baseDialog.getView(R.id.tv_txt);
        txt.setText("是否要取消订单");
        // The cancel button only closes the dialog and leaves the order untouched.
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
        // OK leaves the dialog open while cancelOrder runs. Without a network it shows a toast and
        // sends nothing.
        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    cancelOrderPresenter.cancelOrder(ooderId);
                } else {
                    ToastUtils.show(OrderDetailActivity.this, "请检查您的网络设置");
                }
            }
        });
    }
}
