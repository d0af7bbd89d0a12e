/*
 * Base activity that shows a single-column, paged list of favorite docs and lets the user open a
 * doc with a click or delete it from a long-click dialog. initData asks the presenter for page
 * mPage. onLoadSuccess fills mDocs, advances mPage and stops load more once a page holds fewer
 * than 20 docs. Later pages come through onLoadMoreRequested. mDocs is shared by load results, the
 * mListener callbacks (which subclasses register) and onDocRemoved. onLoadSuccess and those
 * callbacks use mAdapter, which initViews creates.
 */
package com.veltatec.tyelib.reader.ui.mine.favorite.common;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import com.blankj.utilcode.util.ThreadUtils;
import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;
import com.veltatec.tyelib.reader.ui.base.BaseLoadingActivity;

import fav.doc.FavDocListAdapter;
import fav.doc.FavDocListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dialog.AlertDialog2;

import app.util.AppUtils;

/**
 * 我收藏的文档列表
 */
public abstract class BaseFavoriteDocActivity<T extends AbsFavDoc, S extends FavoriteDocPresenter> extends BaseLoadingActivity<S>
        implements FavoriteDocContract.View<T>, BGARefreshLayout.BGARefreshLayoutDelegate, baseadapter.BaseRecyclerAdapter.RequestLoadMoreListener {

    // 数据列表
    public CopyOnWriteArrayList mDocs = new CopyOnWriteArrayList();

    // 刷新框架
    @Bind(R.id.refresh_layout)
    public BGARefreshLayout mRefreshLayout;

    // 收藏文档列表
    @Bind(R.id.rv_fav_doc)
    public PowerfulRecyclerView mRvFavDoc;

    // 空提示图、错误提示图
    @Bind(R.id.tip_view)
    public TipView mTipView;
    @Bind(R.id.fl_content)
    public FrameLayout mFlContent;

    // UI
    public FavDocListAdapter mAdapter;
    // 页数
    public int mPage = 0;

    // 刷新控件接口
    @Override
    public final boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Only logs and returns false. Paging is driven by the adapter's load-more listener set in
        // initViews, which calls onLoadMoreRequested.
        Log.e("BaseFavoriteDocActivity", "onBGARefreshLayoutBeginLoadingMore");
        return false;
    }

    /**
     * Only logs. initLayout turns pull-down refresh off.
     */
    @Override
    public final void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        Log.e("BaseFavoriteDocActivity", "onBGARefreshLayoutBeginRefreshing");
    }

    /**
     * 收藏文档变化的回调
     */
    public FavDocListener<T> mListener = new FavDocListener<T>() {

        /**
         * 文档不在列表中时加到列表首位
         */
        @Override
        public void onFavDocAdded(T doc) {
            // Docs whose md5 is already in the list, compared ignoring case, are not added again,
            // so a repeated add callback leaves one row. This check runs on the calling thread,
            // before the Runnable is posted.
            for (AbsFavDoc df : (CopyOnWriteArrayList<AbsFavDoc>) mDocs) {
                if (df.getMd5().equalsIgnoreCase(doc.getMd5())) {
                    // 已经存在，则不再添加
                    return;
                }
            }
            // The doc goes in at index 0 so it shows first, and the list change and notify run
            // together inside the Runnable given to ThreadUtils.runOnUiThread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDocs.add(0, doc);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        // This callback takes the doc out of the list through onDocRemoved, run inside the
        // Runnable given to ThreadUtils.runOnUiThread.
        @Override
        public void onFavDocRemoved(final T doc) {
            Log.e("BaseFavoriteDocActivity", "onUnFavorited:" + doc.getName());
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("BaseFavoriteDocActivity", "remove:" + doc.getName());
                    onDocRemoved(doc);
                }
            });
        }
    };

    /**
     * 删除成功，更新UI
     */
    @Override
    public final void onDocRemoved(T doc) {
        // A CopyOnWriteArrayList iterator walks a snapshot, so removing inside the loop is
        // allowed. Every entry whose md5 matches, ignoring case, is removed, not only the first
        // one.
        for (AbsFavDoc df : (CopyOnWriteArrayList<AbsFavDoc>) mDocs) {
            if (df.getMd5().equalsIgnoreCase(doc.getMd5())) {
                // 删除掉这个文档
                mDocs.remove(df);
            }
        }
        // Runs once after the loop, including when no entry matched.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The delegate, layout manager and refresh header are set only here. An override must call
     * super, as LocalFavDocActivity does.
     */
    @Override
    public void initLayout() {
        // 设置单列视图
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setPullDownRefreshEnable(false);

        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRvFavDoc.setLayoutManager(layoutManager);

        refresh.RefreshViewHolder refreshViewHolder = new refresh.RefreshViewHolder(this, true);
        refreshViewHolder.backgroundColorRes = R.color.refresh_bg;
        refreshViewHolder.pullDownRefreshText = AppUtils.getString(R.string.refresh_pull_down_text);
        refreshViewHolder.releaseRefreshText = AppUtils.getString(R.string.refresh_release_text);
        refreshViewHolder.refreshingText = AppUtils.getString(R.string.refresh_ing_text);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvFavDoc);
    }

    /**
     * mPage starts at 0, so the first request is for page 0. The loading dialog shown here is
     * closed by onLoadSuccess for that page or by onLoadError.
     */
    @Override
    public final void initData() {
        showLoading();
        presenter.loadDocs(mPage);
    }

    @Override
    public final void initViews() {
        // The adapter is built over mDocs, and each later change to mDocs is followed by
        // notifyDataSetChanged.
        mAdapter = new FavDocListAdapter<T>(mDocs);
        mRvFavDoc.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new baseadapter.BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(baseadapter.BaseRecyclerAdapter adapter, View view, int position) {
                // The list is raw, so the element is cast to T. A null element is skipped instead
                // of opening a detail screen.
                T doc = (T)mDocs.get(position);
                if (doc == null) {
                    return;
                }

                Log.e("BaseFavoriteDocActivity", "own flag:" + doc.getOwnFlag());
                doc.gotoDetailActivity(BaseFavoriteDocActivity.this);
            }
        });

        mAdapter.setOnItemLongClickListener(new baseadapter.BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(baseadapter.BaseRecyclerAdapter adapter, View view, final int position) {
                AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(
                        BaseFavoriteDocActivity.this);
                builder.title(R.string.recent_longclick_operation);
                builder.items(R.array.fav_doc_longclick_items);
                builder.itemsCallback(new AlertDialog2.OnDialogSelectionListener() {
                    @Override
                    public void onSelection(AlertDialog2 dialog, View itemView, int which, CharSequence text) {
                        // position was captured at long-click time, and the doc is read again when
                        // an item is chosen. Only choice 0 acts, by asking the presenter to delete
                        // the doc.
                        T doc = (T)mDocs.get(position);
                        // 删除
                        if (which == 0) {
                            presenter.deleteDoc(doc);
                        }
                    }
                });
                builder.show();

                return true;
            }
        });

        // Load more starts enabled. onLoadSuccess turns it off once a page returns fewer than 20
        // docs.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRvFavDoc);
    }

    /**
     * Requests page mPage, which onLoadSuccess has already moved past the last loaded page. After
     * a failed load mPage is unchanged, so the same page is requested again.
     */
    @Override
    public final void onLoadMoreRequested() {
        Log.e("BaseFavoriteDocActivity", "onLoadMoreRequested");
        presenter.loadDocs(mPage);
    }

    /**
     * The UI does not change when a load starts; a failed load closes the loading dialog.
     */
    @Override
    public final void onLoadStart() {
    }

    /**
     * Only closes the loading dialog. mDocs, mPage and the load-more state stay as they were.
     */
    @Override
    public final void onLoadError() {
        dismissLoading();
    }

    /**
     * Example: with mPage 0 and 20 docs, the list is cleared and filled, mPage becomes 1 and load
     * more stays on. A next call with 7 docs appends them, sets mPage to 2 and turns load more off
     * because 7 < 20.
     */
    @Override
    public final void onLoadSuccess(List<T> results) {
        // Only the first page was preceded by showLoading in initData.
        if (mPage == 0) {
            dismissLoading();
        }

        // 停止刷新
        mRefreshLayout.endRefreshing();
        // Both the refresh layout and the adapter's load-more footer are reset on every success,
        // whichever of them started the load.
        mRefreshLayout.endLoadingMore();
        mAdapter.loadMoreComplete();

        // 加载的是第一页
        if (mPage <= 0) {
            // Clearing first makes a first-page load replace the list instead of appending to it.
            mDocs.clear();
            mPage ++;
            mDocs.addAll(results);
            mAdapter.notifyDataSetChanged();

            // 是否显示更多
            if (results.size() < 20) {
                // 提示没有更多
                mAdapter.setEnableLoadMore(false);
            }

        } else {

            mDocs.addAll(results);
            mPage ++;
            mAdapter.notifyDataSetChanged();

            if (results.size() < 20) {
                mAdapter.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fav_doc;
    }

    /**
     * Only calls super. A subclass that registers mListener removes it in its own override, as
     * LocalFavDocActivity does.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
