/*
 * Screen that lets the user pick staff for the record identified by the taseingid extra, then
 * hands the choice to SelectStrokeActivity. Loading is a two-step chain: the description presenter
 * fetches a detail entity, and its selecttaseingdetile callback stores it and asks the team-leader
 * presenter for the agency's subordinates, whose selectagencysubordinate callback builds the list.
 * The stored detail supplies the adapter's selection limit, so the list can only be built after
 * that first step has succeeded. Pull-to-refresh restarts the whole chain with page reset to 1.
 * The activity is registered with leadStaffManager for as long as it lives.
 */
package com.prisanor.FeiNuoAgent.view.activity.teamleader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.teamleader.SelectTeamLeaderAdapter;
import com.prisanor.FeiNuoAgent.bean.teamleader.TeamLeaderAlreadyInfobean;
import com.prisanor.FeiNuoAgent.bean.teamleader.TeamLeaderInfoBean;
import com.prisanor.FeiNuoAgent.i_view.TeamLeaderContract;
import com.prisanor.FeiNuoAgent.i_view.TeamLeaderDescriptionContract;
import com.prisanor.FeiNuoAgent.presenter.TeamLeaderDescriptionPresenter;
import com.prisanor.FeiNuoAgent.presenter.TeamLeaderPresenter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.util.parse_util.SelectagencysubordinateEntity;
import com.prisanor.FeiNuoAgent.util.parse_util.SelectleadstaffEntity;
import com.prisanor.FeiNuoAgent.util.parse_util.SelecttaseingdetileEntity;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 * 选择带队人员页面
 */

public class SelectTeamLeaderActivity extends HomeBaseActivity implements View.OnClickListener, TeamLeaderContract.View, TeamLeaderDescriptionContract.View {

    private RecyclerView mRv;
    private TeamLeaderPresenter teamLeaderPresenter;
    private List<TeamLeaderInfoBean> tastingInfoSecondaryBeans;
    private SelectTeamLeaderAdapter selectTastingSecondaryAdapter;
    private TextView mBtn;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    /**
     * Only decides whether the next list response replaces or appends entries: it starts at 1, is
     * reset to 1 on refresh, and goes up after a response with more than one user.
     */
    private int page = 1;
    private RelativeLayout rlEmpty;
    private ImageView mIv;
    private TextView mTv;
    private SmartRefreshLayout mRlRefresh;
    /**
     * Read from the launching intent, -1 when the extra is missing, and passed unchanged to both
     * presenters and to the next screen.
     */
    private int taseingid;
    private TeamLeaderDescriptionPresenter teamLeaderDescriptionPresenter;
    /**
     * Detail returned by the first request; it must be set before setListe runs because it
     * supplies the adapter's upper limit.
     */
    private SelecttaseingdetileEntity selecttaseingdetileEntity;

