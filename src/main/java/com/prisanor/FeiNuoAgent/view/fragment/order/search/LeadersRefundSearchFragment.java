/*
 * A search screen for status-4 orders. Typing in the text field or tapping the search button sends
 * the trimmed text to NewOrderListPresenter.searchOrderList with status 4, and the searchOrderList
 * callback passes the results to setAdapter. setAdapter shows either the no-data panel, whose icon
 * and text depend on network availability, or a fresh LeadersRefundAdapter list. Tapping a row
 * opens LeadersOrderPaybackDetailActivity for that row's order id when the network is up. initView
 * creates the views and the presenter the listeners use, so it has to run before any listener
 * fires.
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
import com.prisanor.FeiNuoAgent.adapter.order.LeadersRefundAdapter;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderListIView;
import com.prisanor.FeiNuoAgent.presenter.more.NewOrderListPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderPaybackDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

public class LeadersRefundSearchFragment extends BaseFragment implements NewOrderListIView {

    private TextView tvSearch;
    private EditText et_share;
    private RecyclerView recyclerView;
    private LeadersRefundAdapter adapter;
    private RelativeLayout rlNoData;
    private ImageView iv_empty;
    private TextView tv_empty_title;
    private NewOrderListPresenter newOrderListPresenter;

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
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    /**
     * Builds a new instance with an empty argument Bundle attached.
     */
    public static LeadersRefundSearchFragment getInstance(@Nullable String... str) {
        LeadersRefundSearchFragment fragment = new LeadersRefundSearchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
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
                // Runs after every edit, so each keystroke that leaves non-blank text starts a new
                // search. Text that trims to empty, such as three spaces, resets the screen to the
                // no-data panel instead of searching.
                if (et_share.getText().toString().trim().equals("")) {
                    setAdapter(null);
                } else {
                    // The status 4 sent here must match the status checked in searchOrderList, or
                    // the results for this search are dropped.
                    newOrderListPresenter.searchOrderList(4, 99999, et_share.getText().toString().trim());
                }
            }
        });

        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Unlike the text watcher, the button does not reset the list on blank input. It
                // shows a toast prompt and sends no request.
                if (et_share.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入姓名");
                } else {
                    newOrderListPresenter.searchOrderList(4, 99999, et_share.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Required by NewOrderListIView. This screen shows results only through searchOrderList, so
     * this callback and the next two do nothing.
     */
    @Override
    public void stopRefresh() {

    }

    @Override
    public void showOrderList(NewOrderListBean.RetvalueBean bean) {

    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void searchOrderList(final NewOrderListBean.RetvalueBean bean, int status) {
        // Results for other statuses, or arriving after the field was emptied, are ignored, so
        // this view only reacts to the status it requested.
        if (status == 4 && !et_share.getText().toString().trim().equals("")) {
            setAdapter(bean);
        }

    }

    private void setAdapter(final NewOrderListBean.RetvalueBean bean) {
        // A null bean, a null list and an empty list all lead to the same no-data panel, which is
        // also how a cleared search field is shown.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The icon and text tell an empty result apart from a missing connection, and
            // connectivity is checked at the moment the panel is shown.
            if (Mutils.isNetworkAvailable()) {
                // getResources needs the fragment attached to an activity, so a response that
                // lands after detach only toggles the two views' visibility.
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
            // A new layout manager and adapter are built for every non-empty result, replacing the
            // previous list rather than updating it.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            adapter = new LeadersRefundAdapter(getActivity(), bean);
            recyclerView.setAdapter(adapter);
            // The listener captures this bean, so position indexes into the same list the adapter
            // shows: tapping the third row reads bean.getList().get(2).
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opening the detail requires a connection; without one, a toast is shown and
                    // no activity starts. The order id travels in the orderId extra.
                    if (Mutils.isNetworkAvailable()) {
                        Intent intent = new Intent(getActivity(), LeadersOrderPaybackDetailActivity.class);
                        intent.putExtra("orderId", bean.getList().get(position).getOrderid());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("请检查您的网络设置");
                    }

                }
            });
        }
    }


}
