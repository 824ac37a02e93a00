/*
 * Lists training items page by page and lets the user narrow them by label through
 * ScreeningTrainingActivity. Every list request goes through
 * TrainingPresenter.get_train_label_list with the current ids, typs and page. The presenter
 * answers through the get_train_label_list callback, which fills trainingBeans (the list the
 * adapter displays) and advances page. The filter text asks the presenter for labels, and its
 * get_train_label callback opens the screening screen for a result. onActivityResult then stores
 * the returned filters and reloads from page 1, while tapping an item opens the video player or
 * the rich-text detail screen depending on the item's video flag.
 */
package com.prisanor.FeiNuoAgent.view.activity.training;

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
import com.prisanor.FeiNuoAgent.adapter.training.TrainingAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.bean.training.TrainingBean;
import com.prisanor.FeiNuoAgent.request.contract.TrainingContract;
import com.prisanor.FeiNuoAgent.request.entity.Selectvideo;
import com.prisanor.FeiNuoAgent.request.entity.Training;
import com.prisanor.FeiNuoAgent.request.entity.TrainingLabel;
import com.prisanor.FeiNuoAgent.request.presenter.TrainingPresenter;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.DynamicDetailsActivity;
import com.prisanor.FeiNuoAgent.view.activity.video.WatchTheVideoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class TrainingActivity extends HomeBaseActivity implements View.OnClickListener, TrainingContract.View {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RecyclerView mRv;
    private List<TrainingBean> trainingBeans;
    private TrainingAdapter trainingAdapter;
    private TrainingPresenter trainingPresenter;
    /**
     * Page number of the next request. It starts at 1, is advanced after each non-empty response,
     * and is reset to 1 on pull-to-refresh or a new filter, which makes the next response replace
     * the list rather than append to it.
     */
    private int page = 1;
    /**
     * Filter strings returned by the screening screen, sent unchanged with every list request,
     * including refresh and load-more.
     */
    private String ids = "";
    private String typs = "";
    /**
     * Used both as the request code for the screening screen and as the result code it must
     * return; ScreeningTrainingActivity returns 111 from its done button.
     */
    public static final int TRAINING_SYNTONY = 111;
    private SmartRefreshLayout rlRefresh;
    private ImageView mIv;
    private TextView mTv;
    private RelativeLayout rlEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        // getdata must run before setListe and the refresh listeners, since it creates the bean
        // list the adapter wraps and the presenter the listeners call.
        getdata();
        assignTilieViews();
        assignViews();
        setListe();
        rlRefresh.setOnRefreshListener((OnRefreshListener) layout -> {
            page = 1;
            trainingPresenter.get_train_label_list(ids, typs, page);
        });
        // Load-more sends the current page, which the previous callback has already advanced to
        // the next unfetched page.
        rlRefresh.setOnLoadMoreListener((OnLoadMoreListener) layout ->
                trainingPresenter.get_train_label_list(ids, typs, page));
        trainingPresenter.get_train_label_list(ids, typs, page);
    }

    private void assignTilieViews() {
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mTvRight.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("培训");
        mTvRight.setText("筛选");
        rlRefresh = findViewById(R.id.rlRefresh);
        rlEmpty = findViewById(R.id.rl_empty);
        mIv = findViewById(R.id.iv);
        mTv = findViewById(R.id.tv);
        rlEmpty.setVisibility(View.GONE);
    }

    private void getdata() {
        trainingPresenter = new TrainingPresenter(this, this);
        trainingBeans = new ArrayList<>();
    }

    private void assignViews() {
        mRv = findViewById(R.id.rv);

    }

    private void setListe() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        trainingAdapter = new TrainingAdapter(this, trainingBeans, R.layout.item_training);
        mRv.setAdapter(trainingAdapter);
        // Child clicks on R.id.root and plain item clicks lead to the same navigation.
        trainingAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            // The tap is ignored whenever isFastClick() returns true.
            if (FastClickUtil.isFastClick())
                return;
            switch (view.getId()) {
                case R.id.root:
                    if (trainingBeans.get(position).isIsvideo()) {
                        ArrayList<Selectvideo.ListBean> list = new ArrayList<>();
                        // The player gets a one-item list built from the row's icon, its rich-text
                        // field as the video address and its title, and starts at index 0.
                        list.add(new Selectvideo.ListBean(trainingBeans.get(position).getIcoUri(), trainingBeans.get(position).getRichText(), 0, "", -1, trainingBeans.get(position).getTitle()));
                        LoggerUtil.i("视频地址：" + trainingBeans.get(position).getRichText());
                        Intent intent = new Intent(TrainingActivity.this, WatchTheVideoActivity.class);
                        intent.putExtra("watchthevideoactivity_videos", list);
                        intent.putExtra("video_subscript", 0);
                        startActivity(intent);
                    } else {
                        // Non-video rows pass only their rich text to the detail screen, and the
                        // other bean fields are null.
                        ProjectDynamicBean projectDynamicBean = new ProjectDynamicBean(null, null, null, trainingBeans.get(position).getRichText());
                        LoggerUtil.i("富文本：" + trainingBeans.get(position).getRichText());
                        Intent intent = new Intent(TrainingActivity.this, DynamicDetailsActivity.class);
                        intent.putExtra("projectDynamicBean", projectDynamicBean);
                        intent.putExtra("page", "培训");
                        startActivity(intent);
                    }
                    break;

            }
        });
        trainingAdapter.setOnItemClickListener1(position -> {
            if (FastClickUtil.isFastClick())
                return;
            if (trainingBeans.get(position).isIsvideo()) {
                ArrayList<Selectvideo.ListBean> list = new ArrayList<>();
                list.add(new Selectvideo.ListBean(trainingBeans.get(position).getIcoUri(), trainingBeans.get(position).getRichText(), 0, "", -1, trainingBeans.get(position).getTitle()));
                LoggerUtil.i("视频地址：" + trainingBeans.get(position).getRichText());
                Intent intent = new Intent(TrainingActivity.this, WatchTheVideoActivity.class);
                intent.putExtra("watchthevideoactivity_videos", list);
                intent.putExtra("video_subscript", 0);
                startActivity(intent);
            } else {
                ProjectDynamicBean projectDynamicBean = new ProjectDynamicBean(null, null, null, trainingBeans.get(position).getRichText());
                LoggerUtil.i("富文本：" + trainingBeans.get(position).getRichText());
                Intent intent = new Intent(TrainingActivity.this, DynamicDetailsActivity.class);
                intent.putExtra("projectDynamicBean", projectDynamicBean);
                intent.putExtra("page", "培训");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Only requests the labels; the screening screen opens in get_train_label once
                // they arrive.
                trainingPresenter.get_train_label();
        }
    }

    @Override
    public void get_train_label_list(Training msg) {
        // Page 1 replaces the list and later pages append to it. An empty page 1 clears the rows;
        // any other empty or null response leaves the existing rows untouched.
        if (msg != null && msg.getList().size() > 0) {
            rlEmpty.setVisibility(View.GONE);
            if (page == 1)
                trainingBeans.clear();
            for (Training.ListBean bean : msg.getList()) {
                // Tags are pname followed by the label split on commas, with pname skipped when
                // empty: pname "P" and label "a,b" give ["P","a","b"], while an empty pname gives
                // ["a","b"]. The boolean argument is true for every type other than 1.
                trainingBeans.add(new TrainingBean(bean.getId(), bean.getCover(), bean.getTitled(), bean.getTitle(), ((bean.getPname().equals("") ? "" : (bean.getPname() + ",")) + bean.getLabel()).split(","), bean.getType() != 1, bean.getContent()));
            }
            trainingAdapter.notifyDataSetChanged();
            if (msg.getList().size() > 0)
                page += 1;
        } else if (msg != null && page == 1) {
            trainingBeans.clear();
            trainingAdapter.notifyDataSetChanged();
        }
        // With no rows left, the empty view chooses between a load-error message and a no-data
        // message by network state.
        if (trainingBeans.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            // 0: no network connection
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            } else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }
        // Both indicators are finished because this callback serves refresh, load-more, and the
        // initial and filtered loads alike.
        rlRefresh.finishLoadMore();
        rlRefresh.finishRefresh();
    }

    @Override
    public void get_train_label(List<TrainingLabel> msg) {
        // A null label list opens nothing.
        if (msg != null) {
            Intent intent = new Intent(this, ScreeningTrainingActivity.class);
            // Cast to ArrayList so the list travels as a Serializable extra;
            // ScreeningTrainingActivity reads it back with the same cast.
            intent.putExtra("trainingLabels", (ArrayList) msg);
            startActivityForResult(intent, TRAINING_SYNTONY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. The screening back button finishes without a result, so the
        // code is RESULT_CANCELED and the current filters and list stay.
        if (resultCode == TRAINING_SYNTONY) {
            try {
                // The fields keep the extras as returned, null included, and only this request
                // replaces null with an empty string. A null data intent throws before either
                // field changes, and the exception is only printed.
                ids = data.getStringExtra("ids");
                typs = data.getStringExtra("typs");
                page = 1;
                trainingPresenter.get_train_label_list(ids == null ? "" : ids, typs == null ? "" : typs, page);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
