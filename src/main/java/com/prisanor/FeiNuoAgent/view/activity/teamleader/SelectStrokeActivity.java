/*
 * Lets a team leader pick a trip for a comma-separated list of staff, then create and pay for the
 * order. onCreate registers the screen with leadStaffManager, reads the staff list and trip id,
 * loads the trips through TeamLeaderPresenter and shows them in SelectTripAdapter, where picking
 * one updates the total as price times staff count. The submit button creates a paid order, which
 * returns a Pay used to build a WeChat PayReq, or a zero-price order, which goes straight to the
 * success screen. The Pay is kept in a field so a later tap re-requests payment for the same
 * order, and onPostResume reads the global WeChat result code to route to success, failure or
 * order detail.
 */
package com.prisanor.FeiNuoAgent.view.activity.teamleader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.teamleader.SelectTripAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.bean.teamleader.TeamLeaderAlreadyInfobean;
import com.prisanor.FeiNuoAgent.bean.teamleader.TeamLeaderInfoBean;
import com.prisanor.FeiNuoAgent.iView.more.LeadersPayIView;
import com.prisanor.FeiNuoAgent.i_view.TeamLeaderContract;
import com.prisanor.FeiNuoAgent.i_view.TeamLeaderDescriptionContract;
import com.prisanor.FeiNuoAgent.presenter.TeamLeaderDescriptionPresenter;
import com.prisanor.FeiNuoAgent.presenter.TeamLeaderPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.LeadersPayPresenter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.util.parse_util.SelectagencysubordinateEntity;
import com.prisanor.FeiNuoAgent.util.parse_util.SelectleadstaffEntity;
import com.prisanor.FeiNuoAgent.util.parse_util.SelecttaseingdetileEntity;
import com.prisanor.FeiNuoAgent.utils.LeadersStateUtil;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.DescriptionH5Activity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.AppointmentFailedActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.melbenia.utils.string.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class SelectStrokeActivity extends HomeBaseActivity implements View.OnClickListener, TeamLeaderContract.View, TeamLeaderDescriptionContract.View, LeadersPayIView {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private RecyclerView mRv;
    private TextView mTvLess;
    private TextView mTvNumberOfPeople;
    private TextView mTvAdd;
    private TextView mTvTotal;
    private TextView mBtn;
    /**
     * Trip id from the intent, -1 if absent; used both to load trips and to fetch the trip
     * description.
     */
    private int taseingid;
    private TeamLeaderPresenter teamLeaderPresenter;
    /**
     * Comma-separated staff ids; the number of pieces is the multiplier for the price and is sent
     * as the count with the order.
     */
    private String selectedStaff;
    private TeamLeaderDescriptionPresenter teamLeaderDescriptionPresenter;
    private List<TeamLeaderInfoBean> tastingInfoSecondaryBeans;
    private SelectTripAdapter selectTripAdapter;
    private SmartRefreshLayout mRlRefresh;
    private RelativeLayout rlEmpty;
    /**
     * Page counter: 1 makes the next result replace the list, and each non-empty result advances
     * it.
     */
    private int page = 1;
    private ImageView mIv;
    private TextView mTv;
    private LeadersPayPresenter leadersPayPresenter;
    /**
     * Set once an order is created; while non-null, the submit button pays this order instead of
     * creating a new one.
     */
    private Pay pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_stroke);
        // Paired with the removal in onDestroy, so other screens can remove this one through the
        // manager.
        MyApplication.getInstance().leadStaffManager.addActivity(this);
        // Must run before assignViews, which calls teamLeaderPresenter and reads taseingid at its
        // end.
        getdata();
        assignViews();
        setListe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().leadStaffManager.removeActivity(this);
    }

    private void getdata() {
        leadersPayPresenter = new LeadersPayPresenter();
        leadersPayPresenter.attachView(this);
        // Used only when the right title text is tapped; its result arrives in
        // selecttaseingdetile.
        teamLeaderDescriptionPresenter = new TeamLeaderDescriptionPresenter(SelectStrokeActivity.this, this);
        selectedStaff = getIntent().getStringExtra("selectedStaff");
        taseingid = getIntent().getIntExtra("taseingid", -1);
        teamLeaderPresenter = new TeamLeaderPresenter(SelectStrokeActivity.this, SelectStrokeActivity.this);
        tastingInfoSecondaryBeans = new ArrayList<>();
    }

    private void assignViews() {
        mRlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        rlEmpty.setVisibility(View.GONE);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.VISIBLE);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mBtn = (TextView) findViewById(R.id.btn);
        mTvTitle.setText("选择行程");
        mTvRight.setText("行程说明");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the trip description; selecttaseingdetile opens it in an H5 page.
                teamLeaderDescriptionPresenter.selecttaseingdetile(taseingid);
            }
        });
        mRv = (RecyclerView) findViewById(R.id.rv);
        mTvLess = (TextView) findViewById(R.id.tv_less);
        mTvLess.setOnClickListener(this);
        mTvNumberOfPeople = (TextView) findViewById(R.id.tv_number_of_people);
        mTvAdd = (TextView) findViewById(R.id.tv_add);
        mTvAdd.setOnClickListener(this);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mTvTotal.setText("合计 ¥" + "0.0" + "元");
        mBtn = (TextView) findViewById(R.id.btn);
        mBtn.setOnClickListener(this);

        // Pull-to-refresh resets page to 1 so the reply in selectleadstaff clears the list before
        // adding.
        mRlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                teamLeaderPresenter.selectleadstaff(taseingid);
            }
        });
        // Initial load of the trips for this trip id.
        teamLeaderPresenter.selectleadstaff(taseingid);
    }

    private void setListe() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The list given to the adapter is the one selectleadstaff fills before calling
        // notifyDataSetChanged.
        selectTripAdapter = new SelectTripAdapter(R.layout.item_tasting_secondary, tastingInfoSecondaryBeans);
        mRv.setAdapter(selectTripAdapter);
        selectTripAdapter.setCommodityTypeAdapterI(new SelectTripAdapter.CommodityTypeAdapterI() {
            @Override
            public void selectedItem(int position) {
                // Example: price "12.5" with selectedStaff "3,7,9" gives 12.5 × 3 = 37.5, shown as
                // 37.5 after rounding to cents; doubleValue drops a trailing zero, so 37.50 prints
                // as 37.5.
                Double aDouble = Double.valueOf(tastingInfoSecondaryBeans.get(position).getPrice());
                Double price = aDouble * StringUtils.split(selectedStaff, ',').length;
                BigDecimal bd = new BigDecimal(price).setScale(2, RoundingMode.HALF_UP);
                mTvTotal.setText("合计: " + bd.doubleValue() + "元");

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_less:
                try {
                    // The count has a floor of 0; non-numeric text throws, the exception is
                    // printed and the count stays as it was.
                    int num = Integer.valueOf(mTvNumberOfPeople.getText().toString().trim());
                    if (num > 0) {
                        num--;
                        mTvNumberOfPeople.setText(num + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_add:
                try {
                    // No upper bound on the count. The count is sent with the order as text but
                    // does not change the price.
                    int num = Integer.valueOf(mTvNumberOfPeople.getText().toString().trim());
                    num++;
                    mTvNumberOfPeople.setText(num + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn:
                // FastClickUtil suppresses rapid repeat taps so one tap creates at most one order
                // request.
                if (!FastClickUtil.isFastClick()) {
                    // getSelected returns -1 while no trip is picked.
                    if (selectTripAdapter.getSelected() == -1) {
                        ToastUtils.show("请选择行程");

                        return;
                    }
                    // Same price × staff count as the shown total, rounded half-up to cents before
                    // it is sent as a string.
                    int length = StringUtils.split(selectedStaff, ',').length;
                    Double aDouble = Double.valueOf(tastingInfoSecondaryBeans.get(selectTripAdapter.getSelected()).getPrice());
                    Double price = new BigDecimal(aDouble * length).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    // Chooses the flow by rounded total: 0.004 × 1 rounds to 0.00, so it takes the
                    // zero-price branch and no payment is requested.
                    if (price > 0) {
                        if (pay == null) {
                            // The reply arrives in saveorderleadstaff, which stores the Pay and
                            // starts WeChat payment.
                            teamLeaderPresenter.saveorderleadstaff(selectedStaff, taseingid, tastingInfoSecondaryBeans.get(selectTripAdapter.getSelected()).getId(), mTvNumberOfPeople.getText().toString(), price + "", HomeRequestField.getUserId(this), HomeRequestField.getAppType(this), length);

                        } else {
                            // Re-requests payment parameters for the order already created; the
                            // reply arrives in ShowPayResult.
                            leadersPayPresenter.leadersPay(pay.getOrderid());
                        }
                    } else {
                        // The reply arrives in saveorderleadstaffzero, which skips payment
                        // entirely.
                        teamLeaderPresenter.saveorderleadstaffzero(selectedStaff, taseingid, tastingInfoSecondaryBeans.get(selectTripAdapter.getSelected()).getId(), mTvNumberOfPeople.getText().toString(), price + "", HomeRequestField.getUserId(this), HomeRequestField.getAppType(this), length);
                    }
                }
                break;
        }
    }

    @Override
    public void selecttaseingdetile(SelecttaseingdetileEntity selecttaseingdetile) {
        // A null result opens nothing; otherwise the trip name and its leadstaffcontent are
        // wrapped in a ProjectDynamicBean for the H5 description page.
        if (selecttaseingdetile != null) {
            Intent intent = new Intent(mContext, DescriptionH5Activity.class);
            intent.putExtra("projectDynamicBean", new ProjectDynamicBean(null, selecttaseingdetile.getName(), null, selecttaseingdetile.getLeadstaffcontent()));
            intent.putExtra("page", "说明");
            mContext.startActivity(intent);

        }
    }

    @Override
    public void selectagencysubordinate(SelectagencysubordinateEntity selectagencysubordinate) {

    }

    @Override
    public void selectregistredleadstaff(List<TeamLeaderAlreadyInfobean> list) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void concealDialog() {

    }

    @Override
    public void selectleadstaff(List<SelectleadstaffEntity> selectleadstaff) {
        // A null list leaves the current items untouched but still falls through to the empty
        // check and stops the refresh indicators.
        if (selectleadstaff != null) {
            rlEmpty.setVisibility(View.GONE);
            if (page == 1) {
                tastingInfoSecondaryBeans.clear();
            }
            for (SelectleadstaffEntity selectleadstaffEntity : selectleadstaff) {
                // Each price is rounded half-up to cents and stored as text, e.g. 12.345 becomes
                // "12.35".
                tastingInfoSecondaryBeans.add(new TeamLeaderInfoBean(selectleadstaffEntity.getName(), selectleadstaffEntity.getId(), new BigDecimal(selectleadstaffEntity.getPrice()).setScale(2, RoundingMode.HALF_UP).floatValue() + ""));

            }
            selectTripAdapter.notifyDataSetChanged();
            // Example: the first load at page 1 clears, adds 5 trips and moves page to 2; a later
            // reply without a refresh appends to them.
            if (selectleadstaff.size() > 0) {
                page++;
            }
        }
        // With no trips, the empty view shows the load-error image when the network state is 0 and
        // the no-data image otherwise.
        if (tastingInfoSecondaryBeans.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            } else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }

        }
        // Both indicators are stopped, so whichever was running ends.
        mRlRefresh.finishLoadMore();
        mRlRefresh.finishRefresh();
    }

    @Override
    public void saveorderleadstaff(Pay pay) {
        if (pay != null) {
            // Stored before the WeChat check, so even if WeChat is missing the next tap pays this
            // order rather than creating another.
            this.pay = pay;
            final PayReq req = new PayReq();
            try {
                req.appId = pay.getAppid();
                req.nonceStr = pay.getNoncestr();
                req.packageValue = pay.getPackageX();
                req.partnerId = pay.getPartnerid();
                req.prepayId = pay.getPrepayid();
                req.timeStamp = pay.getTimestamp();
                req.sign = pay.getSign();
                // Without the WeChat client the toast is shown and MyApplication.pay is not set.
                if (!MyApplication.mWxApi.isWXAppInstalled()) {
                    ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                    return;
                }
                // The Pay is kept globally before sendReq so it is in place when WeChat reports
                // back.
                MyApplication.pay = pay;
                MyApplication.mWxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void saveorderleadstaffzero(Pay pay) {
        // A null Pay leaves the user on this screen.
        if (pay != null) {
            LoggerUtil.i("支付成功", "onResume");
            Intent intent = new Intent(mContext, PaymentSuccessfulTeamLeaderActivity.class);
            intent.putExtra("orderId", pay.getOrderid());
            startActivity(intent);
            // This screen removes itself from the manager in onDestroy, so only the other two are
            // removed here.
            finish();
            MyApplication.getInstance().leadStaffManager.removeActivity(TeamleaderActivity.class);
            MyApplication.getInstance().leadStaffManager.removeActivity(SelectTeamLeaderActivity.class);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        LoggerUtil.i("支付成功", "onResume" + MyApplication.WXPAYCODE);
        // WXPAYCODE is a global result slot. It holds "0" for success and "-2" for cancel. The
        // success branch clears it so that it is handled only once; the cancel branch leaves it
        // set. pay is dereferenced in both branches; the cancel branch runs only once
        // saveorderleadstaff has set it.
        if (MyApplication.WXPAYCODE.equals("0")) {
            //成功
            MyApplication.WXPAYCODE = "";
            // finish runs before the status check; the callbacks below still start their screens
            // from this activity's context.
            finish();
            // LeadersStateUtil checks the order by id and calls success, fail or error; fail and
            // error both open AppointmentFailedActivity, with flag 1 or 2.
            new LeadersStateUtil(SelectStrokeActivity.this, pay.getOrderid(), new LeadersStateUtil.ILeadersStateUtil() {
                @Override
                public void success() {
                    LoggerUtil.i("支付成功", "onResume");
                    Intent intent = new Intent(mContext, PaymentSuccessfulTeamLeaderActivity.class);
                    intent.putExtra("orderId", pay.getOrderid());
                    startActivity(intent);
                    MyApplication.getInstance().leadStaffManager.removeActivity(TeamleaderActivity.class);
                    MyApplication.getInstance().leadStaffManager.removeActivity(SelectTeamLeaderActivity.class);
                }

                @Override
                public void fail() {
                    Intent intent = new Intent(SelectStrokeActivity.this, AppointmentFailedActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                    MyApplication.getInstance().leadStaffManager.removeActivity(TeamleaderActivity.class);
                    MyApplication.getInstance().leadStaffManager.removeActivity(SelectTeamLeaderActivity.class);
                }

                @Override
                public void error() {
                    Intent intent = new Intent(SelectStrokeActivity.this, AppointmentFailedActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                    MyApplication.getInstance().leadStaffManager.removeActivity(TeamleaderActivity.class);
                    MyApplication.getInstance().leadStaffManager.removeActivity(SelectTeamLeaderActivity.class);
                }
            });
        } else if (MyApplication.WXPAYCODE.equals("-2") && pay != null) {
            //支付取消，跳转到订单详情
            Intent intent = new Intent(this, LeadersOrderDetailActivity.class);
            // Opens the order detail for the unpaid order so payment can be retried from there.
            intent.putExtra("orderId", pay.getOrderid());
            startActivity(intent);
            finish();
            MyApplication.getInstance().leadStaffManager.removeActivity(TeamleaderActivity.class);
            MyApplication.getInstance().leadStaffManager.removeActivity(SelectTeamLeaderActivity.class);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoggerUtil.i("支付成功", "onStart");
    }

    @Override
    public void ShowPayResult(Pay pay) {
        // Same PayReq build as saveorderleadstaff, but this.pay is not changed because it already
        // holds this order.
        if (pay != null) {
            final PayReq req = new PayReq();
            try {
                req.appId = pay.getAppid();
                req.nonceStr = pay.getNoncestr();
                req.packageValue = pay.getPackageX();
                req.partnerId = pay.getPartnerid();
                req.prepayId = pay.getPrepayid();
                req.timeStamp = pay.getTimestamp();
                req.sign = pay.getSign();
                if (!MyApplication.mWxApi.isWXAppInstalled()) {
                    ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                    return;
                }
                MyApplication.pay = pay;
                MyApplication.mWxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
