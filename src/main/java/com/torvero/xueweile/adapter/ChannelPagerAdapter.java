/*
 * Pages a list of ChannelListFragment, one per page, with tab titles taken from a parallel Channel
 * list.
 */
package com.torvero.xueweile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torvero.xueweile.bean.Channel;
import com.torvero.xueweile.ui.fragment.ChannelListFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private List<ChannelListFragment> mFragments;
    private List<Channel> mChannels;

    public ChannelPagerAdapter(List<ChannelListFragment> fragments, List<Channel> channels, FragmentManager fm) {
        super(fm);
        // Null lists become empty, so getCount returns 0 instead of failing.
        this.mFragments = fragments == null ? new ArrayList<ChannelListFragment>() : fragments;
        this.mChannels = channels == null ? new ArrayList<Channel>() : channels;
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
        // Titles are read by the same index as fragments, so channels must be at least as long as
        // fragments.
        return mChannels.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be dropped and recreated on notifyDataSetChanged, so
        // replaced channel lists show up.
        return POSITION_NONE;
    }
}
