/*
 * Shows orders fetched through NewOrderListPresenter with code 4 in a RecyclerView wrapped by a
 * SmartRefreshLayout. The presenter answers through the NewOrderListIView callbacks: showOrderList
 * rebuilds the list from the returned bean, and stopRefresh ends any refresh or load-more
 * animation. Tapping a row opens LeadersOrderPaybackDetailActivity with that row's order id, but
 * only when the network is available. The list is requested when the view is created, on
 * pull-to-refresh, on load-more and each time the tab becomes visible.
 */
package com.prisanor.FeiNuoAgent.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.adapter.order.LeaderPaybackOrderFragmentAdapter;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderListIView;
import com.prisanor.FeiNuoAgent.presenter.more.NewOrderListPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderPaybackDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LeadersPaybackOrderFragment extends BaseFragment implements NewOrderListIView{


    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private LeaderPaybackOrderFragmentAdapter adapter;
    private NewOrderListPresenter newOrderListPresenter;

    public LeadersPaybackOrderFragment() {
    }

    public static LeadersPaybackOrderFragment getInstance(@Nullable String... param) {
        LeadersPaybackOrderFragment fragment = new LeadersPaybackOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Attaching before the first request lets the presenter's callbacks reach this fragment.
        // The field stays null until here, which the check in setUserVisibleHint depends on.
        newOrderListPresenter = new NewOrderListPresenter();
        newOrderListPresenter.attachView(this);
        // The first load passes false as the second argument, while pull-to-refresh and becoming
        // visible pass true.
        newOrderListPresenter.getNewOrderList(4,false,1,10);

        initRefreshLoad();
    }

    /**
     * Each call builds a new layout manager and adapter from the whole bean, so every result
     * replaces the list shown rather than adding to it.
     */
    private void setAdapter(final NewOrderListBean.RetvalueBean bean){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new LeaderPaybackOrderFragmentAdapter(getActivity(),bean);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()){
                    Intent intent = new Intent(getActivity(), LeadersOrderPaybackDetailActivity.class);
                    // The click position indexes bean.getList() directly, so adapter rows must map
                    // one-to-one onto that list.
                    intent.putExtra("orderId",bean.getList().get(position).getOrderid());
                    startActivity(intent);
                }else {
                    ToastUtils.showToast("请检查您的网络设置");
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_successful_payment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * 下拉刷新
     */
    private void initRefreshLoad() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                newOrderListPresenter.getNewOrderList(4,true,1,10);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging is left to the presenter's getNewOrderListMore, called here with 1.
                newOrderListPresenter.getNewOrderListMore(1);
            }
        });
    }

    @Override
    public void showOrderList(NewOrderListBean.RetvalueBean bean) {
        setAdapter(bean);
    }

    @Override
    public void searchOrderList(NewOrderListBean.RetvalueBean bean, int count) {

    }

    @Override
    public void stopRefresh() {
        // Both animations are finished because the same callback serves refresh and load-more
        // requests.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This hint can arrive before initView, while the presenter is still null. The request is
        // skipped then, and initView's own request covers the first load.
        if (isVisibleToUser && newOrderListPresenter != null){
            newOrderListPresenter.getNewOrderList(4,true,1,10);
        }
    }
}
