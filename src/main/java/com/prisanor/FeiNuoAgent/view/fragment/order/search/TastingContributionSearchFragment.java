/*
 * Runs a name search over type 3 orders, shows the matches in a list, and lets the user open,
 * cancel or pay for an order. Search text goes to OrderListPresenter.searchOrderList, and results
 * handed to searchOrderList(bean, type) are drawn by setContributionAdapter. Tapping pay stores
 * the chosen order in selectedPlaceAnOrder and orderId, then starts either a WeChat payment or a
 * zero-amount payment through PayPresenter. After a WeChat payment, onResume reads
 * MyApplication.WXPAYCODE and checks the order status with TastingStatusUtil. Cancelling opens a
 * confirm dialog whose result arrives in shwoResult, and a RefreshEvent from EventBus clears the
 * field and searches again.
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
import com.prisanor.FeiNuoAgent.view.activity.order.OrderDetailActivity;
import com.prisanor.FeiNuoAgent.view.event.RefreshEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class TastingContributionSearchFragment extends BaseFragment implements OrderListIView,ShowResultIView,PayContract.View{

    /**
     * Set when pay is tapped and read in onResume, after WeChat returns, to check that order's
     * status.
     */
    private int orderId;
    private EditText et_share;
    private TextView tvSearch;
    private RecyclerView recyclerView;
    private RelativeLayout rlNoData;
    /**
     * Replaced on every non-empty result, so it holds only the adapter currently shown.
     */
    private ContributionNewAdapter contributionNewAdapter;
    /**
     * Holds the most recent cancel dialog, which refresh and shwoResult dismiss.
     */
    private BaseDialog baseDialog;
    private ImageView iv_empty;
    private TextView tv_empty_title;
    private OrderListPresenter orderListPresenter;
    private CancelOrderPresenter cancelOrderPresenter;
    private PayPresenter payPresenter;
    /**
     * The order chosen for payment, passed to the success screen from both pay0_call_back and
     * onResume.
     */
    private PlaceAnOrder selectedPlaceAnOrder;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_search;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        et_share = view.findViewById(R.id.et_share);
        tvSearch = view.findViewById(R.id.tvSearch);
        recyclerView = view.findViewById(R.id.rvSearch);
        rlNoData = view.findViewById(R.id.rlNoData);
        iv_empty = view.findViewById(R.id.iv_empty);
        tv_empty_title = view.findViewById(R.id.tv_empty_title);
        orderListPresenter = new OrderListPresenter();
        orderListPresenter.attachView(this);
        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);
        payPresenter = new PayPresenter(getActivity(),this);
        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Trimming means a field holding only spaces counts as empty and shows a prompt
                // instead of searching.
                if (et_share.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入姓名");
                } else {
                    // Type 3 is the only type that searchOrderList below passes on to the list.
                    orderListPresenter.searchOrderList(3, false, 99999, et_share.getText().toString().trim());
                }
            }
        });

        et_share.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends a new search; clearing the field shows the empty state at once
                // without a request.
                if (et_share.getText().toString().trim().equals("")) {
                    setContributionAdapter(null);
                } else {
                    orderListPresenter.searchOrderList(3, false, 99999, et_share.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public void showOrderList(OrderBean.RetvalueBean orderBean) {

    }

    /**
     * The param values are ignored and the arguments bundle stays empty.
     */
    public static TastingContributionSearchFragment getInstance(@Nullable String... param) {
        TastingContributionSearchFragment fragment = new TastingContributionSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void stopRefresh() {

    }

    /**
     * Results of any type other than 3 are dropped.
     */
    public void searchOrderList(OrderBean.RetvalueBean orderBean, int type) {
        if (type == 3) {
            setContributionAdapter(orderBean);
        }
    }

    @Override
    public void notifyAdapter() {

    }

    /**
     * Builds a new layout manager and adapter on each call; null, a null list or an empty list all
     * show rlNoData instead of the list.
     */
    private void setContributionAdapter(final OrderBean.RetvalueBean orderBean) {
        if (orderBean == null || orderBean.getList() == null || orderBean.getList().size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The empty state picks its icon and text by network state, so a failed search offline
            // reads differently from an empty result.
            if(Mutils.isNetworkAvailable()) {
                // isAdded guards getResources, which throws once the fragment is detached, as can
                // happen when a result arrives after the screen has closed.
                if (isAdded()) {
                    iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.no_data_icon));
                    tv_empty_title.setText("您还没有相关订单");
                }
            }else{
                if (isAdded()) {
                    iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.load_error_icon));
                    tv_empty_title.setText("暂无网络");
                }
            }
        } else {
            rlNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            contributionNewAdapter = new ContributionNewAdapter(getContext(), orderBean);
            recyclerView.setAdapter(contributionNewAdapter);
            // The potion index is read from the same orderBean the adapter was built from, so it
            // matches the row that was tapped.
            contributionNewAdapter.OnChildClickListener(new ContributionNewAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(int viewlId, int potion) {
                    switch (viewlId) {
                        case R.id.rlOrderCode:
                            if(Mutils.isNetworkAvailable()) {
                                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                intent.putExtra("orderId", orderBean.getList().get(potion).getOrderid());
                                intent.putExtra("unitPrice", orderBean.getList().get(potion).getOrderprice());
                                // Request code 1000 is what onActivityResult checks to refresh the
                                // list after the detail screen closes.
                                startActivityForResult(intent, 1000);
                            }else{
                                ToastUtils.showToast("请检查您的网络设置");
                            }
                            break;
                        case R.id.tvCancelOrder:
                            // 取消订单
                            showDialog(orderBean.getList().get(potion).getOrderid());
                            break;
                        case R.id.tvPayMoney:
                            // 立即付款
                            if(Mutils.isNetworkAvailable()) {
                                try {
                                    // Stored before either payment call so the success screen
                                    // can show which order and price were chosen.
                                    MyApplication.placeAnOrder = selectedPlaceAnOrder = new PlaceAnOrder(orderBean.getList().get(potion).getOrderid(), orderBean.getList().get(potion).getOrderprice());
                                    // Kept so onResume can check this order after the WeChat app
                                    // returns.
                                    orderId = orderBean.getList().get(potion).getOrderid();
                                    // Rounds the price to two decimals before comparing, for
                                    // example 19.999 becomes 20.00 and is paid, while 0.004
                                    // becomes 0.00 and takes the zero-amount path; Locale.US keeps
                                    // a dot as the decimal mark so Double.valueOf can parse the
                                    // formatted text.
                                    if (Double.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(orderBean.getList().get(potion).getOrderprice()))) > 0) {
                                        payPresenter.apporderpayment(orderBean.getList().get(potion).getOrderid());
                                    } else {
                                        // 零元支付，走零元支付回调
                                        payPresenter.pay0_call_back(orderBean.getList().get(potion).getOrderid());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                ToastUtils.showToast("请检查您的网络设置");
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent){
        // baseDialog is only created in showDialog, so it may still be null when a refresh event
        // arrives.
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        // setText runs the text watcher right away, which shows the empty state, and the search
        // then runs with an empty keyword and the refresh flag set.
        et_share.setText("");
        orderListPresenter.searchOrderList(3, true,9999, et_share.getText().toString().trim());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contributionNewAdapter != null) {
            // Cancels the timers of the adapter currently held.
            contributionNewAdapter.cancelAllTimers();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void shwoResult() {
        ToastUtils.showToast("取消订单成功");
        baseDialog.dismiss();
        orderListPresenter.searchOrderList(3, false, 9999, et_share.getText().toString().trim());
        et_share.setText("");
    }

    @Override
    public void apporderpayment(Pay pay) {
        // A null Pay is ignored, so no payment request is sent.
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
                // Without the WeChat app installed, the user gets a toast and no request is sent.
                if (MyApplication.mWxApi.isWXAppInstalled()) {
                    MyApplication.mWxApi.sendReq(request);
                } else {
                    telvofen.dcloud.io.basis.utils.ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pay0_call_back(boolean resultCode) {
        // A false result does nothing, leaving the user on this screen.
        if(resultCode){
            // 跳成功页面
            LoggerUtil.i("支付成功","onResume");
            // Closes the host screen first so that the success screen opens in its place.
            getActivity().finish();//返回前一个页面
            Intent intent = new Intent(getActivity(), SuccessfulAppointmentActivity.class);
            intent.putExtra("placeAnOrder",selectedPlaceAnOrder);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        orderListPresenter.getOrderList(3, false,1,9999);
        // Runs on every resume, so the status check happens once the WeChat app hands control
        // back.
        if(MyApplication.WXPAYCODE.equals("0")) { //返回0为支付成功
            // Cleared before anything else so a later resume does not repeat the status check and
            // navigation.
            MyApplication.WXPAYCODE ="";
            // Captured before finish so the callbacks, which may run after the fragment is
            // detached, still have an Activity to start screens from.
            final Activity activity = getActivity();
            activity.finish();//返回前一个页面
            // success opens the success screen with the chosen order; fail and error both open the
            // failed screen, with flag 1 or 2 telling them apart.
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
     * Creates a new dialog on each call and stores it in baseDialog so later callbacks can dismiss
     * it.
     */
    private void showDialog(final int ooderId) {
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
        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog stays open after confirming and is dismissed in shwoResult once the
                // cancel succeeds.
                if (Mutils.isNetworkAvailable()) {
                    cancelOrderPresenter.cancelOrder(ooderId);
                } else {
                    ToastUtils.show(getActivity(), "请检查您的网络设置");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Both the request code and the result code must be 1000; any other return leaves the list
        // as it is.
        if (requestCode == 1000 && resultCode == 1000) {
            // Clearing first shows the empty state through the watcher, and the search then runs
            // with an empty keyword.
            et_share.setText("");
            orderListPresenter.searchOrderList(3, false, 9999, et_share.getText().toString().trim());
        }
    }
}
