/*
 * Lists team-leader orders in a pull-to-refresh RecyclerView and handles cancel, detail and WeChat
 * payment for each row. initView attaches three presenters. The list is fetched with type 3 on
 * every onResume, on pull-down, after a successful cancel and on each RefreshLeadersEvent, and
 * every result rebuilds the adapter through setAdapter. Paying stores the row's order id in
 * orderId, asks leadersPayPresenter for a Pay object, and ShowPayResult hands it to the WeChat
 * API. When the user comes back, onResume reads shared flags on MyApplication and confirms the
 * payment for that same orderId through LeadersStateUtil.
 */
package com.prisanor.FeiNuoAgent.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.order.LeadersContributionNewAdapter;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.iView.more.LeadersPayIView;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderListIView;
import com.prisanor.FeiNuoAgent.presenter.more.CancelLeadersOrderPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.LeadersPayPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.NewOrderListPresenter;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.utils.LeadersStateUtil;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.AppointmentFailedActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.teamleader.PaymentSuccessfulTeamLeaderActivity;
import com.prisanor.FeiNuoAgent.view.event.RefreshLeadersEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeadersContributionFragment extends BaseFragment implements NewOrderListIView, ShowResultIView, LeadersPayIView {
    private ImageView iv_empty;
    private TextView tv_empty_title;

    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private NewOrderListPresenter newOrlderListPresenter;
    private LeadersContributionNewAdapter leadersContributionNewAdapter;
    private RelativeLayout rlNoData;
    private CancelLeadersOrderPresenter cancelLeadersOrderPresenter;
    private BaseDialog baseDialog;
    private LeadersPayPresenter leadersPayPresenter;
    /**
     * Holds the last order sent for payment, starting at 0. onResume confirms payment for this id,
     * so it must stay unchanged until the user returns from WeChat.
     */
    private int orderId = 0;

    /**
     * The param values are ignored; the fragment always gets an empty arguments bundle.
     */
    public static LeadersContributionFragment getInstance(@Nullable String... param) {
        LeadersContributionFragment fragment = new LeadersContributionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The check stops a repeated initView from registering a second time, which EventBus
        // rejects with an exception. The matching unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rlNoData);
        iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        tv_empty_title = (TextView) view.findViewById(R.id.tv_empty_title);
        newOrlderListPresenter = new NewOrderListPresenter();
        newOrlderListPresenter.attachView(this);
        cancelLeadersOrderPresenter = new CancelLeadersOrderPresenter();
        cancelLeadersOrderPresenter.attachView(this);
        leadersPayPresenter = new LeadersPayPresenter();
        leadersPayPresenter.attachView(this);
        // No load is started here; onResume makes the first request.
        initRefreshLoad();
    }

    private void setAdapter(final NewOrderListBean.RetvalueBean bean) {
        // A null bean, a null list and an empty list all lead to the empty-state branch.
        if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
            rlNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            leadersContributionNewAdapter = new LeadersContributionNewAdapter(getContext(), bean);
            recyclerView.setAdapter(leadersContributionNewAdapter);
            // Row positions index into the captured bean, so they stay in step with the adapter
            // built from it.
            leadersContributionNewAdapter.OnChildClickListener(new LeadersContributionNewAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(int id, int position) {
                    switch (id) {
                        case R.id.tvCancelOrder:
                            showDialog(bean.getList().get(position).getOrderid());
                            break;
                        case R.id.rlOrderCode:
                            if (Mutils.isNetworkAvailable()) {
                                Intent intent = new Intent(getActivity(), LeadersOrderDetailActivity.class);
                                intent.putExtra("orderId", bean.getList().get(position).getOrderid());
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast("请检查您的网络设置");
                            }
                            break;
                        case R.id.tvPayMoney:
                            if (Mutils.isNetworkAvailable()) {
                                try {
                                    // Saved before the request so the confirmation in onResume
                                    // refers to this order.
                                    orderId = bean.getList().get(position).getOrderid();
                                    leadersPayPresenter.leadersPay(orderId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.showToast("请检查您的网路设置");
                            }
                            break;
                    }
                }
            });
        } else {
            //没有数据的
            rlNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The empty-state icon and text depend on the network: with a connection it shows "no
            // content", and without one it shows the load-error icon. The isAdded checks matter
            // because getResources needs the fragment to be attached.
            if (Mutils.isNetworkAvailable()) {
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
        }
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLoad() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-down sends the refresh flag as true with 9999 as the last argument, while
                // the other reloads send false and 99999.
                newOrlderListPresenter.getNewOrderList(3, true, 1, 9999);
            }
        });
    }

    /**
     * 订单列表数据
     *
     * @param retvalueBean
     */
    @Override
    public void showOrderList(NewOrderListBean.RetvalueBean retvalueBean) {
        setAdapter(retvalueBean);
    }

    @Override
    public void searchOrderList(NewOrderListBean.RetvalueBean retvalueBean, int type) {
    }

    @Override
    public void stopRefresh() {
        // finishLoadMore is also called, although this screen registers only a refresh listener.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        if (leadersContributionNewAdapter != null) {
            leadersContributionNewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_contribution;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a non-empty list has arrived, so the null check covers
        // screens that never showed any orders.
        if (leadersContributionNewAdapter != null) {
            leadersContributionNewAdapter.cancelAllTimers();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收刷新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshLeadersEvent event) {
        // baseDialog is only created in showDialog, so it may still be null when this event
        // arrives before any cancel dialog was shown.
        if (baseDialog != null) {
            // A pending cancel dialog is closed so it does not stay open over the reloaded list.
            baseDialog.dismiss();
        }
        newOrlderListPresenter.getNewOrderList(3, false, 1, 99999);
    }

    /**
     * 取消订单成功后刷新列表
     */
    @Override
    public void shwoResult() {
        // baseDialog is always set here on this path, because a cancel request can only be sent
        // from the dialog that showDialog created.
        baseDialog.dismiss();
        ToastUtils.showToast("取消订单成功");
        newOrlderListPresenter.getNewOrderList(3, false, 1, 99999);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the first display and returns from the detail and
        // payment screens.
        newOrlderListPresenter.getNewOrderList(3, false, 1, 99999);
        /**
         * 说明：支付页面返回  返回的时候如果app支付成功了 那么会执行onResume方法  所以在这判断我们的回调信息是否为true
         */
        if (MyApplication.WXPAYCODE.equals("0") && MyApplication.orderType == 1) {
            MyApplication.WXPAYCODE = "";// 将标识变更
            //调用支付回调 接口
            new LeadersStateUtil(getActivity(), orderId, new LeadersStateUtil.ILeadersStateUtil() {
                @Override
                public void success() {
                    //跳转到支付成功界面
                    Intent intent = new Intent(mContext, PaymentSuccessfulTeamLeaderActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }

                @Override
                public void fail() {
                    //跳转到支付失败界面
                    Intent intent = new Intent(getActivity(), AppointmentFailedActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }

                @Override
                public void error() {
                    //跳转到支付失败界面
                    Intent intent = new Intent(getActivity(), AppointmentFailedActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void ShowPayResult(Pay pay) {
        if (pay != null) {
            // Copies each field of the Pay object into the WeChat PayReq.
            PayReq req = new PayReq();
            try {
                req.appId = pay.getAppid();
                req.nonceStr = pay.getNoncestr();
                req.packageValue = pay.getPackageX();
                req.partnerId = pay.getPartnerid();
                req.prepayId = pay.getPrepayid();
                req.timeStamp = pay.getTimestamp();
                req.sign = pay.getSign();
                // 判断手机是否安装微信
                if (!MyApplication.mWxApi.isWXAppInstalled()) {
                    telvofen.dcloud.io.basis.utils.ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                    return;
                }
                MyApplication.mWxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹出取消性dialog
     *
     * @param orderId
     */
    private void showDialog(final int orderId) {
        // Each call builds a new dialog and overwrites baseDialog, which the refresh handler and
        // shwoResult later dismiss.
        baseDialog = new BaseDialog.Builder(getActivity(), R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_cancel)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        TextView tv_txt = (TextView) baseDialog.getView(R.id.tv_txt);
        tv_txt.setText("是否要取消订单");
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
        // OK only sends the cancel request; the dialog stays open until shwoResult dismisses it on
        // success. NoDoubleClickListener filters out repeated taps.
        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    cancelLeadersOrderPresenter.cancelOrder(orderId);
                } else {
                    ToastUtils.show(getActivity(), "请检查您的网络设置");
                }
            }
        });
    }
}
