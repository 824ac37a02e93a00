/*
 * Lists sign-up teams in a paged list with pull-to-refresh and load-more, and shows a banner with
 * the number of new messages. initView binds the views, builds the recycler and refresh layout,
 * then asks ActSignUpPresenter for page 1 and ActMsgPresenter for the message count; the results
 * come back through setTeams and setMsgNum. mCurPage, isRefresh and isLoadMore are set before each
 * list request and read in setTeams to decide whether rows are replaced or appended and which
 * refresh-layout state to end. mMsgNum is shared by the count callback, pushed events and onPause.
 */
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActSignUpTeamListAdapter;
import com.prisanor.FeiNuoAgent.adapter.bean.ActMsgBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamBean;
import com.prisanor.FeiNuoAgent.bean.event.EventbusMsg;
import com.prisanor.FeiNuoAgent.i_view.IActMsgView;
import com.prisanor.FeiNuoAgent.i_view.IActSignUpView;
import com.prisanor.FeiNuoAgent.presenter.ActMsgPresenter;
import com.prisanor.FeiNuoAgent.presenter.ActSignUpPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.ActJoinTeamActivity;
import com.prisanor.FeiNuoAgent.view.activity.ActSignUpMsgActivity;
import com.prisanor.FeiNuoAgent.view.activity.GoByYourselfActivity;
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

public class SignUpFragment extends BaseFragment implements IActSignUpView, IActMsgView {

