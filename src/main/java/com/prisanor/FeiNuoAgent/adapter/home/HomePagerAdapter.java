/*
 * Feeds a ViewPager the fragments given at construction. Each page position maps to the same index
 * in the list.
 */
package com.prisanor.FeiNuoAgent.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager for the MainActivity tabs (首页, 活动, 客户, 更多).
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference and read on every call. getCount takes its size each time, so the list
     * must not be null.
     */
    private ArrayList<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
