/*
 * Lists follow-up records for one customer and project, and reloads them on pull-to-refresh and
 * after a record is added. customerId and projectId come from the launching intent and are passed
 * unchanged to every FollowUpListPresenter.getFollowUpList call and to AddRecordActivity. Results
 * arrive through getFollowUpList, which rebuilds the adapter; stopRefresh ends the refresh
 * indicator.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.FollowUpAdapter;
import com.prisanor.FeiNuoAgent.bean.FollowUpListBean;
import com.prisanor.FeiNuoAgent.iView.FollowUpListIView;
import com.prisanor.FeiNuoAgent.presenter.FollowUpListPresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 功能描述：项目跟进
 */

public class ProjectFollowActivity extends BaseActivity implements View.OnClickListener, FollowUpListIView {

    private View viewBack;
    private RecyclerView recyclerView;
    private FollowUpAdapter followUpAdapter;

    /**
     * Both default to -1 when the launching intent lacks the extra, and that value is still sent
     * to the presenter.
     */
    private int customerId;
    private int projectId;

    private FollowUpListPresenter followUpListPresenter;
    private SmartRefreshLayout rlRefresh;
    private View viewAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_follow);
        initViews();
        customerId = getIntent().getIntExtra("customerId", -1);
        projectId = getIntent().getIntExtra("projectId", -1);
        followUpListPresenter = new FollowUpListPresenter();
        // The view is attached before the first request is made.
        followUpListPresenter.attachView(this);
        followUpListPresenter.getFollowUpList(customerId, projectId);
        initListeners();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        viewBack.setOnClickListener(this);
        viewAdd = findViewById(R.id.viewAdd);
        rlRefresh = findViewById(R.id.rlRefresh);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initListeners() {
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                followUpListPresenter.getFollowUpList(customerId, projectId);
            }
        });

        viewAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(ProjectFollowActivity.this, AddRecordActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("projectId", projectId);
                // Request code 100 is what onActivityResult checks before reloading the list.
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Builds a new layout manager and adapter on every call instead of updating the existing
     * adapter, so each result replaces the whole list.
     */
    private void setAdapter(List<FollowUpListBean.RetvalueBean> retvalueBeanList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        followUpAdapter = new FollowUpAdapter(this, retvalueBeanList);
        recyclerView.setAdapter(followUpAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBack:
                finish();
                break;
        }
    }

    @Override
    public void getFollowUpList(List<FollowUpListBean.RetvalueBean> retvalueBeanList) {
        setAdapter(retvalueBeanList);
    }

    @Override
    public void stopRefresh() {
        rlRefresh.finishRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from AddRecordActivity with result code 1000 triggers a reload. Any other
        // result, such as a plain back press with the default canceled code, leaves the list as it
        // is.
        if (requestCode == 100 && resultCode == 1000) {
            followUpListPresenter.getFollowUpList(customerId, projectId);
        }
    }
}
