/*
 * Displays team customers fetched with pay status 2 for the team id given in the arguments.
 * initView builds the list and adapter, reads the id, sends the presenter request, and attaches a
 * click handler, in that order. setTeamCustomerList receives the results and adds them to the list
 * behind the adapter. A tap on a row opens the customer detail screen without checking the
 * network.
 */
package com.prisanor.FeiNuoAgent.view.fragment.join_team;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActJTAllRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.bean.ActGbyBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamCustomerBean;
import com.prisanor.FeiNuoAgent.i_view.IActGBYView;
import com.prisanor.FeiNuoAgent.presenter.ActGBYPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.me.New2CustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ActJTTeamCustomerFragment extends BaseFragment implements  IActGBYView{

    @BindView(R.id.rcv_jt)
    RecyclerView rcvJt;
    Unbinder unbinder;

    private ActJTAllRvAdapter mRvAdapter;
    /**
     * Shared by reference with mRvAdapter, so calling notifyDataSetChanged after adding is enough
     * to redraw.
     */
    private ArrayList<ActTeamCustomerBean> mBeanList;
    private static String ARG_PARAM1 = "param1";
    private static String ARG_PARAM2 = "param2";
    private ActGBYPresenter mPresenter;
    private String mTeamId;

    /**
     * params[0] is the team id; fewer than two strings throws ArrayIndexOutOfBoundsException.
     */
    public static ActJTTeamCustomerFragment getInstance(@Nullable String... params) {
        ActJTTeamCustomerFragment fragment = new ActJTTeamCustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1,params[0]);
        bundle.putString(ARG_PARAM2,params[1]);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView(View view) {
        // Comes before the request and the listener, which both use the adapter and list created
        // here.
        initRecyView();
        if(getArguments() != null){
            mTeamId = getArguments().getString(ARG_PARAM1);
        }
        // Pay status 2 for this tab; the team id is null when no arguments were supplied.
        requestList(2);
        setListener();
    }

    private void requestList(int payStatus) {
        // The presenter is created only once and reused.
        if(mPresenter == null){
            mPresenter = new ActGBYPresenter(this);
        }
        mPresenter.getJoinTeamList(payStatus,mTeamId);
    }

    private void setListener() {
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigates on every tap; the bean at the tapped position supplies customerId from
                // its uid and keyId from its id.
                Intent intent = new Intent(getContext(), New2CustomerDetailActivity.class);
                intent.putExtra("customerId",mBeanList.get(position).getUid());
                intent.putExtra("keyId",mBeanList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    private void initRecyView() {
        mBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        rcvJt.setLayoutManager(layoutManager);
        mRvAdapter = new ActJTAllRvAdapter(R.layout.act_item_jt,mBeanList);
        rcvJt.setAdapter(mRvAdapter);
        ((DefaultItemAnimator) rcvJt.getItemAnimator()).setSupportsChangeAnimations(false);

        // Connectivity is checked only at setup, so the chosen empty view does not change if the
        // network changes later.
        if (ActNetUtil.isConnected(getContext())){
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout,rcvJt);
        }else {
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout,rcvJt);
        }

    }

    @Override
    public void setTeamCustomerList(List<ActTeamCustomerBean> teamCustomerList) {
        // Skips null or empty lists; otherwise it appends, so repeated deliveries pile up rows.
        if(teamCustomerList !=null && teamCustomerList.size()>0){
            mBeanList.addAll(teamCustomerList);
            mRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.act_fragment_jt_all;
    }

    @Override
    public void setList(List<ActGbyBean> gbyBeanList) {

    }

    /**
     * A failed request shows nothing and leaves the list as it is.
     */
    @Override
    public void setErr(String errMsg) {

    }

}
