/*
 * Shows a list of orders loaded through OrderListPresenter with the arguments 1, false, 1, 10, and
 * opens an order's detail screen when a row is tapped. The presenter reports back through
 * showOrderList, which rebuilds the adapter. It also calls stopRefresh and notifyAdapter, which
 * end the SmartRefreshLayout indicators and redraw the rows. The first page is requested from
 * initView, again on each onResume, and whenever the fragment becomes visible to the user;
 * pull-to-refresh requests it again and load-more asks for the next batch.
 */
package com.prisanor.FeiNuoAgent.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.order.SuccessfulPaymentAdapter;
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.bean.more.OrderDetailBean2_3_3;
import com.prisanor.FeiNuoAgent.iView.more.OrderDetailIView;
import com.prisanor.FeiNuoAgent.iView.more.OrderListIView;
import com.prisanor.FeiNuoAgent.presenter.more.OrderDetailPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.OrderListPresenter;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderDetailActivity2_3_3;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderPaybackDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SuccessfulPaymentFragment extends BaseFragment implements OrderListIView, OrderDetailIView {
    private OrderListPresenter orderListPresenter;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private SuccessfulPaymentAdapter adapter;
    private OrderDetailPresenter orderDetailPresenter;

    /**
     * The arguments Bundle is left empty whatever params are given.
     */
    public static SuccessfulPaymentFragment getInstance(@Nullable String... params) {
        SuccessfulPaymentFragment fragment = new SuccessfulPaymentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_successful_payment;
    }


    @Override
    protected void initView(View v) {
        refresh = (SmartRefreshLayout) v.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        orderListPresenter = new OrderListPresenter();
        // The view must be attached before the request below, because the response comes back
        // through this fragment's OrderListIView methods.
        orderListPresenter.attachView(this);
        orderListPresenter.getOrderList(1, false, 1,10);

        orderDetailPresenter = new OrderDetailPresenter();
        orderDetailPresenter.attachView(this);


        // Runs after refresh and orderListPresenter are assigned, since the listeners it installs
        // use both.
        initRefreshLoad();
    }

    /**
     * Builds a new layout manager and adapter on every response, replacing whatever list was shown
     * before.
     */
    private void setAdapter(OrderBean.RetvalueBean bean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SuccessfulPaymentAdapter(getActivity(), bean);
        recyclerView.setAdapter(adapter);
        // The click handler reads the bean passed to this call, so a position maps into that
        // response's list and the detail screen receives that order's id with status 1.
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity2_3_3.class);
            intent.putExtra("orderId", bean.getList().get(position).getOrderid());
            intent.putExtra("status", 1);
            startActivity(intent);
        });
    }

    private void initRefreshLoad() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for the first page again, passing true as the second
                // argument where the other loads pass false.
                orderListPresenter.getOrderList(1, true, 1,10);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                orderListPresenter.getOrderListMore(1);
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public void showOrderList(OrderBean.RetvalueBean result) {
        setAdapter(result);
    }

    @Override
    public void searchOrderList(OrderBean.RetvalueBean result, int loadmoresize) {

    }

    /**
     * Ends both indicators because either a refresh or a load-more may be the one in progress.
     */
    @Override
    public void stopRefresh() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // adapter is only assigned in setAdapter, so this needs showOrderList to have run at least
        // once.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls that arrive before initView has created the presenter, as
        // when the hint is set before the view exists.
        if (isVisibleToUser && orderListPresenter != null) {
            orderListPresenter.getOrderList(1, false, 1,10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("zero", "SuccessfulPaymentFragment onResume: 执行已完成请求 ");
        orderListPresenter.getOrderList(1, false, 1,10);
    }

    /**
     * Opens the payback detail screen only for a non-null result whose status is 4, passing a
     * newly built ListBean; any other result does nothing.
     */
    @Override
    public void showOrderDetail(OrderDetailBean2_3_3.RetvalueBean result) {
        if (result != null) {
            if (result.getStatus() == 4) {
                OrderBean.RetvalueBean.ListBean bean = new OrderBean.RetvalueBean.ListBean();
                Intent intent = new Intent(getActivity(), OrderPaybackDetailActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        }
    }
}
