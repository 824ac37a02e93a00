/*
 * A search screen for status-1 orders that adds a detail lookup before navigating. Typing or
 * tapping search sends the trimmed text to NewOrderListPresenter.searchOrderList with status 1,
 * and the searchOrderList callback passes the results to setAdapter, which shows either the
 * no-data panel or a SuccessfulPaymentNewAdapter list. A row tap does not open a screen directly:
 * it asks NewOrderDetailPresenter for that order, and showDetail picks the destination activity
 * from the returned order's status. Both presenters are attached to this fragment in initView,
 * which has to run before any listener fires.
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
import com.prisanor.FeiNuoAgent.adapter.order.SuccessfulPaymentNewAdapter;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderDetailBean;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderDetailIView;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderListIView;
import com.prisanor.FeiNuoAgent.presenter.more.NewOrderDetailPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.NewOrderListPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderPaybackDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

/**
 * Implements both view interfaces, so list search results and order details come back to this one
 * fragment.
 */
public class LeadersSuccessSearchFragment extends BaseFragment implements NewOrderListIView, NewOrderDetailIView {

    private TextView tvSearch;
    private EditText et_share;
    private RecyclerView recyclerView;
    private SuccessfulPaymentNewAdapter adapter;
    private RelativeLayout rlNoData;
    private ImageView iv_empty;
    private TextView tv_empty_title;

    private NewOrderListPresenter newOrderListPresenter;
    /**
     * Used on row taps to load one order before deciding which detail screen to open.
     */
    private NewOrderDetailPresenter newOrderDetailPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_search;
    }

    @Override
    protected void initView(View view) {
        et_share = (EditText) view.findViewById(R.id.et_share);
        tvSearch = (TextView) view.findViewById(R.id.tvSearch);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvSearch);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rlNoData);
        iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        tv_empty_title = (TextView) view.findViewById(R.id.tv_empty_title);
        initListeners();
        newOrderListPresenter = new NewOrderListPresenter();
        newOrderListPresenter.attachView(this);
        // The detail presenter gets the same fragment as its view, so row taps and list searches
        // report back to one place.
        newOrderDetailPresenter = new NewOrderDetailPresenter();
        newOrderDetailPresenter.attachView(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    /**
     * Required by NewOrderListIView. Results arrive only through searchOrderList, so this
     * callback, showOrderList and notifyAdapter do nothing.
     */
    @Override
    public void stopRefresh() {

    }

    private void initListeners() {
        et_share.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, so each keystroke with non-blank text sends a new
                // search. Text that trims to empty, such as a lone space, shows the no-data panel
                // instead.
                if (et_share.getText().toString().trim().equals("")) {
                    setAdapter(null);
                } else {
                    // Status 1 here must match the status checked in searchOrderList; a mismatch
                    // would silently discard every result.
                    newOrderListPresenter.searchOrderList(1, 99999, et_share.getText().toString().trim());
                }
            }
        });

        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Blank input on the button only shows a toast prompt. Unlike clearing the field,
                // it leaves the current list on screen.
                if (et_share.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入姓名");
                } else {
                    newOrderListPresenter.searchOrderList(1, 99999, et_share.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Builds a new instance with an empty argument Bundle attached.
     */
    public static LeadersSuccessSearchFragment getInstance(@Nullable String... str) {
        LeadersSuccessSearchFragment fragment = new LeadersSuccessSearchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showOrderList(NewOrderListBean.RetvalueBean bean) {

    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void searchOrderList(final NewOrderListBean.RetvalueBean bean, int status) {
        // Only status-1 responses fill this list; responses for other statuses, or arriving after
        // the field was emptied, are dropped.
        if (status == 1 && !et_share.getText().toString().trim().equals("")) {
            setAdapter(bean);
        }
    }

    private void setAdapter(final NewOrderListBean.RetvalueBean bean) {
        // A null bean, a null list and an empty list all show the same no-data panel, as does a
        // cleared search field through setAdapter(null).
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // Connectivity is checked when the panel is shown, choosing between the empty-result
            // and no-network icon and text.
            if (Mutils.isNetworkAvailable()) {
                // getResources needs an attached fragment, so a late response after detach only
                // switches the two views' visibility.
                if (isAdded()) {
                    iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.no_data_icon));
                    tv_empty_title.setText("暂无内容");
                }
            } else {
                if (isAdded()) {
                    iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.load_error_icon));
                    tv_empty_title.setText("暂无网络");
                }
            }
        } else {
            rlNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are rebuilt for each non-empty result, replacing the
            // earlier list wholesale.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            adapter = new SuccessfulPaymentNewAdapter(getActivity(), bean);
            recyclerView.setAdapter(adapter);
            // The listener captures this bean, so position maps straight into its list: tapping
            // the first row reads bean.getList().get(0).
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only the order id is taken from the row; navigation happens later in
                    // showDetail. Unlike the refund screen, no network check is made before this
                    // request.
                    newOrderDetailPresenter.getOrderDetail(bean.getList().get(position).getOrderid());
                }
            });
        }
    }

    @Override
    public void showDetail(NewOrderDetailBean.RetvalueBean bean) {
        // A null detail result starts no activity.
        if (bean != null) {
            // status 4 opens the payback detail, others the regular order detail
            if (bean.getStatus() == 4) {
                Intent intent = new Intent(getActivity(), LeadersOrderPaybackDetailActivity.class);
                intent.putExtra("orderId", bean.getOrderid());
                startActivity(intent);
            } else {
                // Any status other than 4 opens LeadersOrderDetailActivity; for example, an order
                // whose status comes back as 1 lands here. Both destinations read the id from the
                // orderId extra.
                Intent intent = new Intent(getActivity(), LeadersOrderDetailActivity.class);
                intent.putExtra("orderId", bean.getOrderid());
                startActivity(intent);
            }

        }
    }

}
