/*
 * Searches leader orders by name and lets the user cancel, pay for or open each result. Text typed
 * into the field, or a tap on the search button, calls NewOrderListPresenter.searchOrderList.
 * Results come back through searchOrderList and reach setAdapter, which shows either the list or
 * an empty-state panel. A row tap either opens a confirm dialog that calls the cancel presenter,
 * or calls the pay presenter, whose ShowPayResult sends a WeChat PayReq, or opens a detail screen
 * for a result. The orderId field carries the paid order from that tap to onResume, which checks
 * the payment outcome. A RefreshLeadersEvent, a successful cancel and a returning detail screen
 * each clear the field and search again.
 */
package com.prisanor.FeiNuoAgent.view.fragment.order.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment implements three view interfaces so that each of the three presenters attached in
 * initView can call back into it.
 */
public class LeadersContributionSearchFragment extends BaseFragment implements NewOrderListIView, ShowResultIView,LeadersPayIView {
    private RecyclerView recyclerView;
    private NewOrderListPresenter newOrderListPresenter;
    private RelativeLayout rlNoData;
    private LeadersContributionNewAdapter leadersContributionNewAdapter;
    private CancelLeadersOrderPresenter cancelLeadersOrderPresenter;
    /**
     * Holds the most recent cancel dialog; shwoResult and refresh both dismiss it.
     */
    private BaseDialog baseDialog;
    private ImageView iv_empty;
    private TextView tv_empty_title;
    private LeadersPayPresenter leadersPayPresenter;
    /**
     * Written when a pay button is tapped and read in onResume, so it must still hold that order's
     * id when the user returns from WeChat.
     */
    private int orderId;
    private EditText et_share;
    private TextView tvSearch;

