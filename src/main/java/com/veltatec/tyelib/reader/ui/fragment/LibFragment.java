/*
 * Hosts the library tab: a segmented tab bar over a view pager of two DocListFragment pages, plus
 * a search icon. initData fills mSelectedChannels and mChannelFragments, and initListener then
 * builds the pager adapter from both lists, so they must be filled first. Tab selection moves the
 * pager and page selection moves the tab, keeping the two in step. The main icon action is
 * forwarded to whichever DocListFragment is at the pager's current index.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.reader.adapter.DocPagerAdapter;

import butterknife.Bind;
import butterknife.OnClick;

import channel.ChannelInfo;

import com.flyco.tablayout.SegmentTabLayout;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.ui.search.TySearchDocActivity;

import java.util.ArrayList;
import java.util.List;

import logging.console.ConsoleLogger;

import app.mvp.BaseFragment;
import app.mvp.BasePresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class LibFragment extends BaseFragment
{


    @Bind(R.id.tablayout_channel)
    public SegmentTabLayout mTabChannel;
    @Bind(R.id.iv_search_doc)
    public ImageView ivSearchDoc;
    @Bind(R.id.vp_content)
    public ViewPager mVpContent;

    /**
     * Channel entries, kept index-aligned with mChannelFragments by onItemMove.
     */
    private List<ChannelInfo> mSelectedChannels = new ArrayList<>();
    private List<ChannelInfo> mUnSelectedChannels = new ArrayList<>();
    private String[] mChannelCodes;
    private List<DocListFragment> mChannelFragments = new ArrayList<>();
    private DocPagerAdapter mChannelPagerAdapter;
    private com.google.gson.Gson mGson = new com.google.gson.Gson();

    private void initChannelData()
    {
        mSelectedChannels.add(new ChannelInfo(getString(R.string.lib_sub_all_doc), "1"));
        mSelectedChannels.add(new ChannelInfo(getString(R.string.lib_sub_recommend), "2"));

    }

    /**
     * Each page gets its own arguments Bundle with the channelCode that DocListFragment.initData
     * requires; the recommend fragment is added first, so it is page 0.
     */
    private void initChannelFragments()
    {
        ConsoleLogger.log("initChannelFragments");
        DocListFragment docFragment = new DocListFragment();
        DocListFragment recommendFragment = new DocListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", "recommend");
        bundle.putBoolean("isVideoList", false);
        recommendFragment.setArguments(bundle);
        mChannelFragments.add(recommendFragment);

        bundle = new Bundle();
        bundle.putString("channelCode", "doc");
        bundle.putBoolean("isVideoList", false);
        docFragment.setArguments(bundle);
        mChannelFragments.add(docFragment);
    }

    /**
     * Moves one element in place: for [A, B, C] with from 0 and to 2, removing A gives [B, C] and
     * inserting at 2 gives [B, C, A]. Both indexes must be in range or the list throws.
     */
    private void listMove(List list, int from, int to)
    {
        Object o = list.get(from);
        list.remove(from);
        list.add(to, o);
    }

    @Override
    public void initData()
    {
        initChannelData();
        initChannelFragments();
    }

    @Override
    public void initListener()
    {
        mChannelPagerAdapter = new DocPagerAdapter(mChannelFragments, mSelectedChannels, getChildFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);
        // The limit is read from the list size at this moment, 2 here, so neither page is
        // destroyed while the other is shown.
        mVpContent.setOffscreenPageLimit(mSelectedChannels.size());
        // Tab labels are set separately from mSelectedChannels; tab index i selects pager page i.
        String[] strings = new String[2];
        strings[0] = getString(R.string.lib_sub_recommend);
        strings[1] = getString(R.string.lib_sub_all_doc);
        mTabChannel.setTabData(strings);


        mTabChannel.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                mVpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position)
            {
            }
        });
        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                mTabChannel.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
    }

    @Override
    public int provideContentViewId()
    {
        return R.layout.fragment_lib;
    }

    @Override
    public void loadData()
    {
    }

    @Override
    public BasePresenter createPresenter()
    {
        // Returns no presenter; each DocListFragment page creates its own.
        return null;
    }

    /**
     * Reorders channels and fragments with the same indexes so entry i of each still belongs
     * together.
     */
    public void onItemMove(int fromPosition, int toPosition)
    {
        listMove(mSelectedChannels, fromPosition, toPosition);
        listMove(mChannelFragments, fromPosition, toPosition);
    }

    public void onMoveToMyChannel(int fromPosition, int toPosition)
    {
    }

    public void onMoveToOtherChannel(int fromPosition, int toPosition)
    {
    }

    @OnClick({R.id.iv_search_doc})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_search_doc:
                startActivity(new Intent(getContext(), TySearchDocActivity.class));
                break;
        }
    }

    @Override
    public void onClickMainIcon()
    {
        // Guards against calls before the views are bound or after unbind nulls them.
        if (mVpContent == null)
            return;
        int currentItem = mVpContent.getCurrentItem();
        // Picks the fragment at the pager's current index from mChannelFragments and lets it
        // scroll up and reload.
        DocListFragment baseListFragment = mChannelFragments.get(currentItem);
        baseListFragment.onClickMainIcon();
    }
}
