/*
 * Hosts the message screen as a ViewPager linked to a TabLayout whose tabs depend on the user
 * type. onCreate registers a receiver for the radio_front_page_news broadcast, then builds the
 * views. The receiver depends on vpAdapter and on the position field that assignViews wires up.
 * User type 1 gets two tabs and opens on the page given by the currentItem extra. Other users get
 * one tab. A broadcast with key 0 refreshes the adapter's message fragment when the tracked page
 * is the message page.
 */
package com.prisanor.FeiNuoAgent.view.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.home.MessagePagerAdapter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.widget.MessageTabLayout;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

/**
 * 我的消息，跟随角色改
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout mToolbarTab;
    private ViewPager mMainVpContainer;
    private TextView mTvRight;
    private ImageView mIvBack;
    String[] tabs;
    private MessagePagerAdapter vpAdapter;
    private BroadcastReceivers broadcastReceivers;

    /**
     * Holds the index last reported by the tab-selection callback. It starts at 0, the first page.
     */
    public int position=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        broadcastReceivers=new BroadcastReceivers();
        registerReceiver(broadcastReceivers,new IntentFilter("radio_front_page_news"));

        assignViews();
    }

    private void assignViews() {
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvRight = findViewById(R.id.tv_right);
        View view=findViewById(R.id.line);
        mToolbarTab = (TabLayout) findViewById(R.id.toolbar_tab);
        mMainVpContainer = (ViewPager) findViewById(R.id.main_vp_container);

        if (HomeRequestField.getUserType(MessageActivity.this) == 1) {//如果是首长权限

            // Only the type-1 branch reads this extra, and a missing extra gives 0.
            currentItem=getIntent().getIntExtra("currentItem",0);

            tabs =new String[]{"公告","消息"};
            MessageTabLayout.addView(MessageActivity.this,mToolbarTab,tabs[0]);
            MessageTabLayout.addView(MessageActivity.this,mToolbarTab,tabs[1]);

            view.setVisibility(View.VISIBLE);
        } else {//如果是业务经理与城市经理
            tabs =new String[]{"消息"};
            MessageTabLayout.addView(MessageActivity.this,mToolbarTab,tabs[0]);

            view.setVisibility(View.GONE);
        }

        vpAdapter = new MessagePagerAdapter(getSupportFragmentManager(), this,tabs);
        mMainVpContainer.setAdapter(vpAdapter);
        mMainVpContainer.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(mToolbarTab));

        MessageTabLayout.setTabSelectedsStyle(MessageActivity.this, mToolbarTab, mMainVpContainer, new MessageTabLayout.ITabLayout() {
            @Override
            public void getPosition(int position) {
                MessageActivity.this.position=position;
                LoggerUtil.i("当前页面"+position);
            }
        });

        //默认显示的页面
        mMainVpContainer.setCurrentItem(currentItem);


    }

    class BroadcastReceivers extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LoggerUtil.i("收到广播");
            // A missing key extra reads as 0, so a broadcast without it is handled like key 0. Any
            // other key does nothing.
            int key=intent.getIntExtra("key",0);
            if(key==0){
                if (HomeRequestField.getUserType(MessageActivity.this) == 1) {
                    // For type 1 the 消息 tab is page 1. The refresh only runs if the tracked
                    // position is already 1.
                    mMainVpContainer.setCurrentItem(1);
                    if(position==1){
                        vpAdapter.getMessageFragment().theRefresh();
                    }
                }else {
                    // Other users have only page 0, so the refresh runs when the tracked position
                    // is 0.
                    if(position==0){
                        vpAdapter.getMessageFragment().theRefresh();
                    }
                }
            }

        }
    }

    /**
     * assignViews reads this field even though it is declared here. Field initializers run before
     * onCreate, so it is 0 unless the type-1 branch replaces it.
     */
    private int currentItem=0;

    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtil reports as fast are dropped. Only the back button is handled,
        // and it closes the activity.
        if (!FastClickUtil.isFastClick()) {//如果不是快速点击
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
            }
        }
    }
}
