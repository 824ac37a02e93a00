/*
 * Shows the list of audited entries that CompleteListPresenter fetches. The presenter calls back
 * showCompleteList with the data and stopRefresh to end pull-to-refresh. The list loads once when
 * the view is built and again on each pull, and each result replaces the adapter. Tapping an entry
 * opens AuditedDetailActivity with that entry.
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
import com.prisanor.FeiNuoAgent.adapter.me.AuditedAdapter;
import com.prisanor.FeiNuoAgent.bean.more.CompleteListBean;
import com.prisanor.FeiNuoAgent.iView.more.CompleteListIView;
import com.prisanor.FeiNuoAgent.presenter.more.CompleteListPresenter;
import com.prisanor.FeiNuoAgent.view.activity.me.AuditedDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

public class AuditedFragment extends BaseFragment implements CompleteListIView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private CompleteListPresenter completeListPresenter;
    private AuditedAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_audited;
    }

    @Override
    protected void initAllMembersView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        completeListPresenter =  new CompleteListPresenter();
        // The fragment registers as the presenter's view before it asks for data; results come
        // back through showCompleteList and stopRefresh.
        completeListPresenter.attachView(this);
        completeListPresenter.getCompleteList();
        initRefish();
    }

    private void initRefish() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                completeListPresenter.getCompleteList();
            }
        });

    }

    /**
     * Runs on every result, so a new layout manager and adapter replace the old ones each time.
     */
    private void setAdapter(CompleteListBean.RetvalueBean bean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AuditedAdapter(getActivity(), bean);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), AuditedDetailActivity.class);
                // The listener uses the bean from this call, so a tap indexes the same list the
                // current adapter was built on. The item is cast to Serializable and passed under
                // "beanList", so its type must implement that interface.
                intent.putExtra("beanList", (Serializable) bean.getList().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showCompleteList(CompleteListBean.RetvalueBean bean) {
        setAdapter(bean);
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh indicator started by a pull.
        refresh.finishRefresh();
    }
}
