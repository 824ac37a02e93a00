/*
 * Lists entries still waiting for review and lets the user approve or reject each one.
 * BackLongListPresenter supplies the list through showBacklongList. ExaminePresenter reports
 * decisions through showAdopt and showRefuse, and both presenters report to this fragment. The
 * list is fetched in onResume, on each pull-to-refresh and after each approve or reject, not in
 * initView, and each result rebuilds the adapter.
 */
package com.prisanor.FeiNuoAgent.view.fragment.cManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.adapter.me.NotAuditedAdapter;
import com.prisanor.FeiNuoAgent.bean.more.BacklongListBean;
import com.prisanor.FeiNuoAgent.iView.more.BacklongListIView;
import com.prisanor.FeiNuoAgent.iView.more.ExamineIView;
import com.prisanor.FeiNuoAgent.presenter.more.BackLongListPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.ExaminePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.me.NotAuditedDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NotAuditedFragment extends BaseFragment implements BacklongListIView, ExamineIView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private BackLongListPresenter backLongListPresenter;
    private NotAuditedAdapter adapter;
    private ExaminePresenter examinePresenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_no_audited;
    }

    @Override
    protected void initAllMembersView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Both presenters are created and attached here in onCreateView, which runs before
        // onResume sends the first list request.
        backLongListPresenter = new BackLongListPresenter();
        backLongListPresenter.attachView(this);
        examinePresenter = new ExaminePresenter();
        examinePresenter.attachView(this);
        initRefish();
    }

    private void initRefish() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                backLongListPresenter.getBacklongList();
            }
        });

    }

    /**
     * Rebuilt on each list result. The listeners use the bean from this call, so their positions
     * index the list the adapter was built on.
     */
    private void setAdapter(BacklongListBean.RetvalueBean bean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NotAuditedAdapter(getActivity(), bean);
        recyclerView.setAdapter(adapter);
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // The row's two action buttons are told apart by view id. Each sends that row's
                // paid value to the matching ExaminePresenter call, and any other child id is
                // ignored.
                switch (view.getId()) {
                    case R.id.tvAdopt:
                        examinePresenter.adopt(bean.getList().get(position).getPaid());
                        break;
                    case R.id.tvRefuse:
                        examinePresenter.refuse(bean.getList().get(position).getPaid());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NotAuditedDetailActivity.class);
                // Opens NotAuditedDetailActivity with the tapped entry under "listBean".
                intent.putExtra("listBean", bean.getList().get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    public void showBacklongList(BacklongListBean.RetvalueBean bean) {
        setAdapter(bean);
    }

    @Override
    public void stopRefresh() {
        refresh.finishRefresh();
    }

    /**
     * After a successful approval, a toast is shown and the list is fetched again; showRefuse does
     * the same after a rejection.
     */
    @Override
    public void showAdopt() {
        ToastUtils.showToast("审核通过");
        backLongListPresenter.getBacklongList();
    }

    @Override
    public void showRefuse() {
        ToastUtils.showToast("拒绝成功");
        backLongListPresenter.getBacklongList();
    }

    /**
     * Fetching here rather than in initView loads the list each time the fragment resumes, both on
     * first display and on returning from the detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        backLongListPresenter.getBacklongList();
    }
}
