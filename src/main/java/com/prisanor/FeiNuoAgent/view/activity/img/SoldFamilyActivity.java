/*
 * Shows the current project's house types in a single-column list, fed page by page from
 * ProjectDetailsPresenter. onCreate, pull-to-refresh and load-more each call selecthousetype with
 * the project id and the page counter, and the reply is handled by the
 * selecthousetype(Selecthousetype) override. That override keeps page and beans in step: page 1
 * replaces the list, later pages append, and the counter advances only after a page that had rows.
 * Tapping a row's root hands the whole beans list to SoldFamilyVigPicActivity, guarded by
 * MyApplication.pivIsOpen, which the viewer clears when it is destroyed.
 */
package com.prisanor.FeiNuoAgent.view.activity.img;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.SoldFamilyAdapter;
import com.prisanor.FeiNuoAgent.bean.SoldFamilyBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.entity.Selecthousetype;
import com.prisanor.FeiNuoAgent.request.presenter.ProjectDetailsPresenter;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.prisanor.FeiNuoAgent.view.ProjectDetailsBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 * @类描述 ${在售户型}: the current project's house types, 20 per page; a tap opens the big picture.
 */
public class SoldFamilyActivity extends ProjectDetailsBase implements View.OnClickListener {

    /**
     * Backs the adapter directly, so it is changed in place and never reassigned after onCreate;
     * the same list object is also sent whole to the big-picture viewer.
     */
    private ArrayList<SoldFamilyBean> beans;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private RecyclerView mRvList;
    private SoldFamilyAdapter adapter;
    /**
     * Next page to request, starting at 1; pull-to-refresh resets it to 1 and selecthousetype
     * advances it only after a page that had rows.
     */
    private int page = 1;
    private ProjectDetailsPresenter projectDetailsPresenter;
    private SmartRefreshLayout rlRefresh;
    private RelativeLayout rlEmpty;
    private TextView mTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_appreciation);
        projectDetailsPresenter = new ProjectDetailsPresenter(this, this);
        // Must exist before setListe, which gives this list reference to the adapter.
        beans = new ArrayList<SoldFamilyBean>();
        assignViews();
        setListe();
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes the reply count as page 1, so selecthousetype
                // clears the list instead of appending to it.
                page = 1;
                projectDetailsPresenter.selecthousetype(HomeRequestField.getProjectId(SoldFamilyActivity.this), page);
            }
        });
        rlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points at the next page after the last non-empty answer.
                projectDetailsPresenter.selecthousetype(HomeRequestField.getProjectId(SoldFamilyActivity.this), page);
            }
        });
        projectDetailsPresenter.selecthousetype(HomeRequestField.getProjectId(SoldFamilyActivity.this), page);
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("在售户型");
        mIvBack.setOnClickListener(this);
        mRvList = (RecyclerView) findViewById(R.id.rv_sold_family);
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mTv = (TextView) findViewById(R.id.tv);
        // Stays hidden until a reply leaves the list empty.
        rlEmpty.setVisibility(View.GONE);
    }

    private void setListe() {
        // A span count of 1 gives a single column.
        mRvList.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new SoldFamilyAdapter(this, beans, R.layout.item_sold_family);
        mRvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // pivIsOpen is shared across the process: it is set here before the viewer starts
                // and cleared in SoldFamilyVigPicActivity.onDestroy, so further taps are ignored
                // while a viewer is open.
                if (view.getId() == R.id.root && !MyApplication.pivIsOpen) {
                    MyApplication.pivIsOpen = true;
                    Intent intent = new Intent(SoldFamilyActivity.this, SoldFamilyVigPicActivity.class);
                    // The viewer indexes this list with the position below, so the two must
                    // describe the list as it is now.
                    intent.putExtra("look_img_big_two", beans);
                    intent.putExtra("img_big_pic_subscript", position);
                    intent.putExtra("img_big_pic_save", false);
                    // The viewer reads this flag and the next one and passes both to its pager
                    // adapter.
                    intent.putExtra("img_big_pic_local", false);
                    intent.putExtra("img_big_pic_local_capacity", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void selecthousetype(Selecthousetype result) {
        // A null result leaves the list and page unchanged, but the code still goes on to the
        // empty check and the finish calls below.
        if (result != null) {
            rlEmpty.setVisibility(View.GONE);
            // Page 1 replaces the list, later pages are appended.
            if (page == 1) {
                beans.clear();
            }
            for (Selecthousetype.ListBean listBean : result.getList()) {
                beans.add(new SoldFamilyBean(listBean.getImg(), listBean.getName(), listBean.getType(), listBean.getDimension()));
            }
            adapter.notifyDataSetChanged();
            // Example: page 1 returns rows, so page becomes 2. A load-more that returns no rows
            // leaves page at 2, so the next load-more asks for page 2 again.
            if (result.getList().size() > 0) {
                page++;
            }
        }
        // The empty view is shown only when nothing is listed at all, so an empty later page keeps
        // the earlier rows. A network state of 0 shows 加载失败; any other state shows 暂无内容.
        if (beans.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mTv.setText("加载失败");
            } else {
                mTv.setText("暂无内容");
            }
        }
        // Both indicators are stopped whichever gesture started the request, including after a
        // null result, so neither keeps spinning.
        rlRefresh.finishLoadMore();
        rlRefresh.finishRefresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
