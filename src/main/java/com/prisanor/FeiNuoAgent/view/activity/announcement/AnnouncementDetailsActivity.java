/*
 * Shows one announcement and keeps the message counters up to date. The announcement comes in as
 * the "announcementDetails" intent extra and fills the title, time and content fields at once.
 * Pull-to-refresh reloads it from AnnouncementPresenter by the "id" extra, and getidnotice rebinds
 * the fields or shows the empty view. A BindingGTPresenter asks for the badge, announcement and
 * new-message counts on creation, and for the badge count again on destroy. Each count callback
 * turns -1 into 0, ignores other negative values, and stores the result as the app badge or in
 * HomeRequestField.
 */
package com.prisanor.FeiNuoAgent.view.activity.announcement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.iView.message.BindingGTIView;
import com.prisanor.FeiNuoAgent.presenter.message.BindingGTPresenter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.AnnouncementContract;
import com.prisanor.FeiNuoAgent.request.entity.AnnouncementDetails;
import com.prisanor.FeiNuoAgent.request.entity.Anouncment;
import com.prisanor.FeiNuoAgent.request.presenter.AnnouncementPresenter;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melbenia.utils.app.BadgeUtil;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 * 公告详情
 */

public class AnnouncementDetailsActivity extends HomeBaseActivity implements View.OnClickListener, AnnouncementContract.View, BindingGTIView {
    private TextView mTvTitle, mTvRight;
    private ImageView mIvBack;
    private TextView mTvName, mTvTime, mTvContent;
    private AnnouncementDetails announcementDetails;
    /**
     * Id used to reload the announcement on refresh; -1 when the intent has no "id" extra.
     */
    private int id;
    private SmartRefreshLayout rlRefresh;
    private ImageView mIv;
    private TextView mTv;
    private AnnouncementPresenter writeMessagePresenter;
    private RelativeLayout rlEmpty;
    private BindingGTPresenter bindingGTPresenter;

    /**
     * assignTilieViews must run before the refresh listener is set, because it is what finds
     * rlRefresh. assignViews relies on getdata having read the announcement from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);
        writeMessagePresenter = new AnnouncementPresenter(this, this);
        //获取数据
        getdata();

        //初始化视图
        assignTilieViews();

        bindingGTPresenter = new BindingGTPresenter();
        bindingGTPresenter.attachView(this);
        // 获取角标
        bindingGTPresenter.numberOfCornersUpdated();
        // 获取公告
        bindingGTPresenter.numberAnnouncement();
        // 是否有新消息
        bindingGTPresenter.numberGetnewread();

        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                writeMessagePresenter.getidnotice(id);
            }
        });
        rlEmpty.setVisibility(View.GONE);
        //初始化视图
        assignViews();
        //设置监听
        setListe();
    }

    /**
     * 获取数据
     */
    private void getdata() {
        // getdata reads both extras; the announcement object is used as given, with no network
        // call needed for the first display.
        id = getIntent().getIntExtra("id", -1);
        announcementDetails = (AnnouncementDetails) getIntent().getSerializableExtra("announcementDetails");
    }

    /**
     * 初始化 头布局 视图
     */
    private void assignTilieViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mTvTitle.setText("公告详情");
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        rlEmpty.setVisibility(View.GONE);
    }

    /**
     * 初始化视图
     */
    private void assignViews() {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvContent = (TextView) findViewById(R.id.tv_content);

        // Needs a non-null announcementDetails: from the intent on creation, or from getidnotice
        // on refresh.
        mTvName.setText(announcementDetails.getTitle());
        mTvTime.setText(announcementDetails.getAddtime());
        mTvContent.setText(announcementDetails.getContent());
    }

    private void setListe() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getnotice(Anouncment anouncment) {

    }

    @Override
    public void getidnotice(AnnouncementDetails announcementDetails) {
        // A fresh result replaces the stored announcement and rebinds the text fields. A null one
        // shows the load-failure or no-content state, chosen by whether the network state is 0.
        if (announcementDetails != null) {
            rlEmpty.setVisibility(View.GONE);
            this.announcementDetails = announcementDetails;
            assignViews();
            setListe();
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            } else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }
        // Called on both paths so the refresh spinner always stops.
        rlRefresh.finishRefresh();
    }

    @Override
    public void showResult(String json) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 获取角标
        bindingGTPresenter.numberOfCornersUpdated();
    }

    @Override
    public void unreadQuantity(int total) {
        // -1 clears the badge to 0; values below -1 leave it unchanged.
        if (total == -1) {
            BadgeUtil.showBubble(AnnouncementDetailsActivity.this, 0);
        } else if (total >= 0) {
            BadgeUtil.showBubble(AnnouncementDetailsActivity.this, total);
        }
    }

    @Override
    public void numberAnnouncement(int total) {
        // Stored in HomeRequestField, with -1 saved as 0.
        if (total == -1) {
            HomeRequestField.setNumberOfAnnouncements(AnnouncementDetailsActivity.this, 0);
        } else if (total >= 0) {
            HomeRequestField.setNumberOfAnnouncements(AnnouncementDetailsActivity.this, total);
        }
    }

    @Override
    public void numberGetnewread(int total) {
        // Same mapping as the other counters: -1 is saved as 0, and values below -1 are ignored.
        if (total == -1) {
            HomeRequestField.setNumbernumberGetnewread(AnnouncementDetailsActivity.this, 0);
        } else if (total >= 0) {
            HomeRequestField.setNumbernumberGetnewread(AnnouncementDetailsActivity.this, total);
        }
    }
}
