/*
 * Hosts the meeting hub: a pager with sliding turned off holds two fragments, and it changes page
 * only through the bottom tab texts. selectTab keeps the tab colors in step with the current page.
 * The publish tab is shown and wired only when the stored "userType" is 1; otherwise it is hidden
 * and gets no listener. onCreate builds the fragment list, binds it through ActViewPagerAdapter
 * and then selects page 0.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActViewPagerAdapter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.fragment.IntroCustomerFragment;
import com.prisanor.FeiNuoAgent.view.fragment.IntroMeetingFragment;
import com.prisanor.FeiNuoAgent.view.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 推介会: bottom tabs for the meeting list (page 0) and the signed-up customers (page 1); user type 1
 * also gets the entry that publishes a meeting.
 */
public class IntroMainActivity extends BaseActivity implements View.OnClickListener {
    private ViewPagerSlide vpContent;
    private TextView tvTabMeeting;
    private TextView tvTabPublish;
    private TextView tvTabCustomer;
    private List<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_act_intro_main);
        vpContent = (ViewPagerSlide) findViewById(R.id.vp_content);
        // With sliding off, the page changes only through selectTab, so the tab colors cannot
        // drift away from the page on screen.
        vpContent.setSlide(false);
        tvTabMeeting = (TextView) findViewById(R.id.tv_tab_meeting);
        tvTabPublish = (TextView) findViewById(R.id.tv_tab_publish);
        tvTabCustomer = (TextView) findViewById(R.id.tv_tab_customer);
        tvTabMeeting.setOnClickListener(this);
        tvTabCustomer.setOnClickListener(this);
        // Publishing is for user type 1 only, like the publish log in the meeting list.
        if (SpUtil.getInstance(this).getInt("userType", -1) == 1) {
            tvTabPublish.setVisibility(View.VISIBLE);
            tvTabPublish.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    startActivity(new Intent(IntroMainActivity.this, IntroPublishMeetingActivity.class));
                }
            });
        } else {
            tvTabPublish.setVisibility(View.GONE);
        }

        mFragments = new ArrayList<>();
        mFragments.add(IntroMeetingFragment.getInstance("", ""));
        mFragments.add(IntroCustomerFragment.getInstance("", ""));
        vpContent.setAdapter(new ActViewPagerAdapter(getSupportFragmentManager(), mFragments));
        // A limit equal to the fragment count (2) keeps both pages alive, so switching tabs does
        // not rebuild the other fragment.
        vpContent.setOffscreenPageLimit(mFragments.size());
        // Selecting page 0 here both shows the meeting list and paints its tab in the selected
        // color.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        // Only the meeting and customer tabs come here; the publish tab has its own listener.
        switch (v.getId()) {
            case R.id.tv_tab_meeting:
                selectTab(0);
                break;
            case R.id.tv_tab_customer:
                selectTab(1);
                break;
        }
    }

    /**
     * The first color marks the tab of the given position and the second color marks the other
     * tab; for example, selectTab(1) moves the pager to the customer page, gives tvTabCustomer the
     * first color and gives tvTabMeeting the second.
     */
    private void selectTab(int position) {
        vpContent.setCurrentItem(position);
        tvTabMeeting.setTextColor(Color.parseColor(position == 0 ? "#D90036" : "#6D6D6D"));
        tvTabCustomer.setTextColor(Color.parseColor(position == 1 ? "#D90036" : "#6D6D6D"));
    }
}