    @Override
    protected void initView(View view) {
        // The isRegistered guard keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        et_share = (EditText) view.findViewById(R.id.et_share);
        tvSearch = (TextView) view.findViewById(R.id.tvSearch);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvSearch);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rlNoData);
        iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        tv_empty_title = (TextView) view.findViewById(R.id.tv_empty_title);
        newOrderListPresenter = new NewOrderListPresenter();
        // Every presenter is attached before initListeners runs, because the text watcher can call
        // newOrderListPresenter as soon as it is installed.
        newOrderListPresenter.attachView(this);
        cancelLeadersOrderPresenter = new CancelLeadersOrderPresenter();
        cancelLeadersOrderPresenter.attachView(this);
        leadersPayPresenter = new LeadersPayPresenter();
        leadersPayPresenter.attachView(this);
        initListeners();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    private void initListeners() {
        et_share.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input sends no request; setAdapter(null) shows the
                // empty-state panel instead.
                if (et_share.getText().toString().trim().equals("")) {
                    setAdapter(null);
                } else {
                    // A request is sent on every edit. searchOrderList ignores results whose type
                    // is not 3, so the 3 passed here is what lets responses through.
                    newOrderListPresenter.searchOrderList(3, 99999, et_share.getText().toString().trim());
                }
            }
        });

        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Unlike the text watcher, the button shows a toast on blank input and leaves the
                // list as it is.
                if (et_share.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入姓名");
                } else {
                    newOrderListPresenter.searchOrderList(3, 99999, et_share.getText().toString().trim());
                }
            }
        });
    }

    /**
     * The params are ignored; the fragment always gets an empty argument Bundle.
     */
    public static LeadersContributionSearchFragment getInstance(@Nullable String... params) {
        LeadersContributionSearchFragment fragment = new LeadersContributionSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_search;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initView, so events stop reaching a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshLeadersEvent msg) {
        // Clearing the field fires afterTextChanged, which empties the list. The search below then
        // runs with the now-empty query "".
        et_share.setText("");
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        newOrderListPresenter.searchOrderList(3, 99999, et_share.getText().toString().trim());
    }

    @Override
    public void showOrderList(NewOrderListBean.RetvalueBean retvalueBean) {

    }

    @Override
    public void notifyAdapter() {
        // leadersContributionNewAdapter is only created in the non-empty branch of setAdapter, so
        // this call needs a list to have been shown first.
        leadersContributionNewAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchOrderList(NewOrderListBean.RetvalueBean retvalueBean, int type) {
        // Only type 3 responses are displayed; any other type is dropped.
        if (type == 3) {
            setAdapter(retvalueBean);
        }
    }

    private void setAdapter(NewOrderListBean.RetvalueBean retvalueBean) {
        // A null bean, a null list and an empty list all lead to the empty-state panel. The icon
        // and title depend on whether the network is reachable.
        if (retvalueBean == null || retvalueBean.getList() == null || retvalueBean.getList().size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (Mutils.isNetworkAvailable()) {
                // isAdded guards getResources, which throws when a late response arrives after the
                // fragment has been detached.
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
        } else {
            rlNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Each result set gets a new layout manager and a new adapter rather than an update to
            // the existing ones.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            leadersContributionNewAdapter = new LeadersContributionNewAdapter(getContext(), retvalueBean);
            recyclerView.setAdapter(leadersContributionNewAdapter);
            // The listener captures this retvalueBean, so a position always indexes into the list
            // that is currently displayed.
            leadersContributionNewAdapter.OnChildClickListener(new LeadersContributionNewAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(int viewId, int position) {
                    switch (viewId) {
                        case R.id.tvCancelOrder:
                            showDialog(retvalueBean.getList().get(position).getOrderid());
                            break;
                        case R.id.tvPayMoney:
                            if (Mutils.isNetworkAvailable()) {
                                try {
                                    // The id goes into the field before the pay request so that
                                    // onResume can check this order once the user is back from
                                    // WeChat.
                                    orderId = retvalueBean.getList().get(position).getOrderid();
                                    leadersPayPresenter.leadersPay(orderId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.showToast("请检查您的网路设置");
                            }
                            break;
                        case R.id.rlOrderCode:
                            if (Mutils.isNetworkAvailable()) {
                                Intent intent = new Intent(getActivity(), LeadersOrderDetailActivity.class);
                                intent.putExtra("orderId", retvalueBean.getList().get(position).getOrderid());
                                // Request code 1000 is matched in onActivityResult, which
                                // refreshes only when the detail screen also returns result code
                                // 1000.
                                startActivityForResult(intent, 1000);
                            } else {
                                ToastUtils.showToast("请检查您的网络设置");
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void shwoResult() {
        // Runs after the cancel presenter succeeds, so baseDialog was set by showDialog. The
        // search uses the text still in the field; clearing the field afterwards fires
        // afterTextChanged, which shows the empty panel until the response reaches setAdapter.
        ToastUtils.showToast("取消订单成功");
        baseDialog.dismiss();
        newOrderListPresenter.searchOrderList(3, 99999, et_share.getText().toString().trim());
        et_share.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // WXPAYCODE is set outside this fragment. Resetting it to "" means the status check runs
        // once per payment, not on every later resume.
        if (MyApplication.WXPAYCODE.equals("0")) {
            MyApplication.WXPAYCODE = "";
            // The host activity is finished before the lookup starts, so the callbacks start
            // activities from the activity captured here rather than from this fragment.
            final Activity activity = getActivity();
            activity.finish();
            // The lookup uses the orderId stored on the last pay tap. Success opens the success
            // screen with that id; fail and error both open AppointmentFailedActivity, with flag 1
            // and flag 2 respectively.
            new LeadersStateUtil(activity, orderId, new LeadersStateUtil.ILeadersStateUtil() {
                @Override
                public void success() {
                    Intent intent = new Intent(activity, PaymentSuccessfulTeamLeaderActivity.class);
                    intent.putExtra("orderId", orderId);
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

    @Override
    public void ShowPayResult(Pay pay) {
        // A null Pay does nothing. Otherwise each signed field of the server's Pay is copied into
        // the WeChat PayReq.
        if (pay != null) {
            PayReq req = new PayReq();
            try {
                req.appId = pay.getAppid();
                req.nonceStr = pay.getNoncestr();
                req.packageValue = pay.getPackageX();
                req.partnerId = pay.getPartnerid();
                req.prepayId = pay.getPrepayid();
                req.timeStamp = pay.getTimestamp();
                req.sign = pay.getSign();
                // If WeChat is not installed, a toast is shown and the request is never sent.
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
     * 取消订单确认弹窗
     */
    private void showDialog(int orderId) {
        // The orderId parameter shadows the field, so a cancel always uses the tapped row's id and
        // leaves the id stored for payment unchanged.
        baseDialog = new BaseDialog.Builder(getActivity(), R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_cancel)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        // The dialog layout's tv_txt view holds the confirmation question.
        TextView tvSure = (TextView) baseDialog.getView(R.id.tv_txt);
        tvSure.setText("是否要取消订单");
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
        // Confirming does not close the dialog; shwoResult dismisses it after the cancel succeeds,
        // and with no network it stays open with a toast.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000; any other result from the detail screen leaves the list and
        // field unchanged.
        if (requestCode == 1000 && resultCode == 1000) {
            et_share.setText("");
            newOrderListPresenter.searchOrderList(3, 99999, et_share.getText().toString().trim());
        }
    }
}
