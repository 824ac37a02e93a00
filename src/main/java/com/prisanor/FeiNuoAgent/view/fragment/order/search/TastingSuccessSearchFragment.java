/*
 * Searches orders as the user types and shows the matching orders in a vertical list. Each edit of
 * the text field that is non-empty after trimming asks OrderListPresenter for page 1 of matches.
 * The results come back through searchOrderList, which passes them on to
 * setSuccessfulPaymentAdapter. Clearing the field skips the request and shows the empty state at
 * once. Both presenters are attached in initView, so this fragment receives the callbacks of both
 * view interfaces. A status-4 order detail opens OrderPaybackDetailActivity.
 */
package com.prisanor.FeiNuoAgent.view.fragment.order.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.adapter.order.SuccessfulPaymentAdapter;
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.bean.more.OrderDetailBean2_3_3;
import com.prisanor.FeiNuoAgent.iView.more.OrderDetailIView;
import com.prisanor.FeiNuoAgent.iView.more.OrderListIView;
import com.prisanor.FeiNuoAgent.presenter.more.OrderDetailPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.OrderListPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderPaybackDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

/**
 * 品鉴成功
 */
public class TastingSuccessSearchFragment extends BaseFragment implements OrderListIView, OrderDetailIView {
    private OrderListPresenter orderListPresenter;
    private OrderDetailPresenter orderDetailPresenter;
    private EditText et_share;
    private RecyclerView recyclerView;
    private RelativeLayout rlNoData;
    private ImageView iv_empty;
    private TextView tv_empty_title;
    /**
     * Replaced with a new adapter on every non-empty result set; it is not updated in place.
     */
    private SuccessfulPaymentAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_search;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        // The views must be found before the watcher is added, because afterTextChanged and the
        // empty-state code read these fields.
        et_share = view.findViewById(R.id.et_share);
        recyclerView = view.findViewById(R.id.rvSearch);
        rlNoData = view.findViewById(R.id.rlNoData);
        iv_empty = view.findViewById(R.id.iv_empty);
        tv_empty_title = view.findViewById(R.id.tv_empty_title);

        // Attaching before the watcher exists means a search cannot start before the presenter has
        // a view to answer to.
        orderListPresenter = new OrderListPresenter();
        orderListPresenter.attachView(this);

        orderDetailPresenter = new OrderDetailPresenter();
        orderDetailPresenter.attachView(this);

        et_share.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty. For example, "  " trims to
                // "", so no request is sent and the empty state is shown.
                if (!et_share.getText().toString().trim().equals("")) {
                    // The request is for page 1, which is the only page that searchOrderList
                    // applies.
                    orderListPresenter.searchOrderList(1, false, 99999, et_share.getText().toString().trim());
                } else {
                    // Passing null sends setSuccessfulPaymentAdapter down its empty-state branch.
                    setSuccessfulPaymentAdapter(null);
                }
            }
        });
    }

    public static TastingSuccessSearchFragment getInstance(@Nullable String... param) {
        TastingSuccessSearchFragment fragment = new TastingSuccessSearchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showOrderList(OrderBean.RetvalueBean orderList) {
    }

    @Override
    public void searchOrderList(OrderBean.RetvalueBean orderList, int page) {
        // Only page 1 is applied, and it replaces the list wholesale; results for any other page,
        // or arriving after the field was emptied, are dropped here.
        if (page == 1 && !et_share.getText().toString().trim().equals("")) {
            setSuccessfulPaymentAdapter(orderList);
        }
    }

    /**
     * Builds the list when the result holds at least one order; otherwise it shows the no-data
     * panel, with an icon and text chosen by network state.
     */
    public void setSuccessfulPaymentAdapter(OrderBean.RetvalueBean orderList) {
        // The null checks run before size(), so a missing result or a missing list never reaches
        // size(). An empty list is treated the same as null.
        if (orderList != null && orderList.getList() != null && orderList.getList().size() != 0) {
            rlNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A fresh layout manager and adapter are set for each result, so the previous search's
            // rows are dropped rather than merged.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new SuccessfulPaymentAdapter(getActivity(), orderList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                }
            });
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // Connectivity is checked only when there is nothing to show. It picks between the "no
            // orders" look and the "no network" look.
            if (Mutils.isNetworkAvailable()) {
                // isAdded guards getResources, which throws once the fragment is detached, as can
                // happen when a result arrives after the screen has closed.
                if (isAdded()) {
                    iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.no_data_icon));
                    tv_empty_title.setText("您还没有相关订单");
                }
            } else {
                if (isAdded()) {
                    iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.load_error_icon));
                    tv_empty_title.setText("暂无网络");
                }
            }
        }
    }

    @Override
    public void showOrderDetail(OrderDetailBean2_3_3.RetvalueBean bean) {
        if (bean != null) {
            // Only status 4 leads anywhere; any other status, or a null bean, does nothing.
            if (bean.getStatus() == 4) {
                OrderBean.RetvalueBean.ListBean mOrderBean = new OrderBean.RetvalueBean.ListBean();
                Intent intent = new Intent(getActivity(), OrderPaybackDetailActivity.class);
                // The destination activity reads the order from the extra key "bean".
                intent.putExtra("bean", mOrderBean);
                startActivity(intent);
            }
        }
    }

    @Override
    public void notifyAdapter() {
    }

    @Override
    public void stopRefresh() {
    }
}
