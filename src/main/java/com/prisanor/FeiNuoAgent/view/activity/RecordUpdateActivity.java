/*
 * Shows the change history of visit times for the record identified by the keyId intent extra.
 * onCreate attaches CustomerVisitTimePresenter, requests the data once, and requests it again on
 * each pull-to-refresh. setVisitTimeList puts each result into a new RecordUpdateAdapter, and
 * stopRefish ends the refresh indicator.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.RecordUpdateAdapter;
import com.prisanor.FeiNuoAgent.bean.VisitTimeBean;
import com.prisanor.FeiNuoAgent.iView.CustomerVisitTimeIView;
import com.prisanor.FeiNuoAgent.presenter.CustomerVisitTimePresenter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 修改记录
 */

public class RecordUpdateActivity extends BaseActivity implements View.OnClickListener, CustomerVisitTimeIView {

    private int keyId;
    private RecordUpdateAdapter adapter;
    private View viewBack;
    private TextView actionbarTitle;
    private RecyclerView recyclerView;
    private CustomerVisitTimePresenter customerVisitTimePresenter;
    private SmartRefreshLayout rlRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_update);
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = findViewById(R.id.actionbar_title);
        actionbarTitle.setText("修改记录");
        recyclerView = findViewById(R.id.recyclerView);
        // rlRefresh is looked up before its listener is set and before the first request, whose
        // handling may call stopRefish.
        rlRefresh = findViewById(R.id.rlRefresh);

        // A missing extra yields -1, which is still sent to the presenter.
        keyId = getIntent().getIntExtra("keyId", -1);
        customerVisitTimePresenter = new CustomerVisitTimePresenter();
        // The view is attached before the first request.
        customerVisitTimePresenter.attachView(this);
        customerVisitTimePresenter.getVisitTimeData(keyId);
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                customerVisitTimePresenter.getVisitTimeData(keyId);
            }
        });
    }

    /**
     * Creates a new layout manager and adapter for each result, so the list is replaced as a whole
     * rather than appended to.
     */
    private void setAdapter(List<VisitTimeBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecordUpdateAdapter(this, list);
        recyclerView.setAdapter(adapter);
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
    public void stopRefish() {
        rlRefresh.finishRefresh();
    }

    @Override
    public void setVisitTimeList(List<VisitTimeBean> list) {
        setAdapter(list);
    }
}
