/*
 * Lists orders fetched through NewOrderListPresenter with code 1 in a pull-to-refresh
 * RecyclerView. A row tap does not open a screen directly: it asks NewOrderDetailPresenter for
 * that order's detail, and showDetail picks the screen from the returned status. Status 4 opens
 * LeadersOrderPaybackDetailActivity and any other status opens LeadersOrderDetailActivity. Both
 * presenters attach to this fragment, which implements both view interfaces. The list reloads when
 * the view is created, on refresh, on load-more and when the tab becomes visible.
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
import com.prisanor.FeiNuoAgent.adapter.order.SuccessfulPaymentNewAdapter;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderDetailBean;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderDetailIView;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderListIView;
import com.prisanor.FeiNuoAgent.presenter.more.NewOrderDetailPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.NewOrderListPresenter;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderPaybackDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Description:  订单 TAB : 已完成
 */
public class LeadersSuccessfulPaymentFragment extends BaseFragment implements NewOrderListIView, NewOrderDetailIView{

    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private SuccessfulPaymentNewAdapter adapter;
    private NewOrderListPresenter newOrderListPresenter;
    /**
     * Created in initView. Clicks that use it can only happen after a list result has built the
     * adapter.
     */
    private NewOrderDetailPresenter newOrderDetailPresenter;//获取详情
    public LeadersSuccessfulPaymentFragment() {
    }

    public static LeadersSuccessfulPaymentFragment getInstance(@Nullable String... param) {
        LeadersSuccessfulPaymentFragment fragment = new LeadersSuccessfulPaymentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        newOrderListPresenter = new NewOrderListPresenter();
        newOrderListPresenter.attachView(this);
        // The first load passes false as the second argument, and pull-to-refresh passes true.
        newOrderListPresenter.getNewOrderList(1,false,1,10);

        newOrderDetailPresenter = new NewOrderDetailPresenter();
        newOrderDetailPresenter.attachView(this);

        initRefreshLoad();
    }

    /**
     * Rebuilds the layout manager and adapter from the whole bean on every result, replacing
     * whatever list was shown.
     */
    private void setAdapter(final NewOrderListBean.RetvalueBean bean){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new SuccessfulPaymentNewAdapter(getActivity(),bean);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Only the order id of the tapped row is sent, and navigation waits for the
                // showDetail callback. The index must match a position in bean.getList().
                newOrderDetailPresenter.getOrderDetail(bean.getList().get(i).getOrderid());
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
                newOrderListPresenter.getNewOrderList(1,true,1,10);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging is delegated to getNewOrderListMore with the argument 1.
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
        // Ends both animations because refresh and load-more share this callback.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {

    }

    /**
     * Like the sibling tabs, this checks the presenter for null, so a visible hint before
     * initView is skipped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && newOrderListPresenter != null){
            // Becoming visible reloads with false, the same second argument as the first load in
            // initView.
            newOrderListPresenter.getNewOrderList(1,false,1,10);
        }
    }

    /**
     * 订单状态为4时跳转退款详情，否则跳转订单详情
     */
    @Override
    public void showDetail(NewOrderDetailBean.RetvalueBean bean) {

        // A null detail bean produces no navigation, so the tap has no visible effect.
        if (bean != null){

            // For example, a detail with status 4 opens the payback detail screen, while status 1
            // or any other value opens the ordinary order detail screen.
            if (bean.getStatus() == 4){

                Intent intent = new Intent(getActivity(), LeadersOrderPaybackDetailActivity.class);
                intent.putExtra("orderId",bean.getOrderid());
                startActivity(intent);

            }else {
                Intent intent = new Intent(getActivity(), LeadersOrderDetailActivity.class);
                intent.putExtra("orderId",bean.getOrderid());
                startActivity(intent);
            }

        }

    }
}
