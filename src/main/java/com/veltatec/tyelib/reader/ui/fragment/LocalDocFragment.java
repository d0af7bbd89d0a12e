/*
 * Hosts the local documents tab: a view pager holding one LocalDocSubAboveQFragment page and an
 * info icon that opens an explanatory dialog. initData builds the single channel and page and
 * attaches the icon's click listener, and initListener builds the pager adapter from those lists.
 * SD card permission grants and activity results are passed on to every page, so each page reacts
 * to them itself.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import channel.ChannelInfo;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.ui.fragment.aboveQ.LocalDocAboveQPagerAdapter;
import com.veltatec.tyelib.reader.ui.fragment.aboveQ.LocalDocSubAboveQFragment;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseFragment;
import app.mvp.BasePresenter;

import dialog.AlertDialog2;

public class LocalDocFragment extends BaseFragment
{
    private final static String TAG = "LocalDocFragment";
    @Bind(R.id.iv_info)
    public ImageView mIvInfo;
    @Bind(R.id.vp_content)
    public ViewPager mVpContent;

    private List<ChannelInfo> mSelectedChannels = new ArrayList<>();
    private List<ChannelInfo> mUnSelectedChannels = new ArrayList<>();
    private String[] mChannelCodes;
    /**
     * Pages, index-aligned with mSelectedChannels; getCurrentChannelCode relies on that alignment.
     */
    private List<LocalDocSubAboveQFragment> mChannelFragments = new ArrayList<>();
    private LocalDocAboveQPagerAdapter mChannelPagerAdapter;
    private com.google.gson.Gson mGson = new com.google.gson.Gson();

    private void initChannelData()
    {
        mSelectedChannels.add(new ChannelInfo("Doc", "1"));
    }

    private void initChannelFragments()
    {
        // channelCode and isVideoList are passed as arguments in the same shape LibFragment gives
        // its pages.
        LocalDocSubAboveQFragment localFragment = new LocalDocSubAboveQFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", "doc");
        bundle.putBoolean("isVideoList", false);
        localFragment.setArguments(bundle);
        mChannelFragments.add(localFragment);
    }

    private void listMove(List list, int from, int to)
    {
        Object o = list.get(from);
        list.remove(from);
        list.add(to, o);
    }

    @Override
    public int provideContentViewId()
    {
        return R.layout.fragment_local;
    }

    @Override
    public void initData()
    {
        initChannelData();
        initChannelFragments();

        // mIvInfo is used here in initData, so the views must already be bound when this runs, or
        // this throws a NullPointerException.
        mIvInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AlertDialog2.DialogBuilder dialogBuilder = new AlertDialog2.DialogBuilder(getContext());
                dialogBuilder.title(R.string.local_info_title);
                dialogBuilder.content(R.string.local_info);
                dialogBuilder.show();
            }
        });
    }

    @Override
    public void initListener()
    {
        mChannelPagerAdapter = new LocalDocAboveQPagerAdapter(mChannelFragments, mSelectedChannels, getChildFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);
        // One channel gives a limit of 1.
        mVpContent.setOffscreenPageLimit(mSelectedChannels.size());
    }

    @Override
    public void onSDCardPermissionGranted()
    {
        // Forwards the grant to every page, including ones not currently shown.
        for (LocalDocSubAboveQFragment local : mChannelFragments)
        {
            local.onSDCardPermissionGranted();
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Runs the base handling before the pages receive the same request and result codes.
        super.handleActivityResult(requestCode, resultCode, data);
        // Forwards the result (e.g. the document picker's) to every page.
        for (LocalDocSubAboveQFragment local : mChannelFragments)
        {
            local.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadData()
    {

    }

    @Override
    public BasePresenter createPresenter()
    {
        return null;
    }

    /**
     * Moves the entry in both lists together; with one channel only a move from 0 to 0 is in
     * range.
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

    /**
     * Returns the channelCode of the ChannelInfo at the pager's current index; with the single
     * channel that index is 0.
     */
    public String getCurrentChannelCode()
    {
        int currentItem = mVpContent.getCurrentItem();
        return mSelectedChannels.get(currentItem).channelCode;
    }

    public void onClick(View view)
    {
    }
}
