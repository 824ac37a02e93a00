/*
 * Sales ranking screen with three tabs, each backed by a RankingListFragment built from the id at
 * the same index. CommonTabLayout and ViewPager are kept in step by two listeners: selecting a tab
 * moves the pager, and swiping the pager moves the tab. All setup happens once in initViews,
 * called from onCreate.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.RankingListFragmentAdapter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.fragment.RankingListFragment;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.view.tablayout.CommonTabLayout;
import telvofen.dcloud.io.basis.view.tablayout.entity.TabEntity;
import telvofen.dcloud.io.basis.view.tablayout.listener.CustomTabEntity;
import telvofen.dcloud.io.basis.view.tablayout.listener.OnTabSelectListener;

/**
 * 销量排行榜
 */
public class RankingListActivity extends BaseActivity implements View.OnClickListener {

    private TextView actionbarTitle;
    private CommonTabLayout mTab;
    private ViewPager mVp;
    private RankingListFragmentAdapter adapter;
    /**
     * After the loop in initViews it holds only the last fragment created; the pager works from
     * the list.
     */
    private RankingListFragment rankingListFragment;
    private List<Fragment> list;
    private View viewBack;
    /**
     * mTitles and mTitlesId are parallel arrays of the same length, so index i gives both the tab
     * title and its fragment id.
     */
    private String[] mTitles = {"本周", "本月", "年度"};
    private String[] mTitlesId = {"1", "2", "3"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_ranking_list);
        initViews();
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("销量排行榜");

        mTab = (CommonTabLayout) findViewById(R.id.ctl_tab);
        mVp = (ViewPager) findViewById(R.id.vp);

        list = new ArrayList<>();

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        for (int i = 0; i < mTitlesId.length; i++) {
            // Fragments are added in id order, so page i always matches tab i.
            rankingListFragment = new RankingListFragment(mTitlesId[i]);
            list.add(rankingListFragment);
        }

        //TabLayout切换
        mTab.setTabData(mTabEntities);
        // Tab 0 matches the ViewPager's default first page.
        mTab.setCurrentTab(0);
        adapter = new RankingListFragmentAdapter(getSupportFragmentManager(), mTitles, list);
        mVp.setAdapter(adapter);
        // The limit equals the page count (3), so all three fragments are kept when switching tabs
        // rather than being rebuilt.
        mVp.setOffscreenPageLimit(list.size());
        //点击标签切换fragment
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Reselecting the current tab does nothing.
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //fragment滑动切换标签
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //切换 Fragment 时 Tab
                mTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this listener.
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }
}
