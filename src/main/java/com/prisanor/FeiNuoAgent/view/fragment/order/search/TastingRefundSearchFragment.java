/*
 * Searches type 4 orders by the text typed into the field and shows matches in a
 * TastingRefundAdapter list. Each edit sends a request to OrderListPresenter, and an empty field
 * shows the empty state directly. Results reach searchOrderList(bean, type), which draws them
 * through setAdapter, and tapping a row opens OrderPaybackDetailActivity with that list element.
 * No search button is bound here, so searching follows typing alone.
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
import com.prisanor.FeiNuoAgent.adapter.order.TastingRefundAdapter;
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.iView.more.OrderListIView;
import com.prisanor.FeiNuoAgent.presenter.more.OrderListPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderPaybackDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import java.io.Serializable;

public class TastingRefundSearchFragment extends BaseFragment implements OrderListIView{
    private EditText et_share;
    private RecyclerView recyclerView;
    private RelativeLayout rlNoData;
    private TastingRefundAdapter adapter;
    private ImageView iv_empty;
    private TextView tv_empty_title;
    private OrderListPresenter orderListPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_search;
    }

    @Override
    protected void initView(View view) {
        // Only the views this screen uses are looked up from the shared search layout.
        et_share = view.findViewById(R.id.et_share);
        recyclerView = view.findViewById(R.id.rvSearch);
        rlNoData = view.findViewById(R.id.rlNoData);
        iv_empty = view.findViewById(R.id.iv_empty);
        tv_empty_title = view.findViewById(R.id.tv_empty_title);
        orderListPresenter = new OrderListPresenter();
        orderListPresenter.attachView(this);
        et_share.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty, so no request is sent for it.
                if (et_share.getText().toString().trim().equals("")) {
                    setAdapter(null);
                } else {
                    orderListPresenter.searchOrderList(4, false, 99999, et_share.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public void showOrderList(OrderBean.RetvalueBean orderBean) {

    }

    /**
     * The param values are ignored and the arguments bundle is left empty.
     */
    public static TastingRefundSearchFragment getInstance(@Nullable String... param) {
        TastingRefundSearchFragment fragment = new TastingRefundSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void stopRefresh() {

    }

    /**
     * Only type 4 results are shown; results of other types from the shared presenter, or arriving
     * after the field was emptied, are dropped.
     */
    public void searchOrderList(OrderBean.RetvalueBean orderBean, int type) {
        // afterTextChanged has already shown the empty state for an empty field, and this check
        // keeps a late result from replacing it.
        if (type == 4 && !et_share.getText().toString().trim().equals("")) {
            setAdapter(orderBean);
        }
    }

    @Override
    public void notifyAdapter() {

    }

    /**
     * Rebuilds the layout manager and adapter on every call; a null bean, a null list or an empty
     * list all show rlNoData, with the icon chosen by network state.
     */
    private void setAdapter(final OrderBean.RetvalueBean orderBean) {
        if (orderBean == null || orderBean.getList() == null || orderBean.getList().size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if(Mutils.isNetworkAvailable()) {
                // isAdded guards getResources, which throws once the fragment is detached, as can
                // happen when a result arrives after the screen has closed.
                if (isAdded()) {
                    iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.no_data_icon));
                    tv_empty_title.setText("您还没有相关订单");
                }
            }else{
                if (isAdded()) {
                    iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.load_error_icon));
                    tv_empty_title.setText("暂无网络");
                }
            }
        } else {
            rlNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // A new adapter replaces the previous one on each result, so rows always come from the
            // latest bean.
            adapter = new TastingRefundAdapter(getActivity(), orderBean);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), OrderPaybackDetailActivity.class);
                    // The cast succeeds only if the list element type implements Serializable,
                    // otherwise it throws at tap time; the element is stored under the key bean.
                    intent.putExtra("bean", (Serializable) orderBean.getList().get(position));
                    startActivity(intent);
                }
            });
        }
    }

}
