/*
 * Shows a paged, pull-to-refresh list of customer groups whose rows expand into nested customer
 * lists, and opens a detail screen for a tapped customer. initView builds the list and adapter,
 * creates the presenter with this fragment as its view, and requests page 1. Pull-to-refresh,
 * load-more and the EventBus message each set mCurPage and the isRefresh or isLoadMore flag before
 * querying. setSuc and setError read those flags to decide whether to replace or extend mBeanList,
 * the adapter's backing list, and which indicator to stop. rcvList remembers expanded nested lists
 * so a refresh can collapse them.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.IntroCustomerRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.IntroMeetCustomerRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerBean;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetCustomerBean;
import com.prisanor.FeiNuoAgent.i_view.ICustomerView;
import com.prisanor.FeiNuoAgent.i_view.ISignUpCustomerView;
import com.prisanor.FeiNuoAgent.presenter.IntroSignUpCustomerPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.IntroCustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melbenia.utils.app.NetUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意向客户
 */
public class IntroCustomerFragment extends BaseFragment implements ICustomerView, IntroCustomerRvAdapter.OnCustomerClickListener, ISignUpCustomerView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcv_customer)
    RecyclerView rcvCustomer;
    @BindView(R.id.sfl_refresh)
    SmartRefreshLayout sflRefresh;
    private IntroCustomerRvAdapter mRvAdapter;
    private IntroSignUpCustomerPresenter mPresenter;
    /**
     * One-based page number of the most recent request; reset to 1 on refresh and advanced by
     * load-more.
     */
    private int mCurPage = 1;
    private ArrayList<IntroCustomerBean> mBeanList;
    /**
     * These flags mark which kind of request is in flight; the result callbacks clear them after
     * finishing the matching indicator.
     */
    private boolean isLoadMore;
    private boolean isRefresh;

    //已经被点击的
    private Set<RecyclerView> rcvList;

    public IntroCustomerFragment() {
        // Required empty public constructor
    }

    /**
     * Callers must pass at least two strings, because indexes 0 and 1 are read unconditionally.
     */
    public static IntroCustomerFragment getInstance(@Nullable String... param) {
        IntroCustomerFragment fragment = new IntroCustomerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param[0]);
        args.putString(ARG_PARAM2, param[1]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * Order matters: initRecyView creates mBeanList and mRvAdapter, which setListener and the
     * first query's results rely on. The EventBus registration here is matched by the unregister
     * in onDestroyView.
     */
    @Override
    protected void initView(View v) {
        initTitle();
        initRecyView();
        mPresenter = new IntroSignUpCustomerPresenter(this);
        mPresenter.querySignUpCustomerList(mCurPage);
        initRefreshLayout();
        setListener();
        EventBus.getDefault().register(this);
        rcvList = new HashSet<>();
    }

    private void setListener() {
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The nested list inside the tapped row shares the rcv_customer id with the outer
                // list, but the search starts at the row view. Each row ever tapped is recorded,
                // and the set ignores repeats.
                RecyclerView rcv = view.findViewById(R.id.rcv_customer);
                ImageView iv_arrow = view.findViewById(R.id.iv_arrow);
                rcvList.add(rcv);
                // Each tap toggles the row: collapse if shown, otherwise expand and attach a new
                // layout manager and adapter over that group's customers.
                if (rcv.getVisibility() == View.VISIBLE) {
                    rcv.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.mipmap.icon_arrow_down2);
                } else {
                    // More than 100 child customers only triggers a notice; the full list is still
                    // bound.
                    if (mBeanList.get(position).getmCustomerList().size() > 100) {
                        ToastUtils.showToast("数据较多，正在拼命加载中...");
                    }
                    rcv.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.mipmap.icon_arrow_up2);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                    rcv.setLayoutManager(layoutManager);
                    ArrayList<IntroMeetCustomerBean> list = mBeanList.get(position).getmCustomerList();
                    IntroMeetCustomerRvAdapter adapter1 = new IntroMeetCustomerRvAdapter(R.layout.i_item_intro_meet_customer, list);
                    rcv.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                    adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // This position shadows the outer one and indexes the tapped group's
                            // child list; its cid is passed to the detail activity.
                            int id = list.get(position).getCid();
                            Intent intent = new Intent(getContext(), IntroCustomerDetailActivity.class);
                            intent.putExtra("cid", id);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        sflRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (isNetOk()) {
                    // Expanded rows are collapsed before reloading, so nested lists from the old
                    // data are not left showing.
                    if (rcvList != null && rcvList.size() > 0) {
                        for (RecyclerView rcv : rcvList) {
                            rcv.setVisibility(View.GONE);
                        }
                    }
                    // Page 1 with isRefresh set makes setSuc clear the old rows before adding the
                    // new ones.
                    mCurPage = 1;
                    isRefresh = true;
                    mPresenter.querySignUpCustomerList(mCurPage);
                } else {
                    // Without a network the spinner is stopped at once; isNetOk has already shown
                    // the notice.
                    refreshlayout.finishRefresh();
                }
            }
        });

        sflRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (isNetOk()) {
                    // The page number is advanced before the request and is rolled back in
                    // setError, so a failed load-more retries that page on the next attempt.
                    mCurPage++;
                    isLoadMore = true;
                    mPresenter.querySignUpCustomerList(mCurPage);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.i_frag_intro_customer;
    }

    private void initRefreshLayout() {
        sflRefresh.getLayout().setRefreshHeader(new ClassicsHeader(getContext()));
        sflRefresh.getLayout().setRefreshFooter(new ClassicsFooter(getContext()));
    }

    private void initRecyView() {
        mBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rcvCustomer.setLayoutManager(layoutManager);
        mRvAdapter = new IntroCustomerRvAdapter(R.layout.i_item_intro_customer, mBeanList);
        rcvCustomer.setAdapter(mRvAdapter);
        //view防止闪现
        ((DefaultItemAnimator) rcvCustomer.getItemAnimator()).setSupportsChangeAnimations(false);
        // The empty view is picked once, by connectivity at setup, and is not updated when the
        // network changes later.
        if (ActNetUtil.isConnected(getContext())) {
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout, rcvCustomer);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvCustomer);
        }
        mRvAdapter.setmListener(this);
    }

    private void initTitle() {
        tvTitle.setText(getResources().getString(R.string.i_sign_up_customer));
    }

    /**
     * Clearing rcvList drops references to nested views that belong to the destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        rcvList.clear();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        getActivity().finish();
    }

    @Override
    public void onCustomerClick(int position, int childPosition) {

    }

    /**
     * For load-more, a non-empty page finishes normally and an empty page marks no more data.
     * Example: after a refresh returns 10 groups, a page 2 with 0 groups ends in the no-more-data
     * state and the list stays at 10.
     */
    @Override
    public void setSuc(List<IntroCustomerBean> act) {
        if (isLoadMore) {
            if (act != null && act.size() > 0) {
                isLoadMore = false;
                sflRefresh.finishLoadMore();
            } else if (act != null && act.size() == 0) {
                isLoadMore = false;
                sflRefresh.finishLoadMoreWithNoMoreData();
            }
        }

        // The clear runs before the append below, so a refresh result replaces the list instead of
        // extending it.
        if (isRefresh) {
            isRefresh = false;
            mBeanList.clear();
            sflRefresh.finishRefresh();
        }
        mBeanList.addAll(act);
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Both in-flight states are ended and their indicators stopped; after a failed refresh the
     * previously shown rows stay in place.
     */
    @Override
    public void setError(String msg) {
        ToastUtils.showToast(msg);
        if (isRefresh) {
            isRefresh = false;
            sflRefresh.finishRefresh();
        }
        if (isLoadMore) {
            isLoadMore = false;
            mCurPage--;
            sflRefresh.finishLoadMore();
        }
    }

    /**
     * Checks connectivity and, when offline, shows the disconnect notice before returning false,
     * so callers only need to stop their indicator.
     */
    private boolean isNetOk() {
        if (NetUtil.isConnected(getContext())) {
            return true;
        }
        telvofen.dcloud.io.basis.utils.ToastUtils.show(getResources().getString(R.string.app_dynamic_common_net_disconnect));
        return false;
    }

    /**
     * Runs on the main thread because it touches views. Only the value 300 acts: it reloads from
     * page 1 like a pull-to-refresh, but without collapsing expanded rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessage(Integer msg) {
        if (msg == 300) {
            if (isNetOk()) {
                mCurPage = 1;
                isRefresh = true;
                mPresenter.querySignUpCustomerList(mCurPage);
            } else {
                sflRefresh.finishRefresh();
            }
        }
    }
}
