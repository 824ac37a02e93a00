/*
 * Lists projects page by page so the user can pick one. ProjectAllListPresenter loads pages
 * through getProjectListSingUp, where true starts over and false appends. It reports back through
 * showProjectList, stopRefresh and notifyAdapter. page holds the next page to fetch and moves on
 * only when a page returns items. Tapping a row's root view returns that project to the caller
 * with result code 322 and closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment.SelectProjectAdapter;
import com.prisanor.FeiNuoAgent.bean.ColonelProjectbean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.ProjectInfoBean;
import com.prisanor.FeiNuoAgent.iView.ProjectAllListIView;
import com.prisanor.FeiNuoAgent.presenter.ProjectAllListPresenter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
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

public class SelectProjectActivity extends BaseActivity implements View.OnClickListener, ProjectAllListIView {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private SelectProjectAdapter announcementAdapter;

    private RecyclerView mRv;
    /**
     * Next page number to request. Pull-to-refresh resets it to 1, and showProjectList increments
     * it after each non-empty page.
     */
    private int page=1;
    /**
     * Backing list handed to the adapter. showProjectList clears it while page is 1 and appends
     * the converted items before notifying the adapter.
     */
    private List<ProjectInfoBean> projectInfoBeans;
    private ProjectAllListPresenter projectAllListPresenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_project);
        // Order matters: getdata creates the list the adapter receives in setListe, and
        // assignViews finds mRv before setListe configures it.
        getdata();
        assignViews();
        setListe();
        rlRefresh=(SmartRefreshLayout)findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout)findViewById(R.id.rl_empty);
        mIv = (ImageView)findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        rlEmpty.setVisibility(View.GONE);

        // The presenter is attached after the refresh and empty views are found, and the first
        // request is sent last, so every view is ready when the callbacks arrive.
        projectAllListPresenter = new ProjectAllListPresenter();
        projectAllListPresenter.attachView(this);

        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes showProjectList clear the old rows when the response
                // arrives.
                page=1;
                projectAllListPresenter.getProjectListSingUp(true, page);
            }
        });

        rlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the current page value, which is already one past the last non-empty
                // page. For example, after a first page of 10 items, page is 2, so this requests
                // page 2.
                projectAllListPresenter.getProjectListSingUp(false, page);
            }
        });

        projectAllListPresenter.getProjectListSingUp(true, page);
    }

    private void getdata() {
        projectInfoBeans=new ArrayList<>();
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("选择项目");
        mRv = (RecyclerView) findViewById(R.id.rv);
    }

    private void setListe() {
        //设置列表初始信息
        mRv.setLayoutManager(new LinearLayoutManager(this));
        announcementAdapter = new SelectProjectAdapter(this, projectInfoBeans, R.layout.item_tasting);
        mRv.setAdapter(announcementAdapter);

        announcementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that FastClickUtil reports as too quick, so a double tap cannot
                // send the result twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.root://点击项目选择项目

                        Intent intent = new Intent(SelectProjectActivity.this, MakeAnAppointmentActivity.class);
                        // position indexes projectInfoBeans directly, which relies on the adapter
                        // showing this list in the same order.
                        intent.putExtra("projectInfoBeans",(Serializable) projectInfoBeans.get(position));
                        // 322 matches MakeAnAppointmentActivity.MarsProject. The chosen
                        // ProjectInfoBean travels in the "projectInfoBeans" extra.
                        setResult(322,intent);
                        finish();

                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Found in onCreate after setListe; showProjectList and stopRefresh use them.
     */
    private SmartRefreshLayout rlRefresh;
    private RelativeLayout rlEmpty;
    private ImageView mIv;
    private TextView mTv;
    @Override
    public void showProjectList(ColonelProjectbean.RetvalueBean data) {
        if(data != null){
            rlEmpty.setVisibility(View.GONE);
            // page stays 1 until a non-empty page arrives, so rows are replaced rather than
            // appended until then.
            if(page==1){
                projectInfoBeans.clear();
            }
            List<ColonelProjectbean.RetvalueBean.ListBean> datalist=data.getList();
            for (ColonelProjectbean.RetvalueBean.ListBean list : datalist) {
                projectInfoBeans.add(new ProjectInfoBean(list.getName(),list.getId()));
            }
            announcementAdapter.notifyDataSetChanged();
            // An empty page leaves page unchanged, so the next load-more asks for the same page
            // again.
            if(data.getList().size()>0){
                page++;
            }
        }
        // Runs even when data is null, so a first load that fails and leaves no rows still shows
        // the empty panel. Its icon and text then depend on the network state.
        if(projectInfoBeans.size() == 0){
            rlEmpty.setVisibility(View.VISIBLE);
            // network state 0: no connection
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            } else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }
    }

    @Override
    public void stopRefresh() {
        // Guards against a call before onCreate has found the layout. It ends both the refresh and
        // the load-more indicators, since either one may be running.
        if(rlRefresh != null){
            rlRefresh.finishRefresh();
            rlRefresh.finishLoadMore();
        }
    }

    @Override
    public void notifyAdapter() {
        announcementAdapter.notifyDataSetChanged();
    }
}
