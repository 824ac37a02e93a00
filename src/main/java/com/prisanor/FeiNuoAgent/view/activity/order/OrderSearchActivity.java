/*
 * Searches orders by customer name in one of two modes, picked by the int extra "flag": mode 1
 * lists orders with cancel and pay actions, mode 2 lists paid orders. The keyboard search key, the
 * search button, pull-to-refresh and RefreshEvent each send the trimmed name to
 * OrderListPresenter.searchOrderList. The result returns through searchOrderList(bean, flag),
 * whose type code picks the adapter. A pay tap stores the order in selectedPlaceAnOrder and
 * MyApplication.placeAnOrder, then PayPresenter either returns WeChat parameters to
 * apporderpayment or, for a zero price, reports to pay0_call_back. Success, seen there or through
 * MyApplication.WXPAYCODE in onResume, closes this screen and opens SuccessfulAppointmentActivity
 * with the stored order.
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.adapter.order.ContributionNewAdapter;
import com.prisanor.FeiNuoAgent.adapter.order.SuccessfulPaymentAdapter;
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
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.SuccessfulAppointmentActivity;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.event.RefreshEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.melbenia.utils.view.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class OrderSearchActivity extends BaseActivity implements OrderListIView, ShowResultIView, PayContract.View, View.OnClickListener {
    /**
     * Built with this activity as both context and view; its results come back through
     * apporderpayment and pay0_call_back.
     */
    private PayPresenter payPresenter;

    /**
     * 取消订单
     */
    private CancelOrderPresenter cancelOrderPresenter;

    /**
     * Read from the "flag" extra with -1 as default; only 1 and 2 set a title or start any search,
     * so any other value leaves the screen without queries.
     */
    private int flag;
    /**
     * 订单列表的存储实体
     */
    private PlaceAnOrder selectedPlaceAnOrder;
    /**
     * 空白页面
     */
    private RelativeLayout rlNoData;


    /**
     * Together with tv_empty_title, shows either a no-data or a no-network state inside rlNoData.
     */
    private ImageView iv_empty;
    private TextView tv_empty_title;

    private EditText et_share;
    private View viewBack;
    private TextView tvSearch, actionbarTitle;

    private SmartRefreshLayout rlRefresh;
    private RecyclerView rvSearch;

    /**
     * 订单列表Presenter
     */
    private OrderListPresenter orderListPresenter;

    /**
     * Rebuilt on every mode-1 result and kept in a field so onDestroy can cancel its timers.
     */
    private ContributionNewAdapter contributionNewAdapter;
    /**
     * Rebuilt on every mode-2 result; its row clicks only open the order detail.
     */
    private SuccessfulPaymentAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasting_order_search);
        // Registered for RefreshEvent here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Read before initViews because initViews chooses the title from it.
        flag = getIntent().getIntExtra("flag", -1);
        initViews();
        initListener();
        initRefreshLoad();
        orderListPresenter = new OrderListPresenter();
        orderListPresenter.attachView(this);

        payPresenter = new PayPresenter(this, this);

        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);
    }


    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = findViewById(R.id.actionbar_title);
        if (flag == 1) {
            actionbarTitle.setText("代缴费的订单");
        } else if (flag == 2) {
            actionbarTitle.setText("预约成功订单");
        }
        et_share = findViewById(R.id.et_share);
        rlRefresh = findViewById(R.id.rlRefresh);
        rvSearch = findViewById(R.id.rvSearch);
        tvSearch = findViewById(R.id.tvSearch);
        rlNoData = findViewById(R.id.rlNoData);
        iv_empty = findViewById(R.id.iv_empty);
        tv_empty_title = findViewById(R.id.tv_empty_title);
        // Handles only the keyboard's search action: it hides the keyboard, validates and
        // searches, and returns true to consume the event; any other action returns false so the
        // default handling still applies.
        et_share.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.closeSoftInputMethod(OrderSearchActivity.this, et_share);
                    // The text is trimmed first, so input of only spaces counts as empty and shows
                    // a toast instead of searching.
                    if (et_share.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("请输入姓名");
                        return true;
                    }
                    if (flag == 1) {
                        // Mode 1 asks for type code 3, the code for which the searchOrderList
                        // callback builds the list with cancel and pay actions.
                        orderListPresenter.searchOrderList(3, false, 9999, et_share.getText().toString().trim());
                    } else if (flag == 2) {
                        orderListPresenter.searchOrderList(1, false, 9999, et_share.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initListener() {
        // Repeats the keyboard path's validation and mode-to-type mapping, but without closing the
        // keyboard; NoDoubleClickListener keeps a quick second tap from sending a second query.
        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (et_share.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入姓名");
                    return;
                }
                if (flag == 1) {
                    orderListPresenter.searchOrderList(3, false, 9999, et_share.getText().toString().trim());
                } else if (flag == 2) {
                    orderListPresenter.searchOrderList(1, false, 9999, et_share.getText().toString().trim());
                }
            }
        });

    }


    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh animation that onRefresh started.
        rlRefresh.finishRefresh();
    }

    /**
     * This screen shows only search results, so the full-list result arriving here is not
     * displayed.
     */
    @Override
    public void showOrderList(OrderBean.RetvalueBean retvalueBean) {

    }

    @Override
    public void searchOrderList(OrderBean.RetvalueBean retvalueBean, int flag) {
        // The type code in the result picks the adapter: 3 builds the pending list, 1 the paid
        // list, and any other code leaves the current list unchanged.
        if (flag == 3) {
            setContributionAdapter(retvalueBean);
        } else if (flag == 1) {
            setSuccessfulPaymentAdapter(retvalueBean);
        }
    }

    @Override
    public void notifyAdapter() {
    }

    @Override
    public void apporderpayment(Pay pay) {
        // A null result sends no request; otherwise each field is copied into a WeChat PayReq.
        if (pay == null) return;
        PayReq req = new PayReq();
        try {
            req.appId = pay.getAppid();
            req.nonceStr = pay.getNoncestr();
            req.packageValue = pay.getPackageX();
            req.partnerId = pay.getPartnerid();
            req.prepayId = pay.getPrepayid();
            req.timeStamp = pay.getTimestamp();
            req.sign = pay.getSign();
            // Without the WeChat client a toast is shown and no request is sent; any exception
            // from the getters or the SDK is caught and printed, so the screen stays as it is.
            if (!MyApplication.mWxApi.isWXAppInstalled()) {
                telvofen.dcloud.io.basis.utils.ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
            } else {
                MyApplication.mWxApi.sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shwoResult() {
        ToastUtils.showToast("取消订单成功");
        orderListPresenter.searchOrderList(3, true, 9999, et_share.getText().toString().trim());
    }

    /**
     * 显示全部列表，含有  取消订单和去付款按钮
     */
    private void setContributionAdapter(OrderBean.RetvalueBean bean) {
        // Needs a non-null bean with a non-empty list; a null bean, a null list or zero rows all
        // show the empty state instead.
        if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
            rlNoData.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSearch.setLayoutManager(manager);
            // The click listener captures this bean, so a position always indexes the list that
            // the adapter is showing.
            contributionNewAdapter = new ContributionNewAdapter(getContext(), bean);
            rvSearch.setAdapter(contributionNewAdapter);
            contributionNewAdapter.OnChildClickListener(new ContributionNewAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(int resultId, int position) {
                    switch (resultId) {
                        // A row tap opens OrderDetailActivity with the order's id and price, but
                        // only while a network connection is available.
                        case R.id.rlOrderCode:
                            if (Mutils.isNetworkAvailable()) {
                                // Paying straight from the list stores the order in
                                // selectedPlaceAnOrder too.
                                selectedPlaceAnOrder = new PlaceAnOrder(bean.getList().get(position).getOrderid(), bean.getList().get(position).getOrderprice());
                                Intent intent = new Intent(OrderSearchActivity.this, OrderDetailActivity.class);
                                intent.putExtra("orderId", bean.getList().get(position).getOrderid());
                                intent.putExtra("unitPrice", bean.getList().get(position).getOrderprice());
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast("请检查您的网路设置");
                            }
                            break;
                        case R.id.tvCancelOrder:
                            if (Mutils.isNetworkAvailable()) {
                                // Success is reported to shwoResult, which refreshes the list.
                                cancelOrderPresenter.cancelOrder(bean.getList().get(position).getOrderid());
                            } else {
                                ToastUtils.showToast("请检查您的网路设置");
                            }
                            break;
                        case R.id.tvPayMoney:
                            if (Mutils.isNetworkAvailable()) {
                                try {
                                    // The chained assignment stores the same PlaceAnOrder globally
                                    // and locally before paying, because onResume and
                                    // pay0_call_back pass selectedPlaceAnOrder to the success
                                    // screen.
                                    MyApplication.placeAnOrder = selectedPlaceAnOrder = new PlaceAnOrder(bean.getList().get(position).getOrderid(), bean.getList().get(position).getOrderprice());
                                    // The price string is rounded to two decimals and parsed back:
                                    // "12.50" gives 12.5 > 0 and starts a WeChat payment, while
                                    // "0.001" gives "0.00", that is 0, and takes the zero-price
                                    // path. Locale.US keeps the decimal point so Double.valueOf
                                    // can parse it; a non-numeric price throws and is caught
                                    // below.
                                    if (Double.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(bean.getList().get(position).getOrderprice()))) > 0) {
                                        payPresenter.apporderpayment(bean.getList().get(position).getOrderid());
                                    } else {
                                        payPresenter.pay0_call_back(bean.getList().get(position).getOrderid());
                                    }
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
            // The empty state separates "no network" from "no data" by checking connectivity when
            // the result arrives.
            rlNoData.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
            if (Mutils.isNetworkAvailable()) {
                iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.no_data_icon));
                tv_empty_title.setText("暂无内容");
            } else {
                iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.load_error_icon));
                tv_empty_title.setText("暂无网络");
            }
        }
    }

    /**
     * 支付成功订单
     */
    private void setSuccessfulPaymentAdapter(OrderBean.RetvalueBean bean) {
        // Shows the list without checking for rows, so an empty result gives an empty list rather
        // than the no-data view.
        rlNoData.setVisibility(View.GONE);
        rvSearch.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearch.setLayoutManager(manager);
        adapter = new SuccessfulPaymentAdapter(OrderSearchActivity.this, bean);
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(OrderSearchActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId", bean.getList().get(position).getOrderid());
                intent.putExtra("unitPrice", bean.getList().get(position).getOrderprice());
                startActivity(intent);
            }
        });
    }

    private void initRefreshLoad() {
        // Re-runs the current mode's search with the second argument true, unlike the first
        // search, and keeps the typed name.
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (flag == 1) {
                    orderListPresenter.searchOrderList(3, true, 9999, et_share.getText().toString().trim());
                } else if (flag == 2) {
                    orderListPresenter.searchOrderList(1, true, 9999, et_share.getText().toString().trim());
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener; it closes the screen.
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    /**
     * MAIN delivers the event on the UI thread, so the presenter call and the list updates that
     * follow start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // A RefreshEvent re-runs the query that matches the current mode.
        if (flag == 1) {
            orderListPresenter.searchOrderList(3, true, 9999, et_share.getText().toString().trim());
        } else if (flag == 2) {
            orderListPresenter.searchOrderList(1, true, 9999, et_share.getText().toString().trim());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contributionNewAdapter != null) {
            // The adapter's timers are cancelled so they stop once the screen is gone.
            contributionNewAdapter.cancelAllTimers();
        }
        // The isRegistered check keeps unregister from running for an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Its result goes to showOrderList, which this screen does not display.
        orderListPresenter.getOrderList(3, false, 1, 9999);
        // WXPAYCODE "0" is treated as a successful WeChat payment; resetting it to "" makes the
        // success screen open only once, with the order stored at the pay tap.
        if (MyApplication.WXPAYCODE.equals("0")) {
            MyApplication.WXPAYCODE = "";
            LoggerUtil.i("支付成功", "onResume");
            finish();
            Intent intent = new Intent(OrderSearchActivity.this, SuccessfulAppointmentActivity.class);
            intent.putExtra("placeAnOrder", selectedPlaceAnOrder);
            startActivity(intent);
        }
    }

    @Override
    public void pay0_call_back(boolean result) {
        // true follows the same success path as onResume; false does nothing, so the list stays
        // open.
        if (result) {
            LoggerUtil.i("支付成功", "onResume");
            finish();
            Intent intent = new Intent(OrderSearchActivity.this, SuccessfulAppointmentActivity.class);
            intent.putExtra("placeAnOrder", selectedPlaceAnOrder);
            startActivity(intent);
        }
    }
}
