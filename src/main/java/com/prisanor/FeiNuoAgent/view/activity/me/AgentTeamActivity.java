/*
 * Lists the agent's team members and opens a customer list for the member tapped. onCreate builds
 * the views, hooks up pull-to-refresh, attaches AgentTeamPresenter and asks it for the team. Each
 * later pull asks again. The presenter answers through showTeamList, which rebuilds the list, and
 * stopRefresh, which ends the refresh animation.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.adapter.me.AgentTeamAdapter;
import com.prisanor.FeiNuoAgent.bean.more.AgentTeamBean;
import com.prisanor.FeiNuoAgent.iView.more.AgentTeamIView;
import com.prisanor.FeiNuoAgent.presenter.more.AgentTeamPresenter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

//我的团队
public class AgentTeamActivity extends BaseActivity implements View.OnClickListener, AgentTeamIView {

    private View view_back_icon;
    private TextView actionbar_title;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rlRefresh;
    private AgentTeamPresenter agentTeamPresenter;
    private AgentTeamAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_team);
        initViews();
        initRefresh();
        agentTeamPresenter = new AgentTeamPresenter();
        agentTeamPresenter.attachView(this);
        agentTeamPresenter.getAgentTeam();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("我的团队");
        recyclerView = findViewById(R.id.recyclerView);
        rlRefresh = findViewById(R.id.rlRefresh);
    }

    private void initRefresh() {
        // The listener reads agentTeamPresenter, which is assigned after initRefresh in onCreate;
        // this works because a pull can only happen after onCreate has returned.
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                agentTeamPresenter.getAgentTeam();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void showTeamList(AgentTeamBean.RetvalueBean bean) {
        setAdapter(bean);
    }

    //停止刷新
    @Override
    public void stopRefresh() {
        // Only ends the pull animation; the list itself is replaced separately through
        // showTeamList.
        rlRefresh.finishRefresh();
    }

    /**
     * Runs for every result, so each refresh replaces the layout manager and adapter with new ones
     * built from the latest bean instead of updating the old adapter.
     */
    public void setAdapter(AgentTeamBean.RetvalueBean bean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AgentTeamAdapter(AgentTeamActivity.this, bean);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(AgentTeamActivity.this, CustomerActivity.class);
                intent.putExtra("id", bean.getTeam().get(position).getId());
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
    }
}
