/*
 * Pages one LocalDocSubAboveQFragment per position in a view pager, with the tab title taken from
 * the ChannelInfo at the same index. The page count comes from the fragment list alone, so the
 * channel list must be at least as long as it.
 */
package com.veltatec.tyelib.reader.ui.fragment.aboveQ;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalDocAboveQPagerAdapter extends FragmentStatePagerAdapter {
    private List<LocalDocSubAboveQFragment> mFragments;
    private List<ChannelInfo> mChannels;

    public LocalDocAboveQPagerAdapter(List<LocalDocSubAboveQFragment> fragments, List<ChannelInfo> channels, FragmentManager fm) {
        super(fm);
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        mFragments = fragments != null ? fragments : new ArrayList<>();
        mChannels = channels != null ? channels : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes FragmentStatePagerAdapter treat every page as removed on
        // notifyDataSetChanged, so all pages are rebuilt from the current lists.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position is bounded only by mFragments.size(); with 3 fragments and 2 channels, asking
        // for the title of position 2 throws IndexOutOfBoundsException.
        return mChannels.get(position).title;
    }
}
