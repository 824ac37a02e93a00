/*
 * Serves fragment i and title i for page i. The page count comes from the fragment list, so the
 * titles array must be at least as long, or getPageTitle throws.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager for the customer-detail tabs (项目信息, 项目跟进, 行程信息, 保险信息); titles and fragments share one order.
 */
public class ProjectFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Titles match mFragments index for index.
     */
    private String[] mTitles;
    private List<Fragment> mFragments;

    public ProjectFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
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
        return mTitles[position];
    }
}