    private ActSignUpPresenter mPresenter;
    private ActSignUpTeamListAdapter mRvAdapter;
    private List<ActTeamBean> mTeamList;
    /**
     * Page to request next; reset to 1 by a refresh and incremented before each load-more request.
     */
    private int mCurPage = 1;
    /**
     * Set just before a load-more request and cleared in setTeams once a non-null page arrives, so
     * setTeams knows to close the footer.
     */
    private boolean isLoadMore = false;
    /**
     * Set before a page-1 reload; setTeams clears the old rows and ends the header when it sees
     * it.
     */
    private boolean isRefresh = false;
    private boolean goToSignUpMsg = false;//用于标记是否跳转到报名消息界面
    private ActMsgPresenter mMsgPresenter;
    /**
     * Count shown in the message banner; set from the server count and raised by one for each
     * pushed message event.
     */
    private int mMsgNum;

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @BindView(R.id.tv_go_yourself)
    TextView tvGoYourself;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_go_yourself)
    RelativeLayout rlGoYourself;
    @BindView(R.id.tv_join_team)
    TextView tvJoinTeam;
    @BindView(R.id.rcv_teams)
    RecyclerView rcvTeams;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.sfl_refresh)
    SmartRefreshLayout srlLayout;

    private static String ARG_PARAM1 = "param1";
    private static String ARG_PARAM2 = "param1";
    Unbinder unbinder;

    /**
     * Stores the first two varargs as fragment arguments, so at least two values must be passed
     * for params[1] to exist.
     */
    public static SignUpFragment getInstance(@Nullable String... params) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, params[0]);
        args.putString(ARG_PARAM2, params[1]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View rootView) {
        // Binding comes first because initRecycler and initRefreshLayout use rcvTeams and
        // srlLayout, which stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, rootView);
        initRecycler();
        initRefreshLayout();
        mPresenter = new ActSignUpPresenter(this);
        mPresenter.getProjectList(mCurPage);
        // setListener runs after initRecycler because it attaches the item click listener to
        // mRvAdapter, which initRecycler creates.
        setListener();
        //消息模块
        mMsgPresenter = new ActMsgPresenter(this);
        mMsgPresenter.getMsgNum(2);
        // Paired with the unregister in onDestroyView, so both showMessage subscribers receive
        // events only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mMsgPresenter is null until initView has run, so a visibility change that arrives before
        // the view is built skips the count request.
        if (isVisibleToUser) {
            //切页面时调用
            if (mMsgPresenter != null) {
                mMsgPresenter.getMsgNum(2);
            }
        }
    }

    private void initRefreshLayout() {
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        srlLayout.getLayout().setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        srlLayout.getLayout().setRefreshFooter(classicsFooter);
    }

    private void setListener() {
        //点击列表条目
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ActJoinTeamActivity.class);
                // The bean is looked up by adapter position in mTeamList, the same list the
                // adapter shows; toSignUpAsOf is true only when the item's type equals 报名中.
                intent.putExtra("taseingid", mTeamList.get(position).getId());
                intent.putExtra("toSignUpAsOf", mTeamList.get(position).getType().equals("报名中"));
                startActivity(intent);
            }
        });
        //下拉刷新
        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a network the header is closed at once and the page and flags stay as
                // they were; otherwise the list restarts at page 1 and the message count is
                // fetched again.
                if (isNetOk()) {
                    mCurPage = 1;
                    isRefresh = true;
                    mPresenter.getProjectList(mCurPage);
                    if (mMsgPresenter != null) {
                        mMsgPresenter.getMsgNum(2);
                    }
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        //上拉加载
        srlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 have loaded, mCurPage becomes 3 and isLoadMore
                // tells setTeams to close the footer when the result comes back.
                if (isNetOk()) {
                    mCurPage += 1;
                    isLoadMore = true;
                    mPresenter.getProjectList(mCurPage);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initRecycler() {
        mTeamList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvTeams.setLayoutManager(layoutManager);
        mRvAdapter = new ActSignUpTeamListAdapter(R.layout.act_item_sign_up_team, mTeamList);
        rcvTeams.setAdapter(mRvAdapter);
        // Turning off change animations keeps rows from flashing when notifyDataSetChanged redraws
        // them; the cast relies on the RecyclerView's default animator being a
        // DefaultItemAnimator.
        DefaultItemAnimator animator = (DefaultItemAnimator) rcvTeams.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        //设置无数据布局
        if (ActNetUtil.isConnected(getContext())) {
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout, rcvTeams);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvTeams);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_signup;
    }

    @Override
    public void onPause() {
        super.onPause();
        // After the user has opened the message screen from the banner, leaving this page clears
        // the local count and hides the banner.
        if (goToSignUpMsg) {
            mMsgNum = 0;
            rlMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so none of them may be used after this point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_msg, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_msg:
                // Marks the jump so that onPause resets the banner once this screen is covered.
                goToSignUpMsg = true;
                Intent intent = new Intent(getContext(), ActSignUpMsgActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_more:
                startActivity(new Intent(getContext(), GoByYourselfActivity.class));
                break;
        }
    }

    @Override
    public void setTeams(List<ActTeamBean> actTeamBeans) {
        // A non-empty load-more page closes the footer normally, and an empty one closes it in the
        // no-more-data state.
        if (isLoadMore) {
            if (actTeamBeans != null && actTeamBeans.size() > 0) {
                isLoadMore = false;
                srlLayout.finishLoadMore();
            } else if (actTeamBeans != null && actTeamBeans.size() == 0) {
                isLoadMore = false;
                srlLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // On refresh the old rows are dropped before the new page is added, so page 1 replaces the
        // list instead of extending it.
        if (isRefresh) {
            isRefresh = false;
            mTeamList.clear();
            srlLayout.finishRefresh();
        }

        mTeamList.addAll(actTeamBeans);
        mRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void setErr(String errStr) {
        Log.d("zero", "SignUpFragment setErr: 错误信息str=" + errStr);
    }

    @Override
    public void setMsgNum(int num) {
        mMsgNum = num;
        if (num == 0) {
            rlMsg.setVisibility(View.GONE);
        } else {
            rlMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(num + "条新消息　>");
        }
    }

    @Override
    public void setMsgList(List<ActMsgBean> actMsgBeans) {

    }

    /**
     * 检查网络是否可用
     */
    private boolean isNetOk() {
        // Shows a toast and returns false when there is no connection, and the callers then skip
        // their requests.
        if (!NetUtil.isConnected(getContext())) {
            telvofen.dcloud.io.basis.utils.ToastUtils.show(getResources().getString(R.string.app_dynamic_common_net_disconnect));
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessage(MessageEvent messageEvent) {
        //接收推送
        if (messageEvent.getType() == 6) {
            // Each pushed event of type 6 adds one to the current count instead of fetching it
            // again; for example a count of 2 becomes 3 and the banner is shown.
            mMsgNum += 1;
            rlMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(mMsgNum + "条新消息　>");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessage(EventbusMsg eventbusMsg) {
        // A type 1 event repeats the pull-to-refresh steps: the list reloads from page 1 and the
        // message count is fetched again, and nothing is requested when there is no network.
        if (eventbusMsg.getType() == 1) {
            if (isNetOk()) {
                mCurPage = 1;
                isRefresh = true;
                mPresenter.getProjectList(mCurPage);
                if (mMsgPresenter != null) {
                    mMsgPresenter.getMsgNum(2);
                }
            }
        }
    }
}