    /**
     * Registration with leadStaffManager here is paired with removal in onDestroy. setTitle runs
     * before getdata so that rlEmpty, mIv, mTv and mRlRefresh are bound before any response can
     * use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_team_leader);
        //添加activity到管理类中
        MyApplication.getInstance().leadStaffManager.addActivity(this);
        setTitle();
        getdata();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().leadStaffManager.removeActivity(this);
    }

    private void setTitle() {
        mRlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        // Kept hidden until a list response shows there are no entries.
        rlEmpty.setVisibility(View.GONE);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mBtn = (TextView) findViewById(R.id.btn);
        mTvTitle.setText("选择带队人员");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getdata() {
        taseingid = getIntent().getIntExtra("taseingid", -1);
        tastingInfoSecondaryBeans = new ArrayList<>();
        teamLeaderPresenter = new TeamLeaderPresenter(this, this);
        teamLeaderDescriptionPresenter = new TeamLeaderDescriptionPresenter(this, this);
        // Starts the load chain; the subordinate list is requested only from the
        // selecttaseingdetile callback.
        teamLeaderDescriptionPresenter.selecttaseingdetile(taseingid);
    }

    /**
     * Called on every non-null list response, so the button and refresh listeners are set again
     * each time; it also binds mRv, which setListe needs.
     */
    private void assignViews() {
        mRv = (RecyclerView) findViewById(R.id.rv);
        mBtn = (TextView) findViewById(R.id.btn);
        mBtn.setOnClickListener(this);
        mRlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes the next list response clear the old entries instead of
                // appending to them.
                page = 1;
                teamLeaderDescriptionPresenter.selecttaseingdetile(taseingid);
            }
        });
    }

    /**
     * Builds a new adapter over the shared tastingInfoSecondaryBeans list on each response; the
     * list is filled afterwards and the adapter learns of it through notifyDataSetChanged.
     */
    private void setListe() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        selectTastingSecondaryAdapter = new SelectTeamLeaderAdapter(R.layout.item_tasting_secondary, tastingInfoSecondaryBeans);
        selectTastingSecondaryAdapter.setUpperLimit(selecttaseingdetileEntity.getSet_one_cap());
        mRv.setAdapter(selectTastingSecondaryAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // The adapter reports its selection as a string; an empty string means nothing has
                // been picked, so the user gets a prompt and stays on this screen.
                if (selectTastingSecondaryAdapter.getSelectedStaff().equals("")) {
                    ToastUtils.show("请选择带队人员");
                } else {
                    // The shared WXPAYCODE value is set before the next screen opens; the
                    // selection string and taseingid are passed on unchanged.
                    MyApplication.WXPAYCODE = "-3";
                    Intent intent = new Intent(this, SelectStrokeActivity.class);
                    intent.putExtra("selectedStaff", selectTastingSecondaryAdapter.getSelectedStaff());
                    intent.putExtra("taseingid", taseingid);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void selectleadstaff(List<SelectleadstaffEntity> selectleadstaffEntity) {

    }

    @Override
    public void selectregistredleadstaff(List<TeamLeaderAlreadyInfobean> selectregistredleadstaffBeans) {

    }

    /**
     * A null entity leaves the current entries as they are; otherwise each ListuserBean becomes a
     * TeamLeaderInfoBean of name and user id. Example: a first load with three users clears the
     * list, adds three rows and moves page to 2, while a response with exactly one user leaves
     * page unchanged.
     */
    @Override
    public void selectagencysubordinate(SelectagencysubordinateEntity selectagencysubordinateEntities) {
        if (selectagencysubordinateEntities != null) {
            assignViews();
            setListe();
            rlEmpty.setVisibility(View.GONE);
            if (page == 1) {
                tastingInfoSecondaryBeans.clear();
            }
            for (SelectagencysubordinateEntity.ListuserBean listuserBean : selectagencysubordinateEntities.getListuser()) {
                tastingInfoSecondaryBeans.add(new TeamLeaderInfoBean(listuserBean.getName(), listuserBean.getUserid()));
            }
            selectTastingSecondaryAdapter.notifyDataSetChanged();
            if (selectagencysubordinateEntities.getListuser().size() > 1) {
                page++;
            }
        }
        // Reached for null and empty responses alike: with no entries the placeholder shows the
        // load-failure image when the network state reads 0, or the no-content image otherwise.
        if (tastingInfoSecondaryBeans.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            } else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }

        }
        // Both refresh-layout indicators are stopped on every list response, whether or not it
        // carried data.
        mRlRefresh.finishLoadMore();
        mRlRefresh.finishRefresh();
    }

    /**
     * First step of the chain; a null detail ends it here, with no list request made.
     */
    @Override
    public void selecttaseingdetile(SelecttaseingdetileEntity selecttaseingdetileEntity) {
        if (selecttaseingdetileEntity != null) {
            this.selecttaseingdetileEntity = selecttaseingdetileEntity;
            teamLeaderPresenter.selectagencysubordinate(HomeRequestField.getUserId(this), taseingid);
        }
    }


    @Override
    public void saveorderleadstaff(Pay payBean) {

    }

    @Override
    public void saveorderleadstaffzero(Pay payBean) {

    }
}
