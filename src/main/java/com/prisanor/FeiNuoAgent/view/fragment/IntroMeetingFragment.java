/*
 * Shows a paged list of meetings in a RecyclerView with pull-to-refresh and load-more, and lets
 * the user open a meeting's detail page, share it to WeChat, or book a customer. Users with
 * userType 1 also get a publish-logs action and can long-press a row to remove it. The presenter
 * is asked for a page number and answers through setList, setError or setSuccess. The isRefresh
 * and isLoadMore flags tell those callbacks which spinner to stop, and mDelPosition tells
 * setSuccess which row to drop. An EventBus Integer of 200 reloads the list from page 1.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.IntroMeetingRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetBean;
import com.prisanor.FeiNuoAgent.i_view.IMeetingView;
import com.prisanor.FeiNuoAgent.presenter.IntroMeetingPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.EasyPopUtil;
import com.prisanor.FeiNuoAgent.utils.ShareWxUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.IntroAppointCustomerActivity;
import com.prisanor.FeiNuoAgent.view.activity.IntroPublishMeetingLogActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.prisanor.FeiNuoAgent.view.h5.H5MeetDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melbenia.utils.app.NetUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * @PackageName: com.prisanor.FeiNuoAgent.view.fragment
 * @ClassName: IntroMeetingFragment
 * @Description: 项目介绍-会议
 */
public class IntroMeetingFragment extends BaseFragment implements IMeetingView {
    /**
     * Keys under which getInstance stores its two string arguments in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcv_meet)
    RecyclerView rcvMeet;
    @BindView(R.id.sfl_refresh)
    SmartRefreshLayout srlLayout;
    @BindView(R.id.btn_appoint)
    Button btnAppoint;
    Unbinder unbinder;

    private IntroMeetingPresenter mPresenter;
    private IntroMeetingRvAdapter mRvAdapter;

    /**
     * This is the same list object handed to mRvAdapter, so the callbacks change it in place and
     * then notify the adapter; replacing the reference would detach it from the adapter.
     */
    private ArrayList<IntroMeetBean> mBeanList;

    /**
     * Holds whichever popup was opened last, share or delete; each open replaces it, and onPause
     * dismisses it if it is still showing.
     */
    private EasyPopup mEasyPop;
    /**
     * Set just before a request and read by setList and setError to stop the matching spinner;
     * both stay false for the first load in initView.
     */
    private boolean isRefresh, isLoadMore;
    /**
     * One-based page number sent to the presenter; refresh resets it to 1 and load-more raises it.
     */
    private int mCurPage = 1;
    /**
     * Row chosen by the last long-press, removed by setSuccess once the presenter confirms.
     */
    private int mDelPosition;

    private IWXAPI api;

