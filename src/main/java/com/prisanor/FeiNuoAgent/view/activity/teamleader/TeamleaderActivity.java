/*
 * Lists the staff already registered for the taseingid record and, while registration is open,
 * offers a button leading to SelectTeamLeaderActivity. Loading is chained: the subordinate
 * callback stores its entity and then requests the registered staff, whose callback fills the list
 * and sets the button from the stored entity's type. A separate description request, made from the
 * title's right text, opens TeamleaderTwoActivity on the returned link. Pull-to-refresh repeats
 * the chain from the subordinate request.
 */
package com.prisanor.FeiNuoAgent.view.activity.teamleader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment.TeamLeaderAlreadyAdapter;
import com.prisanor.FeiNuoAgent.bean.teamleader.TeamLeaderAlreadyInfobean;
import com.prisanor.FeiNuoAgent.i_view.TeamLeaderContract;
import com.prisanor.FeiNuoAgent.i_view.TeamLeaderDescriptionContract;
import com.prisanor.FeiNuoAgent.presenter.TeamLeaderDescriptionPresenter;
import com.prisanor.FeiNuoAgent.util.parse_util.SelecttaseingdetileEntity;
import com.prisanor.FeiNuoAgent.presenter.TeamLeaderPresenter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.util.parse_util.SelectagencysubordinateEntity;
import com.prisanor.FeiNuoAgent.util.parse_util.SelectleadstaffEntity;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 带队人员列表
 */

public class TeamleaderActivity extends HomeBaseActivity implements TeamLeaderContract.View, TeamLeaderDescriptionContract.View, View.OnClickListener {

    private RecyclerView mRv;
    private TeamLeaderPresenter teamLeaderPresenter;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private TextView mBtn;
    private List<TeamLeaderAlreadyInfobean> teamLeaderAlready;
    private TeamLeaderAlreadyAdapter teamLeaderAlreadyAdapter;
    /**
     * Stored by the first callback; assignViews reads its type, so it is non-null whenever the
     * registered-staff request has been made.
     */
    private SelectagencysubordinateEntity selectagencysubordinateEntities;
    /**
     * Set only in assignViews, which also attaches the button listener afterwards, so onClick
     * never unboxes it unassigned.
     */
    private Boolean toSignUpAsOf;
    private SmartRefreshLayout rlRefresh;
    /**
     * -1 when the launching intent has no taseingid extra.
     */
    private int taseingid;
    private TextView mTvEmptyData;

    /**
     * The response handlers use mBtn, mRv and mTvEmptyData, so they rely on assignTitleViews
     * having run before the registered-staff response is delivered.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamleader);
        MyApplication.getInstance().leadStaffManager.addActivity(this);
        getData();
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                teamLeaderPresenter.selectagencysubordinate(HomeRequestField.getUserId(TeamleaderActivity.this), taseingid);
            }
        });
        assignTitleViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().leadStaffManager.removeActivity(this);
    }

    private void getData() {
        taseingid = getIntent().getIntExtra("taseingid", -1);
        teamLeaderPresenter = new TeamLeaderPresenter(this, this);
        teamLeaderPresenter.selectagencysubordinate(HomeRequestField.getUserId(this), taseingid);
    }

    private void assignTitleViews() {
        mRv = (RecyclerView) findViewById(R.id.rv);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mBtn = (TextView) findViewById(R.id.btn);
        mTvEmptyData = (TextView) findViewById(R.id.tv_empty_data);
        mTvTitle.setText("带队人员");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The button stays hidden until assignViews knows the registration state.
        mBtn.setVisibility(View.GONE);
        // 带队说明: the team's web page, opened once its detail has been loaded.
        mTvRight.setText("带队说明");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new description presenter is made on each tap, and its result arrives in
                // selecttaseingdetile below.
                new TeamLeaderDescriptionPresenter(TeamleaderActivity.this, TeamleaderActivity.this).selecttaseingdetile(taseingid);
            }
        });
    }

    /**
     * Only serves the description link: a non-null detail opens the web screen with its link as
     * the url extra, and null does nothing.
     */
    @Override
    public void selecttaseingdetile(SelecttaseingdetileEntity entity) {
        if (entity != null) {
            Intent intent = new Intent(this, TeamleaderTwoActivity.class);
            intent.putExtra("url", entity.getLink());
            startActivity(intent);
        }
    }

    /**
     * Recreated on each registered-staff response, wrapping the newly received list.
     */
    private void setListe() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        teamLeaderAlreadyAdapter = new TeamLeaderAlreadyAdapter(this, teamLeaderAlready, R.layout.item_team_leader_already);
        mRv.setAdapter(teamLeaderAlreadyAdapter);
    }

    @Override
    public void selectleadstaff(List<SelectleadstaffEntity> selectleadstaffEntity) {

    }

    /**
     * Runs after every non-null registered-staff response. The type string "报名中" gives the red
     * button and enables navigation; any other value shows the grey "报名已截止" state. The empty-data
     * text replaces the list when the response has no entries.
     */
    private void assignViews() {
        mBtn.setVisibility(View.VISIBLE);
        if (selectagencysubordinateEntities.getType().equals("报名中")) {
            mBtn.setText("添加带队人员");
            mBtn.setBackgroundResource(R.drawable.btn_gradient_red);
            toSignUpAsOf = true;
        } else {
            mBtn.setText("报名已截止");
            mBtn.setBackgroundResource(R.drawable.btn_gradient_gray);
            toSignUpAsOf = false;
        }
        mBtn.setOnClickListener(this);
        if (teamLeaderAlready != null) {
            if (teamLeaderAlready.size() > 0) {
                mTvEmptyData.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
            } else {
                mTvEmptyData.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            }
        }
      setListe();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // A tap while registration is closed does nothing.
                if (toSignUpAsOf) {
                    Intent intent = new Intent(TeamleaderActivity.this, SelectTeamLeaderActivity.class);
                    intent.putExtra("taseingid", taseingid);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Second step of the chain. A null list leaves the screen as it was, and finishRefresh is
     * wrapped so an exception there is printed rather than escaping the callback.
     */
    @Override
    public void selectregistredleadstaff(List<TeamLeaderAlreadyInfobean> selectregistredleadstaffBeans) {
        teamLeaderAlready = selectregistredleadstaffBeans;
        if (teamLeaderAlready != null) {
            assignViews();
            try {
                rlRefresh.finishRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * First step: the entity is stored even when null, but only a non-null one triggers the
     * registered-staff request for the same user and taseingid.
     */
    @Override
    public void selectagencysubordinate(SelectagencysubordinateEntity selectagencysubordinateEntities) {
        this.selectagencysubordinateEntities = selectagencysubordinateEntities;
        if (selectagencysubordinateEntities != null) {
            teamLeaderPresenter.selectregistredleadstaff(HomeRequestField.getUserId(this), taseingid);
        }
    }

    @Override
    public void saveorderleadstaff(Pay payBean) {

    }

    @Override
    public void saveorderleadstaffzero(Pay payBean) {

    }
}
