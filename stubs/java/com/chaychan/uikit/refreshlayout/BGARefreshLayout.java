// Stand-in for the BGA refresh layout (com.chaychan.uikit.refreshlayout.BGARefreshLayout, chaychan uikit), not
// served by any registry. A vertical layout around one scrolling content view: pulling the content down past
// the header starts a refresh, scrolling a RecyclerView to its end starts loading more; both are reported to
// the delegate and ended by endRefreshing() / endLoadingMore().
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import refresh.RefreshViewHolder;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns true when it starts loading more; endLoadingMore() ends it. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    private BGARefreshLayoutDelegate delegate;
    private RefreshViewHolder refreshViewHolder;
    private View headerView;
    private View footerView;
    private View contentView;
    private boolean pullDownRefreshEnable = true;
    private boolean loadingMore;
    private RefreshStatus status = RefreshStatus.IDLE;
    private final int touchSlop;
    private float downY;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(RefreshViewHolder holder) {
        this.refreshViewHolder = holder;
        contentView = getChildAt(0);
        // The content takes the height that the header and the footer leave.
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        headerView = holder.getRefreshHeaderView();
        headerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerParams.topMargin = -headerView.getMeasuredHeight();
        addView(headerView, 0, headerParams);
        footerView = holder.getLoadMoreFooterView();
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullDownRefreshEnable(boolean enable) {
        this.pullDownRefreshEnable = enable;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return status;
    }

    /** Starts loading more whenever recyclerView is scrolled to its last item. */
    public void shouldHandleRecyclerViewLoadingMore(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                RecyclerView.Adapter adapter = rv.getAdapter();
                if (dy > 0 && manager instanceof LinearLayoutManager && adapter != null
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    beginLoadingMore();
                }
            }
        });
    }

    private void beginLoadingMore() {
        if (loadingMore || status == RefreshStatus.REFRESHING || delegate == null
                || refreshViewHolder == null || !refreshViewHolder.loadingMoreEnabled) {
            return;
        }
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            footerView.setVisibility(VISIBLE);
        }
    }

    public void endLoadingMore() {
        if (loadingMore) {
            loadingMore = false;
            footerView.setVisibility(GONE);
        }
    }

    public void endRefreshing() {
        if (status == RefreshStatus.REFRESHING) {
            // The header snaps back at once and the view holder is not told; BGA's own
            // endRefreshing animates the header away and calls the holder's onEndRefreshing.
            setHeaderTop(-headerView.getHeight());
            status = RefreshStatus.IDLE;
        }
    }

    private void setHeaderTop(int top) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = top;
        headerView.setLayoutParams(params);
    }

    private boolean canPullDown() {
        return pullDownRefreshEnable && headerView != null && status != RefreshStatus.REFRESHING && !loadingMore
                && contentView != null && !contentView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return canPullDown() && ev.getY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPullDown()) {
            return super.onTouchEvent(ev);
        }
        int headerHeight = headerView.getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // No scale of the pull reaches the view holder here, where BGA passes it to the
                // holder's handleScale while the header is dragged.
                int top = (int) Math.max(-headerHeight, (ev.getY() - downY) / 2 - headerHeight);
                setHeaderTop(top);
                RefreshStatus next = top >= 0 ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN;
                if (next != status) {
                    status = next;
                    if (next == RefreshStatus.RELEASE_REFRESH) {
                        refreshViewHolder.changeToReleaseRefresh();
                    } else {
                        refreshViewHolder.changeToPullDown();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == RefreshStatus.RELEASE_REFRESH) {
                    setHeaderTop(0);
                    status = RefreshStatus.REFRESHING;
                    refreshViewHolder.changeToRefreshing();
                    if (delegate != null) {
                        delegate.onBGARefreshLayoutBeginRefreshing(this);
                    }
                } else {
                    // Falling back to IDLE calls no holder method in this stub, where BGA calls
                    // the holder's changeToIdle.
                    setHeaderTop(-headerHeight);
                    status = RefreshStatus.IDLE;
                }
                return true;
            default:
                return true;
        }
    }
}
