/*
 * Lists orders from OrderListPresenter, which returns OrderBean data, requested with code 4 and
 * shown in a pull-to-refresh RecyclerView. The presenter calls back through OrderListIView:
 * showOrderList rebuilds the adapter, notifyAdapter redraws the current one, and stopRefresh ends
 * the refresh and load-more animations. A row tap opens OrderDetailActivity2_3_3 with the row's
 * order id and status 4, but only when the network is available; otherwise it shows a toast asking
 * the user to check the network settings. The list is requested when the view is created, on
 * refresh, on load-more and whenever the tab becomes visible.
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
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.adapter.order.TastingRefundAdapter;
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.iView.more.OrderListIView;
import com.prisanor.FeiNuoAgent.presenter.more.OrderListPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderDetailActivity2_3_3;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Description:  订单 TAB : 已退款
 */
public class PayBackOrderFragment extends BaseFragment implements OrderListIView {

    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private TastingRefundAdapter adapter;
    private OrderListPresenter orderListPresenter;

    public PayBackOrderFragment() {
    }

    public static PayBackOrderFragment getInstance(@Nullable String... param) {
        PayBackOrderFragment fragment = new PayBackOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The presenter must be attached before getOrderList so the result can be delivered to
        // this fragment.
        orderListPresenter = new OrderListPresenter();
        orderListPresenter.attachView(this);
        // The first load and the visibility reload pass false as the second argument, and
        // pull-to-refresh passes true.
        orderListPresenter.getOrderList(4,false,1,10);

        initRefreshLoad();
    }

    /**
     * Each result replaces the adapter with a new one built from the whole bean, so earlier rows
     * are not kept.
     */
    private void setAdapter(final OrderBean.RetvalueBean bean){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new TastingRefundAdapter(getActivity(),bean);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()){
                    Intent intent = new Intent(getActivity(), OrderDetailActivity2_3_3.class);
                    // The position indexes bean.getList() directly, which assumes the adapter's
                    // rows match that list one-to-one.
                    intent.putExtra("orderId",bean.getList().get(position).getOrderid());
                    // The status extra is fixed at 4, the same code this list is requested with.
                    intent.putExtra("status", 4);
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
                orderListPresenter.getOrderList(4,true,1,10);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loading more is handed to getOrderListMore with the argument 1.
                orderListPresenter.getOrderListMore(1);
            }
        });
    }

    @Override
    public void showOrderList(OrderBean.RetvalueBean bean) {
        setAdapter(bean);
    }

    @Override
    public void searchOrderList(OrderBean.RetvalueBean bean, int count) {

    }

    @Override
    public void stopRefresh() {
        refresh.finishRefresh();
        // Both finish calls are made because one callback ends either kind of request.
        refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Needs a prior showOrderList, because adapter is only assigned in setAdapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The null check skips a visibility hint that arrives before initView has created the
        // presenter.
        if (isVisibleToUser && orderListPresenter != null){
            // Logs under the tag zero each time this tab becomes visible and a reload is sent.
            Log.d("zero","PayBackOrderFragment setUserVisibleHint: 执行已退款订单请求");
            orderListPresenter.getOrderList(4,false,1,10);
        }
    }
}
