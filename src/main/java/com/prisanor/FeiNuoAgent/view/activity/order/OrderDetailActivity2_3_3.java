/*
 * Shows one order's details and lets the user pay for it or cancel it. onCreate reads the order id
 * and status from the intent, lays out the screen for that status, and asks OrderDetailPresenter
 * for the data, which comes back through showOrderDetail. Paying goes through PayPresenter: a
 * positive amount returns a Pay object that apporderpayment sends to the WeChat SDK, and a zero
 * amount returns through pay0_call_back. A WeChat result is picked up in onResume from
 * MyApplication.WXPAYCODE. Cancelling runs the confirmation dialog, then CancelOrderPresenter,
 * then shwoResult. mPayMoney is shared state: showOrderDetail sets it, and the pay button and the
 * success screens read it.
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.order.OrderDetailRcvAdapter;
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

import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

//2.3.3读取代领员信息字段
public class OrderDetailActivity2_3_3 extends BaseActivity implements View.OnClickListener, OrderDetailIView, ShowResultIView, PayContract.View {
    private View viewBack;

    private TextView actionbarTitle;
    private TextView tvState, tvTime, tvRemainTimeTitle, tvPayMoney, tvCancelOrder, tvPayTime, tvProjectName, tvPackageName, tvUnitPrice;
    private TextView tvStartTime, tvEndTime, tvMoney, tvOrderCode;

    /**
     * Both values come from intent extras and default to 0 when absent. Status 0 matches no case
     * in initState, so every section keeps the visibility set in the layout.
     */
    private int orderId, mStatus;
    /**
     * Created only for orders in status 3 and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private OrderDetailPresenter orderDetailPresenter;
    private RecyclerView rcvCustomer;
    private CancelOrderPresenter cancelOrderPresenter;

    /**
     * Replaced each time showCancelDialog runs. shwoResult dismisses it, which works because a
     * cancel request is only sent from this dialog's OK button.
     */
    private BaseDialog baseDialog;
    private ImageView iv_down;
    private LinearLayout llTime, llVisible, llPaybackMoney, llPayTime;
    private RelativeLayout rlOrder;
    private TextView tvPaybackMoney;
    /**
     * Holds the same list given to the adapter, so the row click handlers can index it by adapter
     * position.
     */
    private List<OrderDetailBean2_3_3.RetvalueBean.ListsonBean> mList;
    private OrderDetailRcvAdapter mAdapter;  //客户姓名列表

    /**
     * Stays 0.0 until showOrderDetail sets it, so a pay click before the detail arrives takes the
     * zero-amount path.
     */
    private double mPayMoney;
    private PayPresenter payPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail2_3_3);
        // initViews must run before initState, because initState writes to the views it looks up.
        initViews();
        orderId = getIntent().getIntExtra("orderId", 0);
        mStatus = getIntent().getIntExtra("status", 0);
        // The layout reflects the status passed in before any server data arrives. showOrderDetail
        // can change parts of it later.
        initState(mStatus);
        orderDetailPresenter = new OrderDetailPresenter();
        orderDetailPresenter.attachView(this);
        orderDetailPresenter.getOrderDetail(orderId, mStatus);
        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);
        payPresenter = new PayPresenter(this, this);
        initClick();
    }

    private void initClick() {
        tvPayMoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    try {
                        // A price above zero needs an external payment. For example, 0.00 goes
                        // straight to pay0_call_back and the WeChat app is never opened.
                        if (mPayMoney > 0) {
                            payPresenter.apporderpayment(orderId);
                        } else {
                            payPresenter.pay0_call_back(orderId);
                        }
                    } catch (Exception e) {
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

        iv_down.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Toggles the extra section and swaps the arrow so it points the way the section
                // will move next.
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

    /**
     * Chooses the status label and visible sections. 1 (completed) shows the pay time. 3 shows the
     * countdown row and the pay/cancel bar. 4 (refunded) shows the refund amount and the pay time.
     * Any other value changes nothing.
     */
    private void initState(int status) {
        switch (status) {
            case 1:
                tvState.setText("已完成");
                llTime.setVisibility(View.GONE);
                rlOrder.setVisibility(View.GONE);
                llPaybackMoney.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvState.setText("代缴费");
                llTime.setVisibility(View.VISIBLE);
                rlOrder.setVisibility(View.VISIBLE);
                llPaybackMoney.setVisibility(View.GONE);
                llPayTime.setVisibility(View.GONE);
                break;
            case 4:
                tvState.setText("已退款");
                llTime.setVisibility(View.GONE);
                rlOrder.setVisibility(View.GONE);
                llPaybackMoney.setVisibility(View.VISIBLE);
                llPayTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("订单详情");

        tvState = (TextView) findViewById(R.id.tvState); //状态
        llTime = (LinearLayout) findViewById(R.id.llTime);
        tvTime = (TextView) findViewById(R.id.tvTime); //时间
        tvRemainTimeTitle = (TextView) findViewById(R.id.tv_remain_time_title); //时间提示
        rlOrder = (RelativeLayout) findViewById(R.id.rlOrder);
        tvPayMoney = (TextView) findViewById(R.id.tvPayMoney);
        tvCancelOrder = (TextView) findViewById(R.id.tvCancelOrder);
        llPayTime = (LinearLayout) findViewById(R.id.llPayTime);
        tvPayTime = (TextView) findViewById(R.id.tvPayTime);
        tvProjectName = (TextView) findViewById(R.id.tvProjectName);
        tvPackageName = (TextView) findViewById(R.id.tvPackageName);
        tvUnitPrice = (TextView) findViewById(R.id.tvUnitPrice);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvOrderCode = (TextView) findViewById(R.id.tvOrderCode);
        llVisible = (LinearLayout) findViewById(R.id.llVisible);
        iv_down = (ImageView) findViewById(R.id.iv_down);
        llPaybackMoney = (LinearLayout) findViewById(R.id.llPaybackMoney);
        tvPaybackMoney = (TextView) findViewById(R.id.tv_payback_money);
        rcvCustomer = (RecyclerView) findViewById(R.id.rcv_customer);
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcvCustomer.setLayoutManager(manager);
        // Stops the list from scrolling on its own, so it scrolls together with the screen that
        // contains it.
        rcvCustomer.setNestedScrollingEnabled(false);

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
    public void showOrderDetail(OrderDetailBean2_3_3.RetvalueBean dataBean) {
        // A null bean is ignored and leaves the screen as initState set it.
        if (dataBean != null) {
            if (dataBean.getStatus() == 3) {
                // diff is the countdown length in milliseconds, with one tick per second. For
                // example, 90000 gives about 90 updates of tvTime before onFinish.
                long diff = dataBean.getDiff();
                countDownTimer = new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvTime.setText(Mutils.formatTime(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvState.setText("已取消");
                        tvTime.setVisibility(View.GONE);
                        tvRemainTimeTitle.setText("您的订单已取消");
                        llPayTime.setVisibility(View.GONE);
                        rlOrder.setVisibility(View.GONE);
                    }
                }.start();
            } else if (dataBean.getStatus() == 4) {//已退款状态
                // Rounds to two decimals, then parses back to a double, so trailing zeros are
                // dropped. For example, 100 becomes "100.00", then 100.0, then "100.0元".
                String payBackMoney = String.format("%.2f", dataBean.getRefund_price());
                tvPaybackMoney.setText(Double.valueOf(payBackMoney) + "元");
            }
            // A new adapter is built on every callback, so the click listeners must be attached
            // again right after.
            mList = dataBean.getListson();
            mAdapter = new OrderDetailRcvAdapter(mList);
            rcvCustomer.setAdapter(mAdapter);
            setAdapterClick();
            tvProjectName.setText(dataBean.getTaseingname());
            tvPackageName.setText(dataBean.getComboname());
            tvStartTime.setText(dataBean.getBegintime());
            tvEndTime.setText(dataBean.getEndtime());
            try {
                String unitPrice = String.format("%.2f", dataBean.getComboprice());
                // Method 1 prices per person and method 2 per group. Any other value leaves the
                // unit price text unchanged.
                if (dataBean.getPayment_method() == 1) {
                    tvUnitPrice.setText(Double.valueOf(unitPrice) + "元/人");
                } else if (dataBean.getPayment_method() == 2) {
                    tvUnitPrice.setText(Double.valueOf(unitPrice) + "元/组");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Set before formatting, so the pay logic still gets the price even if the display
                // step throws.
                mPayMoney = dataBean.getPrice();
                String money = String.format("%.2f", dataBean.getPrice());
                tvMoney.setText(Double.valueOf(money) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvOrderCode.setText(dataBean.getOrdercode());
            tvPayTime.setText(dataBean.getPay_time());
        }
    }

    /**
     * A tap on a child view and a tap on the whole row open the same screen with the same extras,
     * all read from mList at the tapped position.
     */
    private void setAdapterClick() {
        if (mAdapter != null) {
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(OrderDetailActivity2_3_3.this, OrderWatchPersonActivity2_3_3.class);
                    intent.putExtra("escort", mList.get(position).getEscort_json());
                    intent.putExtra("num", mList.get(position).getSoncount());
                    intent.putExtra("watcher_id", mList.get(position).getIdentity());
                    intent.putExtra("watcher_name", mList.get(position).getName());
                    intent.putExtra("watcher_tel", mList.get(position).getTel());
                    startActivity(intent);
                }
            });
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(OrderDetailActivity2_3_3.this, OrderWatchPersonActivity2_3_3.class);
                    intent.putExtra("escort", mList.get(position).getEscort_json());
                    intent.putExtra("num", mList.get(position).getSoncount());
                    intent.putExtra("watcher_id", mList.get(position).getIdentity());
                    intent.putExtra("watcher_name", mList.get(position).getName());
                    intent.putExtra("watcher_tel", mList.get(position).getTel());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void apporderpayment(Pay pay) {
        if (pay != null) {
            PayReq request = new PayReq();
            try {
                request.appId = pay.getAppid();
                request.nonceStr = pay.getNoncestr();
                request.packageValue = pay.getPackageX();
                request.partnerId = pay.getPartnerid();
                request.prepayId = pay.getPrepayid();
                request.timeStamp = pay.getTimestamp();
                request.sign = pay.getSign();
                // When the WeChat app is missing, the user gets a toast and no request is sent, so
                // the order stays unpaid and the button can be tapped again.
                if (!MyApplication.mWxApi.isWXAppInstalled()) {
                    telvofen.dcloud.io.basis.utils.ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                    return;
                } else {
                    MyApplication.mWxApi.sendReq(request);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void pay0_call_back(boolean pay0) {
        if (pay0) {
            LoggerUtil.i("支付成功", "onResume");
            finish();
            startActivity(new Intent(this, SuccessfulAppointmentActivity.class).putExtra("placeAnOrder", new PlaceAnOrder(orderId, mPayMoney)));
        }
    }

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
        if (MyApplication.WXPAYCODE.equals("0")) {//支付成功
            // Cleared at once, so a later resume does not repeat the success handling.
            MyApplication.WXPAYCODE = "";
            finish();
            // TastingStatusUtil checks the order status and reports back through one of three
            // callbacks. success opens the success screen. fail opens the failure screen with flag
            // 1. error opens it with flag 2.
            new TastingStatusUtil(this, orderId, new TastingStatusUtil.ITastingStatusUtil() {
                @Override
                public void success() {
                    Intent intent = new Intent(OrderDetailActivity2_3_3.this, SuccessfulAppointmentActivity.class);
                    intent.putExtra("placeAnOrder", new PlaceAnOrder(orderId, mPayMoney));
                    startActivity(intent);
                }

                @Override
                public void fail() {
                    Intent intent = new Intent(OrderDetailActivity2_3_3.this, AppointmentFailedActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }

                @Override
                public void error() {
                    Intent intent = new Intent(OrderDetailActivity2_3_3.this, AppointmentFailedActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The dialog's cancel button only closes it. The OK button sends the cancel request only when
     * the network is available and leaves the dialog open until shwoResult closes it.
     */
    private void showCancelDialog(int ooderId) {
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim).
                setContentView(R.layout.dialog_cancel).
                setWidthAndHeight(234, 143).
                addDefaultAnimation().
                show();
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
                if (Mutils.isNetworkAvailable()) {
                    cancelOrderPresenter.cancelOrder(ooderId);
                } else {
                    ToastUtils.show(OrderDetailActivity2_3_3.this, "请检查您的网络设置");
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that onFinish cannot update the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
