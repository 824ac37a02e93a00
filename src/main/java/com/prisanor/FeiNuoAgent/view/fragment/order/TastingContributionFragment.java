/*
 * Lists orders requested with getOrderList(3, ..., 1, 9999) and lets the user open, cancel or pay
 * each one. Presenter responses arrive in showOrderList, which either shows an empty-state panel
 * or builds a ContributionNewAdapter whose child clicks drive the actions. Paying records the
 * chosen order in selectedPlaceAnOrder and orderId, then either receives WeChat payment parameters
 * in apporderpayment or a zero-price result in pay0_call_back. onResume checks the payment code
 * held in MyApplication and routes to a success or failure screen. Cancelling goes through a
 * dialog and CancelOrderPresenter, and shwoResult, onResume and any RefreshEvent reload the list.
 */
package com.prisanor.FeiNuoAgent.view.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.order.ContributionNewAdapter;
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.iView.more.OrderListIView;
import com.prisanor.FeiNuoAgent.presenter.more.CancelOrderPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.OrderListPresenter;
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
import com.prisanor.FeiNuoAgent.view.activity.order.OrderDetailActivity2_3_3;
import com.prisanor.FeiNuoAgent.view.event.RefreshEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class TastingContributionFragment extends BaseFragment implements OrderListIView , ShowResultIView, PayContract.View {
    private OrderListPresenter orderListPresenter;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private TextView tv_empty_title;
    private ImageView iv_empty;
    private RelativeLayout rlNoData;
    private ContributionNewAdapter contributionNewAdapter;
    private CancelOrderPresenter cancelOrderPresenter;
    /**
     * Holds the most recently opened cancel dialog; shwoResult and the RefreshEvent handler
     * dismiss it.
     */
    private BaseDialog baseDialog;

    private PayPresenter payPresenter;
    /**
     * Set when a pay button is tapped and read later by pay0_call_back and onResume, so the
     * success screen gets the order that was tapped.
     */
    private PlaceAnOrder selectedPlaceAnOrder;
    /**
     * Stays 0 until a pay button is tapped; onResume passes it to TastingStatusUtil.
     */
    private int orderId;

    public static TastingContributionFragment getInstance(@Nullable String... params) {
        TastingContributionFragment fragment = new TastingContributionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_contribution;
    }


    @Override
    protected void initView(View v) {
        // initView can run again for the same instance when its view is rebuilt, and EventBus
        // throws if an already registered subscriber registers again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        refresh = (SmartRefreshLayout) v.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        rlNoData = (RelativeLayout) v.findViewById(R.id.rlNoData);
        iv_empty = (ImageView) v.findViewById(R.id.iv_empty);
        tv_empty_title = (TextView) v.findViewById(R.id.tv_empty_title);

        orderListPresenter = new OrderListPresenter();
        orderListPresenter.attachView(this);

        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);

        payPresenter = new PayPresenter(getActivity(), this);

        // Only pull-to-refresh is wired here, so stopRefresh has no load-more indicator to end.
        initRefreshLoad();
    }

    private void setAdapter(OrderBean.RetvalueBean bean) {

        // A null response, a null list and an empty list all show the empty panel, whose icon and
        // text depend on whether the network is available.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (Mutils.isNetworkAvailable()) {
                // isAdded guards getResources, which throws when the fragment is no longer
                // attached to an activity.
                if (isAdded()) {
                    iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.no_data_icon));
                    tv_empty_title.setText("暂无内容");
                }
            } else {
                if (isAdded()) {
                    iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.load_error_icon));
                    tv_empty_title.setText("暂无网络");
                }
            }
            // Returning here leaves contributionNewAdapter as it was, possibly null, which is why
            // notifyAdapter checks it.
            return;
        }
        rlNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        contributionNewAdapter = new ContributionNewAdapter(getContext(), bean);
        recyclerView.setAdapter(contributionNewAdapter);
        // The handler closes over this call's bean, so position indexes that response's list.
        contributionNewAdapter.OnChildClickListener(new ContributionNewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int viewId, int position) {
                switch (viewId) {
                    case R.id.rlOrderCode:
                        if(Mutils.isNetworkAvailable()) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity2_3_3.class);
                            intent.putExtra("orderId", bean.getList().get(position).getOrderid());
                            // The detail screen is opened with status 3; a tap without network
                            // only shows a toast.
                            intent.putExtra("status", 3);
                            startActivity(intent);
                        }else {
                            ToastUtils.showToast("请检查您的网路设置");
                        }
                        break;
                    case R.id.tvCancelOrder:
                        showDialog(bean.getList().get(position).getOrderid());
                        break;
                    case R.id.tvPayMoney:

                        if(Mutils.isNetworkAvailable()) {
                            try {
                                OrderBean.RetvalueBean.ListBean listBean = bean.getList().get(position);
                                // Recorded before any request so the success screen opened later
                                // from pay0_call_back or onResume can receive it.
                                selectedPlaceAnOrder = new PlaceAnOrder(listBean.getOrderid(), listBean.getOrderprice());
                                // The check below rounds the price to two decimals first: 0.004
                                // formats as "0.00", parses to 0.0 and takes the zero-price path,
                                // while 12.5 becomes "12.50" and goes to apporderpayment.
                                // Locale.US keeps the decimal point a dot, so the formatted text
                                // parses with Double.valueOf in any device locale.
                                orderId = bean.getList().get(position).getOrderid();
                                // zero-priced orders skip WeChat payment
                                if (Double.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(bean.getList().get(position).getOrderprice()))) > 0) {
                                    payPresenter.apporderpayment(bean.getList().get(position).getOrderid());
                                } else {
                                    payPresenter.pay0_call_back(bean.getList().get(position).getOrderid());
                                }
                            } catch (Exception e) {
                                // Any exception here, such as an unparseable price, is only
                                // printed and the tap has no visible effect.
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtils.showToast("请检查您的网路设置");
                        }
                        break;
                }
            }
        });
    }

    private void initRefreshLoad() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh passes true as the second argument; the other reloads pass false.
                orderListPresenter.getOrderList(3, true, 1, 9999);
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public void showOrderList(OrderBean.RetvalueBean result) {
        setAdapter(result);
    }

    @Override
    public void searchOrderList(OrderBean.RetvalueBean result, int loadmoresize) {

    }

    @Override
    public void stopRefresh() {
        refresh.finishRefresh();
    }

    @Override
    public void notifyAdapter() {
        if (contributionNewAdapter != null) {
            contributionNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels the adapter's timers and undoes the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contributionNewAdapter != null) {
            contributionNewAdapter.cancelAllTimers();
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it can dismiss the dialog and reload directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent){
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        orderListPresenter.getOrderList(3, false, 1, 9999);
    }

    @Override
    public void shwoResult() {
        // baseDialog is set by showDialog before its OK button can start cancelOrder, so it exists
        // when this success callback runs.
        baseDialog.dismiss();
        ToastUtils.showToast("取消订单成功");
        orderListPresenter.getOrderList(3, false, 1, 9999);
    }

    @Override
    public void apporderpayment(Pay pay) {
        // A null Pay is ignored. Otherwise its fields are copied into a PayReq, which is sent
        // through the shared WeChat API only when the WeChat app is installed; if it is not, a
        // toast asks the user to install it.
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
                if (!MyApplication.mWxApi.isWXAppInstalled()) {
                    telvofen.dcloud.io.basis.utils.ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                } else {
                    MyApplication.mWxApi.sendReq(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pay0_call_back(boolean success) {
        // On success the host activity is finished and the appointment success screen is opened
        // with the order stored at tap time; a false result does nothing.
        if (success) {
            LoggerUtil.i("支付成功", "onResume");

            getActivity().finish();
            Intent intent = new Intent(getActivity(), SuccessfulAppointmentActivity.class);
            intent.putExtra("placeAnOrder", selectedPlaceAnOrder);
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("zero", "代缴费 onResume: 执行已完成请求 ");
        orderListPresenter.getOrderList(3, false, 1, 9999);

        // Runs only when MyApplication.WXPAYCODE is "0" and orderType is 0. Clearing the code
        // first makes later resumes skip this block until the code is set again.
        if (MyApplication.WXPAYCODE.equals("0") && MyApplication.orderType == 0) {
            MyApplication.WXPAYCODE = "";
            // The activity is captured before finish because the status callbacks run later and
            // use it to start the next screen.
            final Activity activity = getActivity();
            activity.finish();
            // TastingStatusUtil checks the order tapped last: success opens the success screen
            // with selectedPlaceAnOrder, fail opens the failure screen with flag 1, and error
            // opens it with flag 2.
            new TastingStatusUtil(activity, orderId, new TastingStatusUtil.ITastingStatusUtil() {
                @Override
                public void success() {
                    Intent intent = new Intent(activity, SuccessfulAppointmentActivity.class);
                    intent.putExtra("placeAnOrder", selectedPlaceAnOrder);
                    activity.startActivity(intent);
                }

                @Override
                public void fail() {
                    Intent intent = new Intent(activity, AppointmentFailedActivity.class);
                    intent.putExtra("flag", 1);
                    activity.startActivity(intent);
                }

                @Override
                public void error() {
                    Intent intent = new Intent(activity, AppointmentFailedActivity.class);
                    intent.putExtra("flag", 2);
                    activity.startActivity(intent);
                }
            });
        }

    }

    /**
     * Each call builds a new dialog and replaces baseDialog, and the orderId parameter shadows the
     * field of the same name. The OK button leaves the dialog open; it closes when shwoResult or a
     * RefreshEvent dismisses it.
     */
    private void showDialog(int orderId) {
        baseDialog = new BaseDialog.Builder(getActivity(), R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_cancel)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        TextView tv_txt = baseDialog.getView(R.id.tv_txt);
        tv_txt.setText("是否要取消订单");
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
                    cancelOrderPresenter.cancelOrder(orderId);
                } else {
                    ToastUtils.show(getActivity(),"请检查您的网络设置");
                }
            }
        });
    }
}
