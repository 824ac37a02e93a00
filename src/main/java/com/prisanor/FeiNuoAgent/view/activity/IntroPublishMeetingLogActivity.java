/*
 * Lists the meetings this user published, paged through IntroPublishLogPresenter inside a
 * SmartRefreshLayout. The flags isRefresh and isLoadMore record which gesture started the pending
 * request. setList and setError use them to decide which indicator to close and whether to replace
 * the list, append to it or roll back mCurPage. The first load on create sets neither flag, so its
 * result is simply appended to the empty list. Views are bound with ButterKnife in onCreate and
 * unbound in onDestroy.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.IntroPublishMeetLogRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetLogBean;
import com.prisanor.FeiNuoAgent.i_view.IPublishLogView;
import com.prisanor.FeiNuoAgent.presenter.IntroPublishLogPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * 发布记录: the meetings this user published, 10 per page, with pull-to-refresh and load-more.
 */
public class IntroPublishMeetingLogActivity extends BaseActivity implements IPublishLogView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcv_logs)
    RecyclerView rcvLogs;
    @BindView(R.id.sfl_refresh)
    SmartRefreshLayout sflRefresh;
    private Unbinder unbinder;

    private IntroPublishLogPresenter mPresenter;
    private IntroPublishMeetLogRvAdapter mRvAdapter;
    private ArrayList<IntroMeetLogBean> mBeanList;
    /**
     * Each flag is set by its listener just before the request and cleared when the answer or the
     * error arrives.
     */
    private boolean isRefresh, isLoadMore;
    /**
     * Page numbers start at 1; load-more increments this before requesting, and setError undoes
     * that increment.
     */
    private int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_act_publish_meet_log);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.i_publish_logs));
        tvRight.setVisibility(View.GONE);
        // initRecyView runs before the first request so that mBeanList and the adapter exist when
        // the presenter answers.
        initRecyView();
        mPresenter = new IntroPublishLogPresenter(this);
        mPresenter.getLogs(mCurPage);
        initRefreshLayout();
    }

    private void initRecyView() {
        mBeanList = new ArrayList<>();
        rcvLogs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvAdapter = new IntroPublishMeetLogRvAdapter(R.layout.i_item_publish_meet_log, mBeanList);
        rcvLogs.setAdapter(mRvAdapter);
        ((DefaultItemAnimator) rcvLogs.getItemAnimator()).setSupportsChangeAnimations(false);
        // The empty view is chosen once, from the connection state at start: the no-data layout
        // when online, or the no-network layout plus a toast when offline. It is not swapped later
        // if the connection changes.
        if (ActNetUtil.isConnected(this)) {
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout, rcvLogs);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvLogs);
        }
    }

    private void initRefreshLayout() {
        sflRefresh.getLayout().setRefreshHeader(new ClassicsHeader(this));
        sflRefresh.getLayout().setRefreshFooter(new ClassicsFooter(this));
        sflRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isNetOk()) {
                    // Refresh restarts from page 1; the old rows are cleared only when the answer
                    // arrives in setList.
                    mCurPage = 1;
                    isRefresh = true;
                    mPresenter.getLogs(mCurPage);
                } else {
                    // When offline the indicator is closed at once, since no request will come
                    // back to close it.
                    refreshLayout.finishRefresh();
                }
            }
        });
        sflRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isNetOk()) {
                    // For example, after pages 1 and 2 are shown, mCurPage becomes 3 and page 3 is
                    // requested; if that request fails, setError sets it back to 2.
                    mCurPage++;
                    isLoadMore = true;
                    mPresenter.getLogs(mCurPage);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private boolean isNetOk() {
        if (!ActNetUtil.isConnected(this)) {
            ToastUtils.showToast(getResources().getString(R.string.app_dynamic_common_net_disconnect));
            return false;
        }
        return true;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setList(List<IntroMeetLogBean> datas) {
        // An empty page ends paging.
        if (isLoadMore) {
            isLoadMore = false;
            if (datas.size() > 0) {
                sflRefresh.finishLoadMore();
            } else {
                sflRefresh.finishLoadMoreWithNoMoreData();
            }
        }
        if (isRefresh) {
            isRefresh = false;
            // Clearing only here keeps the old rows on screen while the refresh is in flight.
            mBeanList.clear();
            sflRefresh.finishRefresh();
        }
        // Rows are appended in every case: after a refresh they become the whole list, and after
        // load-more they follow the earlier pages.
        mBeanList.addAll(datas);
        mRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        ToastUtils.showToast(msg);
        if (isRefresh) {
            isRefresh = false;
            sflRefresh.finishRefresh();
        }
        if (isLoadMore) {
            isLoadMore = false;
            // Undoing the increment makes the next load-more ask for the same failed page again.
            mCurPage--;
            sflRefresh.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Releases the view references ButterKnife bound in onCreate.
            unbinder.unbind();
        }
    }
}
