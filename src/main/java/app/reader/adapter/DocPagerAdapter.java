/*
 * Supplies a ViewPager with DocListFragment pages and takes each page title from the ChannelInfo
 * at the same index. Both lists are kept by reference, and a null list is replaced by an empty
 * one.
 */
package app.reader.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veltatec.tyelib.reader.ui.fragment.DocListFragment;

import java.util.ArrayList;
import java.util.List;

import channel.ChannelInfo;

public final class DocPagerAdapter extends FragmentStatePagerAdapter {

    public List<DocListFragment> fragments;

    public List<ChannelInfo> channels;

    public DocPagerAdapter(List<DocListFragment> fragments, List<ChannelInfo> channels, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        this.channels = channels == null ? new ArrayList<>() : channels;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public final int getItemPosition(Object obj) {
        // POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
        // recreates all fragments after the lists are edited.
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // The page count comes from fragments only, so a channels list shorter than fragments
        // throws IndexOutOfBoundsException here.
        return this.channels.get(i).title;
    }
}
