/*
 * Shows a ranking list for the id given at construction, loading it through RankingListPresenter
 * when the view is created and again on each pull-to-refresh. The presenter passes rows to
 * rankingList, which installs a new adapter, and calls stopRefresh to end the refresh gesture. id
 * survives recreation through the saved-state bundle.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.RankingListAdapter;
import com.prisanor.FeiNuoAgent.bean.RankingListBean;
import com.prisanor.FeiNuoAgent.iView.me.RankingListIView;
import com.prisanor.FeiNuoAgent.presenter.me.RankingListPresenter;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@SuppressLint("ValidFragment")
public class RankingListFragment extends BaseFragment implements RankingListIView {

    /**
     * Passed unchanged to every presenter request. It stays null when the no-argument constructor
     * is used and no saved state exists.
     */
    private String id;

    private RecyclerView recyclerView;

    private RankingListPresenter rankingListPresenter;
    private RankingListAdapter rankingListAdapter;

    private SmartRefreshLayout rlRefresh;

    /**
     * The system recreates the fragment through this constructor; onCreate then takes back the
     * values that onSaveInstanceState kept.
     */
    public RankingListFragment() {
    }

    public RankingListFragment(String id) {
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring id lets a recreated instance request the same list as the original.
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        rlRefresh = rootView.findViewById(R.id.rlRefresh);


        rankingListPresenter = new RankingListPresenter();
        rankingListPresenter.attachView(this);
        rankingListPresenter.getRankingList(id);

        initRefreshLoad();
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLoad() {
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Repeats the initial request with the same id; the presenter's stopRefresh
                // callback ends the gesture.
                rankingListPresenter.getRankingList(id);
            }
        });

    }

    @Override
    public void rankingList(List<RankingListBean.RetvalueBean> list) {
        // Each result replaces the layout manager and adapter, so the list shows exactly the
        // latest rows rather than adding to earlier ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        rankingListAdapter = new RankingListAdapter(getActivity(), list);
        recyclerView.setAdapter(rankingListAdapter);
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh indicator started by the user's gesture.
        rlRefresh.finishRefresh();
    }
}
