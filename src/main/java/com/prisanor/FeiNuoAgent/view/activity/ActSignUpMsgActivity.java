/*
 * Shows a list of sign-up message records and opens a customer detail screen for a tapped row.
 * onCreate builds the RecyclerView and adapter over mBeanList, reads the "type" extra, asks
 * ActMsgPresenter for that list and sets up CustomerInfoPresenter. Answers come back through the
 * view callbacks: setMsgList appends rows to mBeanList and refreshes the adapter. A row tap asks
 * customerInfoPresenter about that row's server_id, and the reply arrives in showCustomerInfo,
 * which starts New2CustomerDetailActivity.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActSignUpMsgRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.bean.ActMsgBean;
import com.prisanor.FeiNuoAgent.bean.more.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.iView.more.CustomerInfoIView;
import com.prisanor.FeiNuoAgent.i_view.IActMsgView;
import com.prisanor.FeiNuoAgent.presenter.ActMsgPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.CustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.New2CustomerDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ActSignUpMsgActivity extends BaseActivity implements IActMsgView, CustomerInfoIView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcv_gby)
    RecyclerView rcvGby;
    private ActSignUpMsgRvAdapter mRvAdapter;
    private ArrayList<ActMsgBean> mBeanList;
    private ActMsgPresenter mMsgPresenter;
    private CustomerInfoPresenter customerInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_activity_sign_up_msg);
        ButterKnife.bind(this);
        tvTitle.setText("记录");
        // initRecy must run first because setListener uses mRvAdapter and setMsgList appends to
        // the mBeanList it creates.
        initRecy();
        // A missing extra gives type 2, which is passed straight to getMsgList.
        int type = getIntent().getIntExtra("type",2);
        requestData(type);
        setListener();
    }

    private void setListener() {
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is used as an index into mBeanList, so the rows must stay in
                // the order setMsgList appended them.
                ActMsgBean actMsgBean = mBeanList.get(position);
                customerInfoPresenter.customerInfo(actMsgBean.getServer_id(),0);
            }
        });

    }

    private void requestData(int type) {
        // Presenters are created only when null, so calling requestData again reuses the existing
        // ones.
        if (mMsgPresenter == null) {
            mMsgPresenter = new ActMsgPresenter(this);
        }
        mMsgPresenter.getMsgList(type);

        // Attaching this activity is what routes the presenter's answer to showCustomerInfo; it is
        // only needed once a row is tapped.
        if (customerInfoPresenter == null) {
            customerInfoPresenter = new CustomerInfoPresenter();
            customerInfoPresenter.attachView(this);
        }
    }

    private void initRecy() {
        mBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvGby.setLayoutManager(manager);
        mRvAdapter = new ActSignUpMsgRvAdapter(R.layout.act_item_sigu_up_msg, mBeanList);
        rcvGby.setAdapter(mRvAdapter);
        ((DefaultItemAnimator) rcvGby.getItemAnimator()).setSupportsChangeAnimations(false);
        // Connectivity is checked once, at setup. When offline, a toast appears and the no-network
        // layout becomes the empty view; otherwise the no-data layout is used.
        if (ActNetUtil.isConnected(this.getContext())) {
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout, rcvGby);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvGby);
        }
    }

    @Override
    public void setErr(String err) {

    }

    @Override
    public void setMsgList(List<ActMsgBean> list) {
        // A null or empty result leaves the list and empty view unchanged. Results are appended
        // rather than replacing the list, so a repeated call would add the same rows twice.
        if (list != null && list.size() > 0) {
            mBeanList.addAll(list);
            mRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMsgNum(int msgNum) {
    }

    @OnClick({ R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showCustomerInfo(CustomerInfoBean.RetvalueBean customerInfo) {
        // A null result and a lost connection both end in the same network-settings toast, and no
        // screen is opened.
        if (customerInfo == null || !Mutils.isNetworkAvailable()) {
            ToastUtils.showToast("请检查您的网络设置");
            return;
        }
        Intent intent = new Intent(this, New2CustomerDetailActivity.class);
        // The detail screen receives the customer id as "customerId" and getPaid's value as
        // "keyId".
        intent.putExtra("customerId", customerInfo.getId());
        intent.putExtra("keyId", customerInfo.getPaid());
        startActivity(intent);
    }
}
