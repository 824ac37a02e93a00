/*
 * Pairs a list of fragments with a parallel array of titles for a ViewPager, both indexed by page
 * position.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager for the ranking tabs (本周, 本月, 年度).
 */
public class RankingListFragmentAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private List<Fragment> mFragments;

    public RankingListFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount comes from mFragments, so mTitles needs at least as many entries. For example,
        // three fragments with two titles throws ArrayIndexOutOfBoundsException at position 2.
        return mTitles[position];
    }
}
