/*
 * Shows one project's records through HouseInfoPresenter. onCreate attaches the activity as the
 * presenter's view, asks for the detail of keyId and lets pull-to-refresh send the same request.
 * The answer arrives through showHouseInfo, and stopRefresh ends the pull animation.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.HouseInfoAdapter;
import com.prisanor.FeiNuoAgent.bean.HouseInfoBean;
import com.prisanor.FeiNuoAgent.iView.HouseInfoIView;
import com.prisanor.FeiNuoAgent.presenter.HouseInfoPresenter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 房源信息: the purchase records of one customer project ("keyId").
 */
public class HouseInfoActivity extends BaseActivity implements View.OnClickListener, HouseInfoIView {
    private View viewBack;
    private TextView actionbarTitle;
    private SmartRefreshLayout rlRefresh;
    private RecyclerView recyclerView;
    private HouseInfoAdapter adapter;
    private HouseInfoPresenter houseInfoPresenter;
    private int keyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_info);
        // A missing "keyId" extra gives -1, which is still sent to the presenter.
        keyId = getIntent().getIntExtra("keyId", -1);
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("房源信息");
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        houseInfoPresenter = new HouseInfoPresenter();
        // The view is attached before the first request is sent.
        houseInfoPresenter.attachView(this);
        houseInfoPresenter.getDetail(keyId);

        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                houseInfoPresenter.getDetail(keyId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    /**
     * A null list (request failed) shows the no-data row, like an empty one.
     */
    @Override
    public void showHouseInfo(List<HouseInfoBean.RetvalueBean> houseInfos) {
        // Each delivery builds a fresh layout manager and adapter instead of updating the old
        // ones, so a refresh replaces the whole list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new HouseInfoAdapter(this, houseInfos);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh indicator started by a pull gesture.
        rlRefresh.finishRefresh();
    }
}
