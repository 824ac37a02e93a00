/*
 * Serves a ViewPager one page per fragment in the given list, looked up by position.
 */
package com.prisanor.FeiNuoAgent.adapter.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager for the video player pages; one fragment per video address.
 */
public class BusinessPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stored from the constructor. The page count and the pages come only from mFragments, never
     * from this array.
     */
    private String[] uris;
    private ArrayList<Fragment> mFragments;

    public BusinessPagerAdapter(FragmentManager fm, String[] uris, ArrayList<Fragment> fragments) {
        super(fm);
        this.uris = uris;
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
}
