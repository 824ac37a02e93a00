/*
 * Promotes a WeChat mini program and lists its browse records. onCreate attaches
 * BrowseRecordPresenter and requests the records; showBrowseRecord stores the result in bean and
 * binds it to the list. The button shares the mini program with a thumbnail, and the rlSmall row
 * opens it directly. Both actions first check the network, that WeChat is installed and that
 * WeChat's supported API level reaches a fixed threshold, showing a toast at the first check that
 * fails. The page path in both carries the stored userId as the uid parameter. Tapping the record
 * row passes the stored bean to BrowsHistoryActivity.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.RecordAdapter;
import com.prisanor.FeiNuoAgent.bean.BrowseRecordBean;
import com.prisanor.FeiNuoAgent.iView.me.BrowseRecordIview;
import com.prisanor.FeiNuoAgent.presenter.me.BrowseRecordPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.wxapi.WeChatApplet;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * Description:拓客小程序
 */

public class TuokeAppletActivity extends BaseActivity implements View.OnClickListener, BrowseRecordIview {

    private View view_back_icon;
    private TextView actionbar_title;
    private RelativeLayout rlSmall;
    private Button btn;
    private LinearLayout llRecord;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;
    private BrowseRecordPresenter browseRecordPresenter;
    /**
     * Stays null until the presenter calls showBrowseRecord.
     */
    private BrowseRecordBean.RetvalueBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuoke_applet);
        initViews();
        initListeners();
        browseRecordPresenter = new BrowseRecordPresenter();
        browseRecordPresenter.attachView(this);
        // The request is sent only after attachView, so the result can reach showBrowseRecord.
        browseRecordPresenter.getBrowseRecord();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("拓客小程序");

        rlSmall = (RelativeLayout) findViewById(R.id.rlSmall);
        btn = (Button) findViewById(R.id.btn);
        llRecord = (LinearLayout) findViewById(R.id.llRecord);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

    }

    private void initListeners() {
        llRecord.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(TuokeAppletActivity.this, BrowsHistoryActivity.class);
                // If the row is tapped before showBrowseRecord has run, the extra carries null.
                intent.putExtra("bean", bean);
                startActivity(intent);

            }
        });

        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //判断网络是否可用
                if (Mutils.isNetworkAvailable()) {
                    // A fresh IWXAPI is created on every click, using the app id string given
                    // here.
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(TuokeAppletActivity.this, "YOUR_WECHAT_APP_ID");
                    if (!iwxapi.isWXAppInstalled()) {
                        ToastUtils.showToast("您还没有安装微信");
                        return;
                    }

                    //判断当前的微信版本是否支持,openApi
                    if (iwxapi.getWXAppSupportAPI() >=
                            620823808) {
                        // The thumbnail is decoded from a bundled resource. If no userId is
                        // stored, getInt falls back to -1 and the path ends in "uid=-1".
                        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.small_bg_icon);
                        WeChatApplet.share(TuokeAppletActivity.this, thumbBmp, "pages/index/index?uid=" + SpUtil.getInstance(TuokeAppletActivity.this).getInt("userId", -1));
                    } else {
                        ToastUtils.showToast("请您升级到最新的微信版本，当前版本不支持打开小程序");
                    }
                } else {
                    ToastUtils.showToast("请检查您的网络设置");
                }

            }
        });

        rlSmall.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //判断网络是否可用
                if (Mutils.isNetworkAvailable()) {
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(TuokeAppletActivity.this, "YOUR_WECHAT_APP_ID");
                    if (!iwxapi.isWXAppInstalled()) {
                        ToastUtils.showToast("您还没有安装微信");
                        return;
                    }

                    //判断当前的微信版本是否支持,openApi
                    if (iwxapi.getWXAppSupportAPI() >=
                            620823808) {
                        // Opens the mini program by its id at the same page path and uid as the
                        // share button.
                        WeChatApplet.pullUp(TuokeAppletActivity.this, "YOUR_MINI_PROGRAM_ID", "pages/index/index?uid=" +
                                SpUtil.getInstance(TuokeAppletActivity.this).getInt("userId", -1));
                    } else {
                        ToastUtils.showToast("请您升级到最新的微信版本，当前版本不支持打开小程序");
                    }
                } else {
                    ToastUtils.showToast("请检查您的网络设置");
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    /**
     * Each callback replaces bean and installs a new layout manager and adapter, so the list
     * always shows the latest result. The manager is set to vertical orientation.
     */
    @Override
    public void showBrowseRecord(BrowseRecordBean.RetvalueBean retvalue) {
        this.bean = retvalue;
        LinearLayoutManager managerHorizontal = new LinearLayoutManager(this);
        managerHorizontal.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(managerHorizontal);
        adapter = new RecordAdapter(this, retvalue);
        recyclerView.setAdapter(adapter);
    }
}
