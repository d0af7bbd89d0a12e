/*
 * Shows the recent-reading tab as a ViewPager of channel pages, with one page built for channel
 * code "doc" as a non-video list. initData first fills the selected-channel list and the page
 * list, and initListener then builds the pager adapter from both lists, so those lists need to be
 * filled before initListener runs. Activity results are passed on to every child page. onItemMove
 * reorders channels and pages together so that a channel and its page stay at the same index.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import channel.ChannelInfo;

import butterknife.Bind;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.ui.recent.view.RecentSubNewFragment;

import java.util.ArrayList;
import java.util.List;

import app.reader.adapter.GenericPagerAdapter;

import app.mvp.BaseFragment;
import app.mvp.BasePresenter;

import logging.console.ConsoleLogger;

import com.google.gson.Gson;

/**
 * 最新频道相关界面
 */
public class RecentReadFragment extends BaseFragment {

    /**
     * Kept index-aligned with mChannelFragments; its size also sets the pager's offscreen page
     * limit.
     */
    private List<ChannelInfo> mSelectedChannels = new ArrayList<>();    //已选频道
    private List<ChannelInfo> mUnSelectedChannels = new ArrayList<>();  //未选频道

    /**
     * Built once in initChannelFragments; handleActivityResult forwards results to each entry.
     */
    private List<RecentSubNewFragment> mChannelFragments = new ArrayList<>();          //频道碎片
    private GenericPagerAdapter<RecentSubNewFragment> mChannelPagerAdapter;    //频道ViewPager适配器
    private Gson mGson = new Gson();                                            //Json解析器
    private String[] mChannelCodes;

    @Bind(R.id.vp_content)
    public ViewPager mVpContent;    //内容ViewPager


    @Override
    public int provideContentViewId() {
        return R.layout.fragment_read_content;
    }

    /**
     * 初始化频道碎片
     * 最新tab下子碎片的主体在这
     */
    private void initChannelFragments() {

        ConsoleLogger.log("initChannelFragments");
        Fragment channelFragment;
        channelFragment = new RecentSubNewFragment();
        Bundle bundle = new Bundle();
        // Arguments are set before the fragment is attached, so the child page can read them when
        // it is created.
        bundle.putString("channelCode", "doc");
        bundle.putBoolean("isVideoList", false);
        channelFragment.setArguments(bundle);
        mChannelFragments.add((RecentSubNewFragment) channelFragment);

    }

    /**
     * Removes the item first and then reinserts it, so toPosition counts positions after the
     * removal; for example, [A,B,C] moved from 0 to 2 becomes [B,C,A]. Positions out of range
     * throw IndexOutOfBoundsException.
     */
    private void listMove(List list, int fromPosition, int toPosition) {
        //集合移动一个item位置的方法
        Object item = list.get(fromPosition);
        list.remove(fromPosition);
        list.add(toPosition, item);
    }


    public void onClick(View view) {
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Every child page receives the same result, whichever page started the request.
        for (RecentSubNewFragment recentSubNewFragment : mChannelFragments) {
            recentSubNewFragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initData() {
        // Channel data is added before the pages are created, which leaves one channel and one
        // page at matching positions.
        initChannelData();
        initChannelFragments();
    }

    @Override
    public void initListener() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mChannelPagerAdapter = new GenericPagerAdapter<>(mChannelFragments, mSelectedChannels, getChildFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);
        // Keeps every channel page alive off screen; with the one channel added, the limit is 1.
        mVpContent.setOffscreenPageLimit(mSelectedChannels.size());
    }



    @Override
    public void loadData() {
    }

    public void onMoveToMyChannel(int fromPosition, int toPosition) {

    }

    /**
     * Moves both lists by the same positions so a channel and its page stay paired.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        listMove(mSelectedChannels, fromPosition, toPosition);
        listMove(mChannelFragments, fromPosition, toPosition);
    }

    public void onMoveToOtherChannel(int fromPosition, int toPosition) {

    }

    private void initChannelData() {
        // Pairs with the single page created in initChannelFragments.
        ChannelInfo channelInfo = new ChannelInfo("Doc", "1");
        mSelectedChannels.add(channelInfo);
    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; callers get null.
        return null;
    }

}
