/*
 * Standalone list of favorite docs, built on BaseActivity and FavoriteListPresenter instead of
 * BaseFavoriteDocActivity, but using the same layout and list setup. Loading goes through
 * loadFavoriteDocs with no page index, both at start and on load more. A long-click delete creates
 * an Observable from RemoveDocOnSubscribe, subscribed by DeleteDocViewSubscriber and added to the
 * presenter's subscriptions. The result arrives as onDeleteSucceeded, which drops matching docs by
 * ID, or onDeleteFailed.
 */
package com.veltatec.tyelib.reader.ui.mine.favorite.local;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;
import com.veltatec.tyelib.reader.ui.base.BaseActivity;

import fav.doc.FavDocListAdapter;

import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

import dialog.AlertDialog2;

import app.favorite.task.DeleteDocViewSubscriber;
import app.favorite.task.FavoriteDeleteView;
import app.favorite.task.FavoriteListPresenter;
import app.favorite.task.RemoveDocOnSubscribe;
import app.mvp.BasePresenter;
import app.util.AppUtils;

/**
 * 我收藏的文档列表
 */
public class MyFavoriteDocActivity extends BaseActivity implements FavoriteDeleteView,
        BGARefreshLayout.BGARefreshLayoutDelegate, baseadapter.BaseRecyclerAdapter.RequestLoadMoreListener {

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

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fav_doc;
    }

    /**
     * initData, onLoadMoreRequested and the delete dialog cast presenter to FavoriteListPresenter,
     * so this must return that type or those casts throw ClassCastException.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new FavoriteListPresenter(this, this);
    }

    /* 刷新控件接口 */
    @Override
    public final boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        Log.e("MyFavoriteDocActivity", "onBGARefreshLayoutBeginLoadingMore");
        return false;
    }

    @Override
    public final void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        Log.e("MyFavoriteDocActivity", "onBGARefreshLayoutBeginRefreshing");
    }


    /**
     * Same setup as BaseFavoriteDocActivity.initLayout: pull-down refresh is off and one column is
     * shown.
     */
    @Override
    public final void initLayout() {
        // 设置单列视图
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setPullDownRefreshEnable(false);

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
     * Unlike the base class, no loading dialog is shown and no page index is passed.
     */
    @Override
    public final void initData() {
        ((FavoriteListPresenter) presenter).loadFavoriteDocs();
    }

    @Override
    public final void initViews() {
        mAdapter = new FavDocListAdapter<MyFavoriteDoc>(mDocs);
        mRvFavDoc.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new baseadapter.BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(baseadapter.BaseRecyclerAdapter adapter, View view, int position) {
                // Elements are cast from the raw list. A null element opens nothing.
                MyFavoriteDoc mVo = (MyFavoriteDoc) mDocs.get(position);
                if (mVo == null) {
                    return;
                }

                mVo.gotoDetailActivity(MyFavoriteDocActivity.this);
            }
        });

        mAdapter.setOnItemLongClickListener(new baseadapter.BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(baseadapter.BaseRecyclerAdapter adapter, View view, final int position) {
                AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(
                        MyFavoriteDocActivity.this);
                builder.title(R.string.recent_longclick_operation);
                builder.items(R.array.fav_doc_longclick_items);
                builder.itemsCallback(new AlertDialog2.OnDialogSelectionListener() {
                    @Override
                    public void onSelection(AlertDialog2 dialog, View itemView, int which, CharSequence text) {
                        // The doc is read by the position captured at long-click time. For choice
                        // 0, the removal runs as an Observable from RemoveDocOnSubscribe. Its
                        // subscription is handed to the presenter together with a
                        // DeleteDocViewSubscriber, through which the outcome reaches
                        // onDeleteSucceeded or onDeleteFailed.
                        MyFavoriteDoc doc = (MyFavoriteDoc) mDocs.get(position);
                        // 删除
                        if (which == 0) {
                            FavoriteListPresenter favoritePresenter = (FavoriteListPresenter) presenter;
                            favoritePresenter.addSubscription(
                                    Observable.create(new RemoveDocOnSubscribe(favoritePresenter, doc)),
                                    new DeleteDocViewSubscriber(favoritePresenter));
                        }
                    }
                });
                builder.show();

                return true;
            }
        });

        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRvFavDoc);
    }

    /**
     * Calls the same loadFavoriteDocs as initData. No page state is kept in this class.
     */
    @Override
    public final void onLoadMoreRequested() {
        Log.e("MyFavoriteDocActivity", "onLoadMoreRequested");
        ((FavoriteListPresenter) presenter).loadFavoriteDocs();
    }

    /**
     * Matches by ID, ignoring case, instead of by md5 as the base class does. Because a
     * CopyOnWriteArrayList iterator walks a snapshot, every matching entry is removed inside the
     * loop, then the adapter is notified once.
     */
    @Override
    public final void onDeleteSucceeded(MyFavoriteDoc doc) {
        for (MyFavoriteDoc df : (CopyOnWriteArrayList<MyFavoriteDoc>) mDocs) {
            if (df.getID().equalsIgnoreCase(doc.getID())) {
                // 删除掉这个文档
                mDocs.remove(df);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves the list and the adapter unchanged.
     */
    @Override
    public final void onDeleteFailed() {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
