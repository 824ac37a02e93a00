/*
 * Lists ActGbyBean entries for status 0 in a RecyclerView and opens a customer detail screen when
 * a row is tapped. ActGBYPresenter loads the data and calls back through IActGBYView, and setList
 * then appends the results to mBeanList and refreshes the adapter. initView builds the list and
 * adapter, attaches the click listener, and only then asks for data, so the adapter exists before
 * any result arrives.
 */
package com.prisanor.FeiNuoAgent.view.fragment.go_yourself;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActGbyAllRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.bean.ActGbyBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamCustomerBean;
import com.prisanor.FeiNuoAgent.i_view.IActGBYView;
import com.prisanor.FeiNuoAgent.presenter.ActGBYPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.me.New2CustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ActGBYAllFragment extends BaseFragment implements IActGBYView {
    private static String ARG_PARAM1 = "param1";
    private static String ARG_PARAM2 = "param1";

    /**
     * Set by ActGBYAllFragment_ViewBinding from the rcv_gby view; it is null until binding has
     * run.
     */
    @BindView(R.id.rcv_gby)
    RecyclerView rcvGby;

    private ActGbyAllRvAdapter mRvAdapter;
    /**
     * Rows shown by the adapter. The list is created empty in initRecyView and only grown by
     * setList, and the click listener reads it to find the tapped entry.
     */
    private List<ActGbyBean> mBeanList;
    private ActGBYPresenter mPresenter;


    /**
     * Needs at least two strings in params, because indexes 0 and 1 are read. They are stored as
     * string arguments on the new fragment.
     */
    public static ActGBYAllFragment getInstance(@Nullable String... params) {
        ActGBYAllFragment fragment = new ActGBYAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, params[0]);
        bundle.putString(ARG_PARAM2, params[1]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_fragment_diy_all;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        initRecyView();
        setListener();
        requestList(0);

    }


    /**
     * Creates the presenter on first use and reuses it after that. The status value goes straight
     * to getGbyList; this fragment asks for 0.
     */
    private void requestList(int status) {
        if (mPresenter == null) {
            mPresenter = new ActGBYPresenter(this);
        }
        mPresenter.getGbyList(status);
    }

    private void setListener() {
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The network check runs at tap time. A row that was loaded earlier still will not
                // open while offline; a toast is shown instead.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(ActGBYAllFragment.this.getContext(), New2CustomerDetailActivity.class);
                    // The detail screen receives the row's user id as customerId and the row's own
                    // id as keyId.
                    intent.putExtra("customerId", mBeanList.get(position).getUserId());
                    intent.putExtra("keyId", mBeanList.get(position).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("请检查您的网络设置");

                }
            }
        });
    }

    private void initRecyView() {

        mBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvGby.setLayoutManager(manager);
        mRvAdapter = new ActGbyAllRvAdapter(R.layout.act_item_gby, mBeanList);
        rcvGby.setAdapter(mRvAdapter);
        ((DefaultItemAnimator) rcvGby.getItemAnimator()).setSupportsChangeAnimations(false);

        // The empty view is chosen once, during setup: the no-data layout when connected,
        // otherwise a disconnect toast and the no-network layout. That choice stays even if the
        // network returns later.
        if (ActNetUtil.isConnected(getContext())) {
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout, rcvGby);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvGby);
        }
    }

    @Override
    public void setList(List<ActGbyBean> bean) {
        // Appends rather than replaces, so a second call keeps the earlier rows and adds the new
        // ones after them.
        mBeanList.addAll(bean);
        mRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTeamCustomerList(List<ActTeamCustomerBean> bean) {

    }

    @Override
    public void setErr(String msg) {

    }

}
