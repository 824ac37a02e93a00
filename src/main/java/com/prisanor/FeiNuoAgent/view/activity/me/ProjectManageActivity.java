/*
 * Lists the agent's projects through ProjectManagePresenter and lets each one be switched between
 * visible and hidden through AgentSetVisibilityPresenter. Every list result rebuilds the adapter.
 * A visibility result relabels the tapped TextView and then reloads the list with true.
 * Pull-to-refresh and the first load call the same list request with false, and the presenter ends
 * the spinner through stopRefresh.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.ProjectManageAdapter;
import com.prisanor.FeiNuoAgent.bean.more.ProjectManageListBean;
import com.prisanor.FeiNuoAgent.iView.more.OtherIView;
import com.prisanor.FeiNuoAgent.iView.more.ProjectManageIView;
import com.prisanor.FeiNuoAgent.presenter.more.AgentSetVisibilityPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.ProjectManagePresenter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 项目管理
 */
public class ProjectManageActivity extends BaseActivity implements View.OnClickListener, ProjectManageIView, OtherIView {

    private View view_back_icon;
    private TextView actionbar_title;
    private RecyclerView recyclerView;
    private ProjectManageAdapter adapter;
    private ProjectManagePresenter projectManagePresenter;
    private AgentSetVisibilityPresenter agentSetVisibilityPresenter;
    private SmartRefreshLayout rl_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_manage);

        view_back_icon = findViewById(R.id.view_back_icon);
        actionbar_title = findViewById(R.id.actionbar_title);
        view_back_icon.setOnClickListener(this);
        actionbar_title.setText("项目管理");

        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        projectManagePresenter = new ProjectManagePresenter();
        projectManagePresenter.attachView(this);

        // The first load uses false, the same as pull-to-refresh; only the reload after a
        // visibility change passes true.
        projectManagePresenter.getProjectManageList(false);

        agentSetVisibilityPresenter = new AgentSetVisibilityPresenter();
        agentSetVisibilityPresenter.attachView(this);

        initRefreshLoad();
    }

    /**
     * Called for every list result; it creates a new layout manager and adapter each time instead
     * of updating the existing ones.
     */
    private void setAdapter(ProjectManageListBean bean) {
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);

        adapter = new ProjectManageAdapter(this, bean);
        recyclerView.setAdapter(adapter);

        adapter.setOnCheckedChangeListener(new ProjectManageAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(int position, TextView view, int isChecked, ProjectManageListBean projectManageListBean) {
                // The third argument is used as an index into getRetvalue(). Status 1 sends 2 and
                // any other status sends 1, so a visible item (1) becomes hidden (2) and vice
                // versa. The same value goes in both the second and fourth positions.
                if (projectManageListBean.getRetvalue().get(isChecked).getStatus() == 1) {//可见 1
                    agentSetVisibilityPresenter.agentSetVisibility(view, 2, projectManageListBean.getRetvalue().get(isChecked).getAgencyid(), 2);
                } else {//不可见 2
                    agentSetVisibilityPresenter.agentSetVisibility(view, 1, projectManageListBean.getRetvalue().get(isChecked).getAgencyid(), 1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    private void initRefreshLoad() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                projectManagePresenter.getProjectManageList(false);
            }
        });
    }

    @Override
    public void stopRefresh() {
        // Called back by the presenter to end the pull-to-refresh animation.
        rl_refresh.finishRefresh();
    }

    @Override
    public void showProjectManageResult(ProjectManageListBean bean, boolean b) {
        // The boolean from the presenter is not used here; every result rebuilds the list the same
        // way.
        setAdapter(bean);
    }

    @Override
    public void showResult(TextView view, int status) {
        // Status 1 labels the view "可见" and 2 labels it "不可见"; any other status keeps the old
        // text.
        if (status == 1) {
            view.setText("可见");
        } else if (status == 2) {
            view.setText("不可见");
        }

        // The list is reloaded after every visibility result so each row's stored status matches
        // the server before the next toggle.
        projectManagePresenter.getProjectManageList(true);
    }
}
