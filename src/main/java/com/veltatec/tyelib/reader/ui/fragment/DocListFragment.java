/*
 * Shows one channel's documents as a paged list with pull-to-refresh and load-more at the end.
 * Requests go through DocListPresenter with mCurPageNum, and results come back through
 * onLoadSuccess or onError. mCurPageNum is shared by all paths: a refresh or main icon tap resets
 * it to 1 so the next success replaces the list, and each success appends and advances it. Tapping
 * an item opens TyDocDetailActivity with that document's fields.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.reader.adapter.DocDetailAdapter;

import butterknife.Bind;

import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.data.DocDetailEx;
import com.veltatec.tyelib.reader.sdk.data.DocListExResponse;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

import app.util2.FileSizeFormatter;

import doclist.DocListPresenter;
import doclist.DocListView;

import baseadapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseFragment;

import app.util.AppUtils;

public class DocListFragment extends BaseFragment<DocListPresenter> implements DocListView, BGARefreshLayout.BGARefreshLayoutDelegate, BaseRecyclerAdapter.RequestLoadMoreListener
{
    private final static String TAG = DocListFragment.class.getSimpleName();
    @Bind(R.id.tip_view)
    public TipView mTipView;
    @Bind(R.id.refresh_layout)
    public BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    public FrameLayout mFlContent;
    @Bind(R.id.rv_news)
    public PowerfulRecyclerView mRvNews;

    private String mChannelCode;
    private boolean isRecommendChannel;
    private boolean isVideoList;
    private boolean isHomeTabRefresh;

    private boolean isClickTabRefreshing;
    public BaseRecyclerAdapter mDocAdapter;
    /**
     * Next page to request; starts at 1 and changes only on a reset or a successful load.
     */
    private int mCurPageNum = 1;
    /**
     * Size of a full page, used only to decide whether another page may follow.
     */
    private final int PageSize = 20;

    /**
     * Passed to the adapter and read by position in the item click handler.
     */
    private List<DocDetailEx> mDocList = new ArrayList<>();
    private RotateAnimation mRotateAnimation;
    private com.google.gson.Gson mGson = new com.google.gson.Gson();

    @Override
    public void initData()
    {
        // Requires arguments carrying channelCode, as LibFragment provides; missing arguments or a
        // missing code throw a NullPointerException here.
        Bundle arguments = getArguments();
        mChannelCode = arguments.getString("channelCode");
        isVideoList = arguments.getBoolean("isVideoList", false);

        String[] strings = AppUtils.getChannelCodes();
        // True when this page's code equals the first code from AppUtils.getChannelCodes().
        isRecommendChannel = mChannelCode.equals(strings[0]);
    }

    @Override
    public void initView(View view)
    {
        mRefreshLayout.setDelegate(this);
        // A span count of 1 gives a single column.
        mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));

        refresh.RefreshViewHolder refreshViewHolder = new refresh.RefreshViewHolder(mActivity, true);
        refreshViewHolder.backgroundColorRes = R.color.refresh_bg;

        refreshViewHolder.pullDownRefreshText = AppUtils.getString(R.string.refresh_pull_down_text);
        refreshViewHolder.releaseRefreshText = AppUtils.getString(R.string.refresh_release_text);
        refreshViewHolder.refreshingText = AppUtils.getString(R.string.refresh_ing_text);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Lets the refresh layout observe the recycler's scrolling; its own load-more is still
        // declined by onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);
    }

    @Override
    public void initListener()
    {
        mDocAdapter = new DocDetailAdapter(mDocList);
        mRvNews.setAdapter(mDocAdapter);
        mDocAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
        {

            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position)
            {
                // The adapter position indexes mDocList directly.
                DocDetailEx docInfo = mDocList.get(position);

                TyDocDetailActivity.start(mActivity, docInfo.getMd5(),
                        docInfo.getZlibPageUrl(),
                        docInfo.getName(),
                        docInfo.getAuthor(),
                        docInfo.getDocType(),
                        docInfo.getFileSize() + "");
            }
        });
        mDocAdapter.setEnableLoadMore(true);
        // Paging is driven from here: reaching the end of the list calls onLoadMoreRequested.
        mDocAdapter.setOnLoadMoreListener(this, mRvNews);

    }

    @Override
    public int provideContentViewId()
    {
        return R.layout.fragment_doc_list;
    }

    @Override
    public void loadData()
    {
        // Does not reset the page number; onClickMainIcon resets it before calling.
        mStateView.showLoading();
        mPresenter.requestDocList(mCurPageNum);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout)
    {
        // Offline: show the tip, stop a running refresh spinner and keep the current list and page
        // number.
        if (!FileSizeFormatter.isNetworkAvailable(mActivity))
        {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING)
            {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // Reset so that onLoadSuccess clears the list before adding page 1.
        mCurPageNum = 1;
        mPresenter.requestDocList(mCurPageNum);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout)
    {
        // Returning false tells the refresh layout not to load more itself; the adapter's
        // load-more does that instead.
        return false;
    }

    @Override
    public void onClickMainIcon()
    {
        mCurPageNum = 1;
        // The reset and scroll happen first so loadData requests page 1 and the replaced list is
        // shown from the top.
        mRvNews.scrollToPosition(0);
        loadData();
    }

    /**
     * Ends every indicator and leaves mCurPageNum unchanged, so the next refresh or load-more asks
     * for the same page again.
     */
    @Override
    public void onError(Throwable throwable)
    {
        throwable.printStackTrace();
        mTipView.show();
        mStateView.showContent();
        mDocAdapter.loadMoreComplete();
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING)
        {
            mRefreshLayout.endRefreshing();
        }

    }

    @Override
    public void onLoadMoreRequested()
    {
        // mCurPageNum already points past the last loaded page, because onLoadSuccess increments
        // it.
        mPresenter.requestDocList(mCurPageNum);
    }

    public void onLoadMoreSuccess(DocListExResponse listExResponse)
    {
        // Only stops the indicators; the list and page number are left as they are.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        mDocAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadSuccess(DocListExResponse listExResponse)
    {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        mDocAdapter.loadMoreComplete();
        mStateView.showContent();
        // Page 1 returns 20 items, so the list is replaced by 20 items, load-more stays on and
        // mCurPageNum becomes 2. Page 2 then returns 7, the list grows to 27, load-more turns off
        // and the page becomes 3.
        if (mCurPageNum == 1)
        {
            mDocList.clear();
        }
        mDocList.addAll(listExResponse.getData());
        // A page shorter than PageSize is the last one; a refresh that brings a full page turns
        // load-more on again.
        mDocAdapter.setEnableLoadMore(listExResponse.getData().size() >= PageSize);
        mDocAdapter.notifyDataSetChanged();
        // Advances even for an empty page; load-more is already off in that case.
        mCurPageNum++;
    }


    @Override
    public DocListPresenter createPresenter()
    {
        // The presenter receives this fragment as its DocListView.
        return new DocListPresenter(getContext(), this);
    }

    @Override
    public String getChannelCode()
    {
        return mChannelCode;
    }

    @Override
    public View getStateViewRoot()
    {
        // mFlContent is the root the state view uses for its loading and content states.
        return mFlContent;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
