/*
 * Hosts a ViewPager whose only page is a ChannelFragment for the "doc" channel. initData fills the
 * tab and fragment lists, and initListener hands both to a GenericPagerAdapter, so the pager has
 * no pages unless initData ran first. Main-icon clicks and switch-ins are forwarded to every page.
 */
package com.veltatec.tyelib.reader.ui.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.reader.adapter.GenericPagerAdapter;

import butterknife.Bind;

import channel.ChannelInfo;

import com.veltatec.tyelib.reader.R;

import java.util.ArrayList;

import logging.console.ConsoleLogger;

import mine.ChannelFragment;

import app.mvp.BaseFragment;
import app.mvp.BasePresenter;

public class MineFragment extends BaseFragment {


    @Bind(R.id.vp_content)
    public ViewPager mVpContent;
    public ArrayList<ChannelInfo> tabItems = new ArrayList<>();
    public ArrayList<Fragment> fragments;

    public MineFragment() {
        fragments = new ArrayList<>();
    }

    private void initChannelFragments() {
        // The arguments select the doc channel and a non-video list for the ChannelFragment.
        Fragment channelFragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", "doc");
        bundle.putBoolean("isVideoList", false);
        channelFragment.setArguments(bundle);

        fragments.add(channelFragment);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void onClickMainIcon() {
        // The cast holds because only ChannelFragment instances are ever added to fragments.
        for (Fragment f : fragments) {
            ((ChannelFragment) f).onClickMainIcon();
        }
    }

    @Override
    public void onSwitchIn() {
        super.onSwitchIn();
        for (Fragment f : fragments) {
            ((ChannelFragment) f).onSwitchIn();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
        tabItems.add(new ChannelInfo("Doc", "1"));

        ConsoleLogger.log("initChannelFragments");
        initChannelFragments();


    }

    @Override
    public void initListener() {
        GenericPagerAdapter adapter = new GenericPagerAdapter(fragments, tabItems,
                getChildFragmentManager());
        mVpContent.setAdapter(adapter);
        // Keeps as many offscreen pages as there are tabs (one here), so no page is destroyed
        // while paging.
        mVpContent.setOffscreenPageLimit(tabItems.size());

    }
}
