/*
 * Shows the list of teams related to one record: it reads three integer ids from the launching
 * Intent, asks GetRelevantPresenter for the teams and renders them in a vertical RecyclerView. The
 * presenter answers through showTeams and stopRefresh, the two GetRelevantIView callbacks.
 * Pull-to-refresh repeats the same request with the same ids. The back icon closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.RelevantTeanAdapter;
import com.prisanor.FeiNuoAgent.bean.more.RelevantTeamBean;
import com.prisanor.FeiNuoAgent.iView.more.GetRelevantIView;
import com.prisanor.FeiNuoAgent.presenter.more.GetRelevantPresenter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class RelevantTeamActivity extends BaseActivity implements View.OnClickListener,GetRelevantIView {
    private View viewBack;
    private TextView actionbarTitle;
    private RecyclerView recyclerView;
    private RelevantTeanAdapter relevantTeanAdapter;
    private SmartRefreshLayout rlRefresh;
    private int keyId;
    private int customerId;
    private int projectId;

    private GetRelevantPresenter getRelevantPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevant_tean);
        initViews();
        // initViews must run first because this reads rlRefresh. The lambda reads
        // getRelevantPresenter only when a refresh fires, so registering it before the presenter
        // is assigned below works as long as no refresh fires before then.
        initRefreshLoad();
        Intent intent = getIntent();
        // Any id missing from the Intent becomes -1 and is passed on to the presenter unchanged.
        keyId = intent.getIntExtra("keyId", -1);
        customerId = intent.getIntExtra("customerId", -1);
        projectId = intent.getIntExtra("projectId", -1);
        getRelevantPresenter = new GetRelevantPresenter();
        getRelevantPresenter.attachView(this);
        // The presenter takes the ids in the order keyId, projectId, customerId, which differs
        // from the order they are read above.
        getRelevantPresenter.getTeam(keyId, projectId, customerId);
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("相关团队");
        recyclerView = findViewById(R.id.recyclerView);
        rlRefresh = findViewById(R.id.rlRefresh);
    }

    /**
     * Every call builds a new layout manager and adapter, so each result, including one from a
     * refresh, replaces the whole list.
     */
    private void setAdapter(List<RelevantTeamBean.RetvalueBean> retvalueBeanList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        relevantTeanAdapter = new RelevantTeanAdapter(this, retvalueBeanList);
        recyclerView.setAdapter(relevantTeanAdapter);
    }
    private void initRefreshLoad(){
        rlRefresh.setOnRefreshListener(refreshLayout -> {
            getRelevantPresenter.getTeam(keyId, projectId, customerId);
        });
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.view_back_icon){
            finish();
        }
    }

    @Override
    public void showTeams(List<RelevantTeamBean.RetvalueBean> retvalue) {
        setAdapter(retvalue);
    }

    @Override
    public void stopRefresh() {
        rlRefresh.finishRefresh();
    }
}
