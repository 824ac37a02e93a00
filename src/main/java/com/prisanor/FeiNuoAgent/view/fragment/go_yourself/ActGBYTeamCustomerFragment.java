/*
 * Shows one list of group-buy entries and opens a customer's detail screen when a row is tapped.
 * initView builds the RecyclerView and adapter around mBeanList, attaches the click listener, then
 * asks ActGBYPresenter for the list. The presenter answers through the IActGBYView callbacks, and
 * setList appends what arrives to mBeanList. The row click reads back from that same list.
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

public class ActGBYTeamCustomerFragment extends BaseFragment implements IActGBYView{

    private static String ARG_PARAM1="param1";
    private static String ARG_PARAM2="param1";

    /**
     * Filled in by ActGBYTeamCustomerFragment_ViewBinding from the view with id rcv_deals, so it
     * is null until binding has run.
     */
    @BindView(R.id.rcv_deals) RecyclerView rcvGby;

    private ActGBYPresenter mPresenter;
    /**
     * This is the list passed to the adapter in initRecyView, so positions from adapter clicks
     * index straight into it.
     */
    private List<ActGbyBean> mBeanList;
    private ActGbyAllRvAdapter mRvAdapter;


    /**
     * Expects at least two strings: a call with fewer throws ArrayIndexOutOfBoundsException, and a
     * null array throws NullPointerException.
     */
    public static ActGBYTeamCustomerFragment getInstance(@Nullable String... param){
        ActGBYTeamCustomerFragment mFragment=new ActGBYTeamCustomerFragment();
        Bundle mBundle=new Bundle();
        mBundle.putString(ARG_PARAM1,param[0]);
        mBundle.putString(ARG_PARAM2,param[1]);
        mFragment.setArguments(mBundle);
        return mFragment;
    }
    @Override
    public int getContentViewId() {
        return R.layout.act_fragment_diy_team_customer;
    }

    @Override
    protected void initView(View rootView) {
        // The order matters: initRecyView creates mBeanList and mRvAdapter, setListener
        // dereferences mRvAdapter, and the request must come last because its results are appended
        // to mBeanList.
        initRecyView();
        setListener();
        requestList(2);
    }

    private void requestList(int type) {
        // The presenter is created on first use and then reused, so repeated requests share one
        // presenter bound to this view.
        if (mPresenter==null)
            mPresenter=new ActGBYPresenter(this);
        mPresenter.getGbyList(type);
    }
    private void setListener() {
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(Mutils.isNetworkAvailable()){
                    Intent intent = new Intent(getContext(), New2CustomerDetailActivity.class);
                    // The tapped row's userId is sent as customerId and its id as keyId.
                    intent.putExtra("customerId",mBeanList.get(position).getUserId());
                    intent.putExtra("keyId",mBeanList.get(position).getId());
                    startActivity(intent);
                }else{
                    ToastUtils.showToast("请检查您的网络设置");
                }
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }


    private void initRecyView() {
        mBeanList=new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        rcvGby.setLayoutManager(mLinearLayoutManager);
        mRvAdapter=new ActGbyAllRvAdapter(R.layout.act_item_gby,mBeanList);
        rcvGby.setAdapter(mRvAdapter);
        ((DefaultItemAnimator)rcvGby.getItemAnimator()).setSupportsChangeAnimations(false);
        // Connectivity is checked only once, at setup, and only decides which empty-state layout
        // is shown while the list has no rows.
        if (ActNetUtil.isConnected(getContext())){
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout,rcvGby);
        }else{
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout,rcvGby);
        }
    }


    @Override
    public void setErr(String errStr) {

    }

    @Override
    public void setList(List<ActGbyBean> list) {
        // Results are appended rather than replacing the list, so a second delivery adds rows
        // after the first; notifyDataSetChanged then redraws all of them.
        mBeanList.addAll(list);
        mRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTeamCustomerList(List<ActTeamCustomerBean> list) {

    }
}
