/*
 * Shows a paged list of tastings for the current user and returns the one picked to the calling
 * screen. The presenter's appselecttaseing callback turns each Tasting into a TastingInfoBean and
 * adds it to tastingInfoBeans. The adapter is built on that same list, so the selected adapter
 * index points straight into it. Pull-to-refresh resets the page to 1 and reloads. Load-more
 * requests the current page, which advances only after a non-empty page arrives. The confirm
 * button finishes with result code 321, carrying extra "type" 1 and the chosen bean.
 */
package com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment.SelectTastingSecondaryAdapter;
import com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment.SelectTasttingAdapter;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.TastingContract;
import com.prisanor.FeiNuoAgent.request.entity.PackageInfo;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.request.entity.Tasting;
import com.prisanor.FeiNuoAgent.request.presenter.TastingPresenter;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 * 选择品鉴会
 */
public class SelectTastingActivity extends HomeBaseActivity implements View.OnClickListener, TastingContract.View {
    private TextView mTvTitle, mTvRight;
    private ImageView mIvBack;
    TastingPresenter addressPresenter;
    private SelectTasttingAdapter announcementAdapter;
    private RecyclerView mRv;
    /**
     * Next page number to request; reset to 1 by refresh and raised by one after each non-empty
     * response, so load-more after an empty page asks for the same page again.
     */
    private int page = 1;
    private List<TastingInfoBean> tastingInfoBeans;
    private SmartRefreshLayout rlRefresh;
    /**
     * Never assigned here; the choice is read from the adapter's selected index instead.
     */
    private TastingInfoBean currentlySelected;
    private ImageView mIv;
    private TextView mTv;
    private RelativeLayout rlEmpty;

    /**
     * The list must exist before setListe hands it to the adapter, and the refresh and empty views
     * must be found before the first request can call back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tasting);
        //初始化数据列表
        getdata();
        //初始化视图
        assignViews();
        //设置监听
        setListe();
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);

        rlEmpty.setVisibility(View.GONE);

        addressPresenter = new TastingPresenter(this, this);
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                addressPresenter.appselecttaseing(HomeRequestField.getUserId(getContext()), page);
            }
        });
        // The first load runs before the load-more listener is attached; it uses page 1.
        addressPresenter.appselecttaseing(HomeRequestField.getUserId(getContext()), page);
        rlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page is not changed here; appselecttaseing advances it once data arrives, so
                // page 1 giving 10 items makes this call ask for page 2.
                addressPresenter.appselecttaseing(HomeRequestField.getUserId(getContext()), page);
            }
        });

    }

    /**
     * 初始化数据列表
     *
     */
    private void getdata() {
        // Shared with the adapter; later callbacks change it in place instead of replacing it, so
        // the adapter keeps seeing the current data.
        tastingInfoBeans = new ArrayList<>();

    }

    /**
     * 初始化视图
     *
     */
    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("选择品鉴会");
        mRv = (RecyclerView) findViewById(R.id.rv);

        Button mBtn = (Button) findViewById(R.id.btn);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (announcementAdapter != null) {
                    // -1 means no row is selected yet, so the user gets a prompt instead of a
                    // result.
                    if (announcementAdapter.getSelected() != -1) {
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        // The adapter index is used on tastingInfoBeans, which works because the
                        // adapter was built on that same list.
                        intent.putExtra("tastingInfoBean", (Serializable) tastingInfoBeans.get(announcementAdapter.getSelected()));
                        setResult(321, intent);
                        finish();
                    } else {
                        ToastUtils.show("请选择品鉴会");
                    }
                }
            }
        });
    }

    /**
     * 设置监听
     *
     */
    private void setListe() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        announcementAdapter = new SelectTasttingAdapter(R.layout.item_tasting_secondary, tastingInfoBeans);
        mRv.setAdapter(announcementAdapter);
        announcementAdapter.setCommodityTypeAdapterI(new SelectTastingSecondaryAdapter.CommodityTypeAdapterI() {
            @Override
            public void selectedItem(int commodityPosition) {
                // Only logs the tapped position; the selection itself is kept inside the adapter.
                LoggerUtil.i(commodityPosition + "");
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void appselecttaseing(List<Tasting> list) {
        if (list != null) {
            rlEmpty.setVisibility(View.GONE);
            // Page 1 means a first load or a refresh, so the old rows are dropped and replaced
            // rather than added to.
            if (page == 1) {
                tastingInfoBeans.clear();
            }
            for (Tasting tasting : list) {
                tastingInfoBeans.add(new TastingInfoBean(tasting.getName(), tasting.getId(),
                        tasting.getContent(), tasting.getBegintime(), tasting.getEndtime()));
            }
            announcementAdapter.notifyDataSetChanged();

            if (list.size() > 0) {
                page++;
            }
        }
        // Also reached when the list is null, so a failed first load shows the empty view. A
        // network state of 0 shows the load-failure image and text; any other state shows the
        // no-content ones.
        if (tastingInfoBeans.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            } else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }


        // Both spinners are stopped on every response, because the same callback serves refresh
        // and load-more.
        if (rlRefresh != null) {
            rlRefresh.finishRefresh();
            rlRefresh.finishLoadMore();
        }
    }

    /**
     * The remaining contract callbacks have empty bodies here; this screen only uses the list
     * callback.
     */
    @Override
    public void appselecttaseingstatus(List<Tasting> list) {

    }

    @Override
    public void selecttaseingstatus(boolean b, String s) {

    }

    @Override
    public void selecttaseingcombo(List<PackageInfo> info) {

    }

    @Override
    public void saveorder(PlaceAnOrder placeAnOrder) {

    }
}
