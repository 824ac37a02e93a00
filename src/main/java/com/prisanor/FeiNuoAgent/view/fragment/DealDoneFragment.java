package com.prisanor.FeiNuoAgent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActDealDoneRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.bean.ActDealBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActDealDoneDetailBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActMsgBean;
import com.prisanor.FeiNuoAgent.i_view.IActDealDoneView;
import com.prisanor.FeiNuoAgent.i_view.IActMsgView;
import com.prisanor.FeiNuoAgent.presenter.ActDealDonePresenter;
import com.prisanor.FeiNuoAgent.presenter.ActMsgPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.ActDealDoneDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.ActDealDoneMsgActivity;
import com.prisanor.FeiNuoAgent.view.event.MessageEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melbenia.utils.app.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 已处理事件界面
 */

public class DealDoneFragment extends BaseFragment implements IActDealDoneView, IActMsgView {
    public static int REQUEST_CODE = 200;
    public static int RESULT_CODE = 201;
    private static String ARG_PARAM1 = "param1";// 参数1
    private static String ARG_PARAM2 = "param2";
    @BindView(R.id.rcv_deals)
    RecyclerView rcvDeals;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.sfl_refresh)
    SmartRefreshLayout srlLayout;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    Unbinder unbinder;
    private ArrayList<ActDealBean> mBeanList;
    private ActDealDoneRvAdapter mRvAdapter;
    private ActDealDonePresenter mPresenter;
    private ActMsgPresenter mMsgPresenter;
    /**
     * Server page numbers start at 1; refresh resets to 1 and load-more adds one.
     */
    private int mCurPage = 1;
    private int mMsgNum;
    private boolean goToDealDone = false;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * Both args are read by index, so callers must pass at least two strings; a null or shorter
     * array throws here.
     */
    public static DealDoneFragment getInstance(@Nullable String... args) {
        DealDoneFragment fragment = new DealDoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, args[0]);
        bundle.putString(ARG_PARAM2, args[1]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        initRecyView();
        mPresenter = new ActDealDonePresenter(this);
        // The first list request goes out before the refresh flags exist, so its result is
        // appended to the empty list.
        mPresenter.getDealDoneList(mCurPage);
        mMsgPresenter = new ActMsgPresenter(this);
        mMsgPresenter.getMsgNum(1);
        setListener();
        // Registration here is matched by the unregister in onDestroyView. If initView ran twice
        // without onDestroyView in between, EventBus would throw on the second register.
        EventBus.getDefault().register(this);
        initRefreshLayout();
    }

    /**
     * Can be called before initView, when mMsgPresenter is still null; the null check skips the
     * count request until the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reads the unread count each time the tab becomes visible, so a count cleared
        // elsewhere is refreshed.
        if(isVisibleToUser && mMsgPresenter != null) {
            mMsgPresenter.getMsgNum(1);
        }
    }

    private void initRefreshLayout() {
        srlLayout.getLayout().setRefreshHeader(new ClassicsHeader(getContext()));
        srlLayout.getLayout().setRefreshFooter(new ClassicsFooter(getContext()));
    }

    private void setListener() {
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isNetOk()) {
                    Intent intent = new Intent(getContext(), ActDealDoneDetailActivity.class);
                    // The position indexes mBeanList directly, so it depends on the adapter
                    // showing that same list with no header rows.
                    intent.putExtra("id", mBeanList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isNetOk()) {
                    mCurPage = 1;
                    isRefresh = true;
                    mPresenter.getDealDoneList(mCurPage);
                    if(mMsgPresenter != null) {
                        mMsgPresenter.getMsgNum(1);
                    }
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        srlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isNetOk()) {
                    // The page is advanced before the request, so if it fails the next load-more
                    // asks for the page after it.
                    mCurPage++;
                    isLoadMore = true;
                    mPresenter.getDealDoneList(mCurPage);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initRecyView() {
        mBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvDeals.setLayoutManager(manager);
        mRvAdapter = new ActDealDoneRvAdapter(R.layout.act_item_deal_done, mBeanList);
        rcvDeals.setAdapter(mRvAdapter);
        ((DefaultItemAnimator) rcvDeals.getItemAnimator()).setSupportsChangeAnimations(false);

        // The empty view is chosen once, from the state of the network when the list is built, and
        // is not changed after that.
        if (ActNetUtil.isConnected(getContext())) {
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout, rcvDeals);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvDeals);
        }
    }

    @Override
    public void setDealList(List<ActDealBean> list) {
        Log.d("zero", "DealDoneFragment onRefresh: 333");
        // A non-empty page ends load-more normally; an empty list marks the end of the data. A
        // null list leaves isLoadMore set and the footer still spinning.
        if (isLoadMore) {
            if (list != null && list.size() > 0) {
                isLoadMore = false;
                srlLayout.finishLoadMore();
            } else if (list != null && list.size() == 0) {
                isLoadMore = false;
                srlLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // Clearing only on refresh makes a refreshed page replace the list, while every other
        // result is appended to it.
        if (isRefresh) {
            isRefresh = false;
            mBeanList.clear();
            srlLayout.finishRefresh();
        }
        // Runs for every result, so a null list throws here even when no flag is set.
        mBeanList.addAll(list);
        mRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDetail(ActDealDoneDetailBean bean) {

    }

    @Override
    public void setErr(String msg) {

    }

    @Override
    public void setMsgNum(int num) {
        mMsgNum = num;
        // A count of 0 hides the banner. Any other value, including a negative one, shows it.
        if (num == 0) {
            rlMsg.setVisibility(View.GONE);
        } else {
            rlMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(num + "条新消息　>");
        }
    }

    @Override
    public void setMsgList(List<ActMsgBean> list) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After the message screen was opened from the banner, leaving the fragment hides the banner
     * and zeroes the local count. goToDealDone is never reset, so every later pause does the same.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(goToDealDone) {
            mMsgNum = 0;
            rlMsg.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_msg)
    public void onViewClicked() {
        goToDealDone = true;
        Intent intent = new Intent(getContext(), ActDealDoneMsgActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessage(MessageEvent event) {
        Log.d("zero", "DealDoneFragment showMessage: event.getType()=" + event.getType());
        // Only events of type 7 bump the count. The count goes up locally without asking the
        // server again.
        if (event.getType() == 7) {
            mMsgNum++;
            rlMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(mMsgNum + "条新消息　>");
        }
    }

    private boolean isNetOk() {
        if (!NetUtil.isConnected(getContext())) {
            telvofen.dcloud.io.basis.utils.ToastUtils.show(getResources().getString(R.string.app_dynamic_common_net_disconnect));
            return false;
        }
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_deal_done;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }
}