    /**
     * Reads param1[0] and param1[1], so callers must pass at least two values.
     */
    public static IntroMeetingFragment getInstance(@Nullable String... param1) {
        IntroMeetingFragment introMeetingFragment = new IntroMeetingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1[0]);
        args.putString(ARG_PARAM2, param1[1]);
        introMeetingFragment.setArguments(args);
        return introMeetingFragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View rootView) {
        // The list and adapter are built before the presenter fetches, because its callbacks write
        // into mBeanList and mRvAdapter; initTitle must come before setListener, which checks
        // tvRight's visibility.
        initTitle();
        initRecyView();
        mPresenter = new IntroMeetingPresenter(this);
        mPresenter.getMeetings(mCurPage);
        initRefreshLayout();
        setListener();
        EventBus.getDefault().register(this);
    }

    private void initTitle() {
        tvTitle.setText(getResources().getString(R.string.i_intro_meeting));
        // With no stored value the default is -1, which hides the right-hand action; only 1 shows
        // it.
        int userType = SpUtil.getInstance(getContext()).getInt("userType", -1);
        if (userType == 1) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getResources().getString(R.string.i_publish_logs));
            tvRight.setTextColor(Color.parseColor("#6d6d6d"));
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        // Attaches the publish-logs click only when initTitle made the action visible.
        if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), IntroPublishMeetingLogActivity.class);
                    startActivity(intent);
                }
            });
        }
        mRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //分享信息
                showSharePop(view, mBeanList.get(position));
            }
        });
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击查看详情
                int userId = SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1);
                // Appends the stored user id to the item's share link, e.g. userId 42 adds
                // "&uid=42"; with no stored id it adds "&uid=-1".
                String shareUrl = mBeanList.get(position).getShareLink() + "&uid=" + userId;
                Intent intent = new Intent(getContext(), H5MeetDetailActivity.class);
                intent.putExtra("flag", "IntroMeetingFragment");
                intent.putExtra("url", shareUrl);
                intent.putExtra("title", mBeanList.get(position).getMeetName());
                startActivity(intent);
            }
        });
        mRvAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns true only for userType 1, so the long-press is consumed and the delete
                // popup opens; other users get false and no popup.
                int userType = SpUtil.getInstance(getContext()).getInt("userType", -1);
                if (userType == 1) {
                    mDelPosition = position;
                    showDelPop(view, mBeanList.get(position).getmId());
                    return true;
                } else {
                    return false;
                }
            }
        });
        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isNetOk()) {
                    // Starts again from page 1; setList clears the old rows when isRefresh is set.
                    mCurPage = 1;
                    isRefresh = true;
                    mPresenter.getMeetings(mCurPage);
                } else {
                    // No request is sent when offline, so the spinner is stopped here.
                    refreshLayout.finishRefresh();
                }
            }
        });
        srlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isNetOk()) {
                    // The page number is raised before the response arrives. On error setError
                    // lowers it again, so the next load-more asks for that page once more.
                    mCurPage++;
                    isLoadMore = true;
                    mPresenter.getMeetings(mCurPage);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void showSharePop(View view, IntroMeetBean introMeetBean) {
        mEasyPop = EasyPopUtil.getPop(getContext(), R.layout.i_pop_share_meet);
        mEasyPop.showAtAnchorView(view.getRootView(), 4, 0, 0, 0);
        // Handlers are attached to the popup just created, since mEasyPop is replaced on every
        // open.
        setShareClick(introMeetBean);
    }

    private void setShareClick(IntroMeetBean introMeetBean) {
        mEasyPop.findViewById(R.id.ll_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scene 1 for ll_wx_friend and scene 2 for ll_pyq are passed through to
                // ShareWxUtil.
                shareToWx(1, introMeetBean);
                mEasyPop.dismiss();
            }
        });
        mEasyPop.findViewById(R.id.ll_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWx(2, introMeetBean);
                mEasyPop.dismiss();
            }
        });
        mEasyPop.findViewById(R.id.tv_cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEasyPop.dismiss();
            }
        });
    }

    private void shareToWx(int scene, IntroMeetBean introMeetBean) {
        // A WeChat API object is created and registered anew on each share and kept in api.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        int userId = SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1);
        // The shared link is built from the meeting id and user id, not from the item's share link
        // used for the detail page.
        String shareUrl = "http://h5.example/static/h5_tjh/?id=" + introMeetBean.getmId() + "&uid=" + userId;
        String shareTitle = introMeetBean.getShareTitle();
        String shareContent = introMeetBean.getShareContent();
        ShareWxUtil.shareWx(getActivity(), shareUrl, shareTitle, shareContent, scene, api);
    }

    private void showDelPop(View view, int id) {
        mEasyPop = EasyPopUtil.getPop(getContext(), R.layout.i_pop_delete_meet);
        mEasyPop.showAtAnchorView(view.getRootView(), 0, 0, 0, 0);
        // The meeting id is captured by the confirm handler, so the presenter gets it only when
        // the user confirms.
        setPopClick(id);
    }

    private void setPopClick(int id) {
        mEasyPop.findViewById(R.id.tv_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEasyPop.dismiss();
            }
        });
        mEasyPop.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEasyPop.dismiss();
                // The outcome returns through setSuccess, or through setError.
                mPresenter.deleteMeet(id);
            }
        });
    }

    private void initRefreshLayout() {
        srlLayout.getLayout().setRefreshHeader(new ClassicsHeader(getContext()));
        srlLayout.getLayout().setRefreshFooter(new ClassicsFooter(getContext()));
    }

    private void initRecyView() {
        mBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvMeet.setLayoutManager(linearLayoutManager);
        mRvAdapter = new IntroMeetingRvAdapter(R.layout.i_item_intro_meet, mBeanList);
        rcvMeet.setAdapter(mRvAdapter);
        DefaultItemAnimator animator = (DefaultItemAnimator) rcvMeet.getItemAnimator();
        // Turns off the change cross-fade so rows redraw directly after notifyDataSetChanged.
        animator.setSupportsChangeAnimations(false);
        // The empty view is picked once, from connectivity when the list is built: a no-data
        // layout if connected, otherwise a no-network layout plus a toast.
        if (ActNetUtil.isConnected(getContext())) {
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout, rcvMeet);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvMeet);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open share or delete popup when the fragment pauses.
        if (mEasyPop != null) {
            if (mEasyPop.isShowing()) {
                mEasyPop.dismiss();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.i_frag_intro_meet;
    }

    @OnClick({R.id.iv_back, R.id.btn_appoint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_appoint:
                doAppoint();
                break;
        }
    }

    private void doAppoint() {
        Intent intent = new Intent(getContext(), IntroAppointCustomerActivity.class);
        startActivity(intent);
    }

    @Override
    public void setList(List<IntroMeetBean> beanList) {
        // For a load-more result a non-empty page ends loading normally, while an empty page marks
        // the footer as having no more data.
        if (isLoadMore) {
            if (beanList != null && beanList.size() > 0) {
                isLoadMore = false;
                srlLayout.finishLoadMore();
            } else if (beanList != null && beanList.size() == 0) {
                //没有更多数据
                isLoadMore = false;
                srlLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // Clearing before the add makes page 1 replace the old rows instead of following them.
        if (isRefresh) {
            isRefresh = false;
            mBeanList.clear();
            srlLayout.finishRefresh();
        }
        // New rows are appended: the first load adds page 1, and a load-more of page 2 adds its
        // rows after them.
        mBeanList.addAll(beanList);
        mRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error) {
        ToastUtils.showToast(error);
        // Stops whichever spinner is active; a failed load-more also steps the page back, e.g. a
        // failed page 3 leaves mCurPage at 2 so the next load-more asks for page 3 again.
        if (isRefresh) {
            isRefresh = false;
            srlLayout.finishRefresh();
        }
        if (isLoadMore) {
            isLoadMore = false;
            mCurPage--;
            srlLayout.finishLoadMore();
        }
    }

    @Override
    public void setSuccess(String success) {
        // Drops the row remembered at long-press and redraws the list.
        mBeanList.remove(mDelPosition);
        mRvAdapter.notifyDataSetChanged();
        ToastUtils.showToast("下线成功");
    }

    private boolean isNetOk() {
        // Shows a disconnect toast and returns false when offline, so callers skip the request.
        if (!NetUtil.isConnected(getContext())) {
            telvofen.dcloud.io.basis.utils.ToastUtils.show(getResources().getString(R.string.app_dynamic_common_net_disconnect));
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessage(Integer resultCode) {
        // Any other code is ignored; 200 reloads page 1 the same way pull-to-refresh does.
        if (resultCode == 200) {
            if (isNetOk()) {
                mCurPage = 1;
                isRefresh = true;
                mPresenter.getMeetings(mCurPage);
            } else {
                srlLayout.finishRefresh();
            }

        }
    }
}
