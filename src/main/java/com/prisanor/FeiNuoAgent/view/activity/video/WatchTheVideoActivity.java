/*
 * Plays the videos passed in from the list screen in a full-screen pager, starting at the video
 * that was tapped. getIntentData must run before assignViews, because it fills the list, the start
 * index and the route array that assignViews uses. Each route becomes one VideoPlayFrament with
 * its cover image, and the caption follows the selected page. Rotation switches between a
 * landscape full-screen mode without the title bar and a portrait mode that shows it.
 */
package com.prisanor.FeiNuoAgent.view.activity.video;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.video.BusinessPagerAdapter;
import com.prisanor.FeiNuoAgent.request.entity.Selectvideo;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.fragment.video.VideoPlayFrament;
import com.prisanor.FeiNuoAgent.widget.XCRoundRectImageView;
import com.melbenia.utils.view.WindowUtil;

import java.util.ArrayList;

/**
 * 观看视频
 */

public class WatchTheVideoActivity extends HomeBaseActivity implements View.OnClickListener {
    private XCRoundRectImageView mLogo;
    private TextView mTvName;
    private TextView mTvContent;
    private LinearLayout mLlTitle;
    private ArrayList<Selectvideo.ListBean> picTotalAddress; //视频列表
    private int picSubscript;                                //当前视频下标
    /**
     * Starts empty, so a missing or empty list creates no fragments.
     */
    private String[] uris = new String[0];
    private ImageView mIvClose;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//取消全屏设定
        setContentView(R.layout.activity_watch_the_video_gp);
        WindowUtil.fullScreen(this);
        getIntentData();
        assignViews();
    }

    private void getIntentData() {
        picTotalAddress = (ArrayList<Selectvideo.ListBean>) getIntent().getSerializableExtra("watchthevideoactivity_videos");
        // -1 means no position was passed, and both setCurrentItem calls skip it.
        picSubscript = (int) getIntent().getIntExtra("video_subscript", -1);
        if (picTotalAddress != null && picTotalAddress.size() > 0) {
            uris = new String[picTotalAddress.size()];
            for (int i = 0; i < picTotalAddress.size(); i++) {
                uris[i] = picTotalAddress.get(i).getRoute();
            }
        }
    }

    private void assignViews() {
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        // The caption is set here because the page-change listener is added only after the first
        // page is chosen, so it does not fire for that page.
        if (picSubscript != -1) {
            mViewPager.setCurrentItem(picSubscript);
            mTvContent.setText(picTotalAddress.get(picSubscript).getTitle());
        }
        for (int y = 0; y < uris.length; y++) {
            String name = uris[y];
            // The cover image comes from the same index as the route, since uris was filled from
            // picTotalAddress in the same order.
            String img=picTotalAddress.get(y).getImg();
            VideoPlayFrament fragment = new VideoPlayFrament(name,img);
            mFragments.add(fragment);
        }
        BusinessPagerAdapter pagerAdapter = new BusinessPagerAdapter(getSupportFragmentManager(), uris, mFragments);
        // ViewPager treats a limit below 1 as 1, so the pages next to the current one stay loaded.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(pagerAdapter);
        if (picSubscript != -1) {
            mViewPager.setCurrentItem(picSubscript);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the caption in step with the page the user swipes to.
                mTvContent.setText(picTotalAddress.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = newConfig.orientation;
        // In portrait the full-screen flag is cleared while the layout still extends behind the
        // status bar, and the title bar is shown; in landscape the window goes full screen and the
        // title bar is hidden.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            //取消状态栏全屏
            WindowUtil.cancelFullScreen(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            mLlTitle.setVisibility(View.VISIBLE);
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mLlTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
