/*
 * Feeds a ViewPager with fragments and their tab titles from two parallel lists. The lists are
 * stored as given and read on every call, not copied.
 */
package com.torvero.xueweile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pages with a tab title each; fragment i shows under title i.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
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
        // getCount uses only the fragment list, so mTitles needs at least as many entries as
        // mFragments. Otherwise asking for a later page's title throws IndexOutOfBoundsException.
        return mTitles.get(position);
    }
}
