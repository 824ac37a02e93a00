/*
 * Shows a paged list of project trend entries with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped entry. onCreate builds the list and adapter, wires the refresh
 * gestures and requests page 1 through ProjectDetailsPresenter, using the project id from
 * HomeRequestField. selecttrends turns each received entry into a ProjectDynamicBean, appends it
 * to projectDynamicBeans, advances page and shows or hides the empty-state panel. The fields page
 * and projectDynamicBeans are shared by the refresh listeners, the result handler and the item
 * click handler.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ProjectDynamicListAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.entity.Selecttrends;
import com.prisanor.FeiNuoAgent.request.presenter.ProjectDetailsPresenter;
import com.prisanor.FeiNuoAgent.view.ProjectDetailsBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 * 项目动态
 */

public class ProjectDynamicActivity extends ProjectDetailsBase implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private RecyclerView mRvProjectDynamic;//项目动态
    /**
     * Backing rows for the list. The adapter is built on this list, the item click handler indexes
     * it by position, and selecttrends clears it on page 1 and appends to it otherwise.
     */
    private List<ProjectDynamicBean> projectDynamicBeans;
    private ProjectDynamicListAdapter projectDynamicAdapter;

    private ProjectDetailsPresenter projectDetailsPresenter;

    /**
     * Next page to request, starting at 1. Pull-to-refresh resets it to 1 and only a non-empty
     * result advances it, so a load-more after an empty page asks for the same page again.
     */
    private int page = 1;
    private SmartRefreshLayout rlRefresh;

    /**
     * Empty-state panel. mIv and mTv inside it get either a load-failure or a no-data icon and
     * text when the list ends up empty.
     */
    private RelativeLayout rlEmpty;
    private ImageView mIv;
    private TextView mTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_dynamic);
        projectDetailsPresenter = new ProjectDetailsPresenter(this, this);
        // getdata must run before setListe, which hands projectDynamicBeans to the adapter.
        // assignViews must also run before setListe, which needs mRvProjectDynamic.
        getdata();
        assignViews();
        setListe();
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        rlEmpty.setVisibility(View.GONE);
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes selecttrends clear the old rows before adding the new
                // result.
                page = 1;
                projectDetailsPresenter.selecttrends(HomeRequestField.getProjectId(ProjectDynamicActivity.this), 2, page);
            }
        });
        rlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page already points one past the last non-empty page; for example, after pages 1
                // and 2 each returned entries it is 3.
                projectDetailsPresenter.selecttrends(HomeRequestField.getProjectId(ProjectDynamicActivity.this), 2, page);
            }
        });
        // Issued only after rlRefresh, rlEmpty, mIv and mTv are looked up, since selecttrends uses
        // all of them.
        projectDetailsPresenter.selecttrends(HomeRequestField.getProjectId(this), 2, page);
    }

    @Override
    public void selecttrends(Selecttrends selecttrends) {
        // A null result leaves the rows and page untouched; only the empty-state check and the
        // indicator stops below still run.
        if (selecttrends != null) {
            rlEmpty.setVisibility(View.GONE);
            if (page == 1)
                projectDynamicBeans.clear();
            for (Selecttrends.ListBean listBean :
                    selecttrends.getList()) {
                projectDynamicBeans.add(new ProjectDynamicBean(listBean.getFthProjectTrends().getImg(), null, listBean.getFthProjectTrends().getTitle(), listBean.getFthProjectTrends().getContent()));
            }
            projectDynamicAdapter.notifyDataSetChanged();
            // Example: page is 1, a result of 10 entries replaces the rows and page becomes 2; a
            // later result of 0 entries adds nothing and page stays 2.
            if (selecttrends.getList().size() > 0)
                page++;
        }
        // The panel is shown only when no rows remain after this result. A getNetworkState value
        // of 0 selects the load-failure icon and text; any other value selects the no-data ones.
        if (projectDynamicBeans.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            } else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }
        // Both indicators are stopped because this one handler serves the first load, refresh and
        // load-more.
        rlRefresh.finishLoadMore();
        rlRefresh.finishRefresh();
    }

    private void getdata() {
        projectDynamicBeans = new ArrayList<>();
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("项目动态");
        mIvBack.setOnClickListener(this);

        mRvProjectDynamic = (RecyclerView) findViewById(R.id.rv_project_dynamic);
    }

    private void setListe() {
        mRvProjectDynamic.setLayoutManager(new LinearLayoutManager(this));
        projectDynamicAdapter = new ProjectDynamicListAdapter(this, projectDynamicBeans, R.layout.item_project_dynamic_list);
        mRvProjectDynamic.setAdapter(projectDynamicAdapter);
        projectDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.root:
                        Intent intent = new Intent(ProjectDynamicActivity.this, DynamicDetailsActivity.class);
                        // The cast selects the Serializable overload of putExtra; the row reaches
                        // DynamicDetailsActivity under the key projectDynamicBean.
                        intent.putExtra("projectDynamicBean", (Serializable) projectDynamicBeans.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
