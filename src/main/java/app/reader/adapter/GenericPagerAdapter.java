/*
 * Generic fragment state pager. Pages of any BaseFragment subtype come from fragments, titles come
 * from channels at the same index, and null lists become empty ones.
 */
package app.reader.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import channel.ChannelInfo;
import app.mvp.BaseFragment;

public final class GenericPagerAdapter<T extends BaseFragment> extends FragmentStatePagerAdapter {

    public List<T> fragments;

    public List<ChannelInfo> channels;

    public GenericPagerAdapter(List<T> fragments, List<ChannelInfo> channels, FragmentManager fragmentManager) {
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
        // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and recreate
        // all pages.
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Only fragments sets the count, so channels must be at least as long as fragments or this
        // index throws.
        return this.channels.get(i).title;
    }
}
