/*
 * Search screen for documents. The search button submits the trimmed keyword for page 1.
 * DocSearchPresenter, created with this activity as its callback, reports each page to
 * onSearchResult or onSearchFailed. Those callbacks switch between the hint text and the result
 * list. mPage holds the next page number, and adapter load-more requests reuse mSearchKey with it.
 * Tapping a result opens TyDocDetailActivity with that item's details.
 */
package com.veltatec.tyelib.reader.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import docsearch.DocException;
import docsearch.DocInfo;
import docsearch.DocListAdapter;
import docsearch.DocSearchCallback;
import docsearch.DocSearchPresenter;
import docsearch.ZlibDocInfo;

import app.mvp.BasePresenter;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.ui.base.BaseActivity;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TySearchDocActivity extends BaseActivity implements DocSearchCallback, BGARefreshLayout.BGARefreshLayoutDelegate, baseadapter.BaseRecyclerAdapter.RequestLoadMoreListener {
    /**
     * A later page with at least this many items keeps load-more on; a shorter one is appended and
     * turns it off. Example: 50 items continue, 30 items stop.
     */
    private static final int ZLIB_PAGE_SIZE = 50;

    @Bind(R.id.rv_result)
    public PowerfulRecyclerView mRvResult;
    @Bind(R.id.et_search_key)
    public EditText mEtSearchKey;
    @Bind(R.id.tv_search)
    public TextView mTvSearch;
    @Bind(R.id.tv_hint)
    public TextView mTvHint;
    @Bind(R.id.refresh_layout)
    public BGARefreshLayout mRefreshLayout;

    public DocListAdapter mAdapter = null;
    /**
     * Next page to request; page 1 comes from the search button, and each result increments this.
     */
    public int mPage = 1;
    /**
     * The list handed to the adapter; results are added here and the adapter is then notified.
     */
    public ArrayList mResults = new ArrayList<>();
    /**
     * Keyword of the last submitted search, reused by onLoadMoreRequested.
     */
    private String mSearchKey = "";

    @Override
    public final void initViews() {
        Log.e("TySearchDocActivity", "setOnItemClickListener");
        mAdapter = new DocListAdapter(mResults);
        mRvResult.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new baseadapter.BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(baseadapter.BaseRecyclerAdapter adapter, View view, int position) {
                try {
                    // Any exception, such as an item that is not a ZlibDocInfo, is swallowed, so
                    // the tap does nothing.
                    DocInfo result = (DocInfo) mResults.get(position);
                    Log.e("TySearchDocActivity", "onItemClick:" + position + " from zlib:" + result.getClass().getCanonicalName());

                    TyDocDetailActivity.start(TySearchDocActivity.this, result.getMd5(),
                            ((ZlibDocInfo) result).getDetailUrl(), result.getName(), result.getAuthor(),
                            result.getExtension(), result.getFileSize() + "");
                } catch (Exception e) {
                }
            }
        });
        // Load-more is wired to the result list, which then calls onLoadMoreRequested.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRvResult);
    }

    @Override
    public final void initLayout() {
        mRefreshLayout.setDelegate(this);
        // A one-column grid, which lays the results out as a single list.
        mRvResult.setLayoutManager(new GridLayoutManager(this, 1));

        refresh.RefreshViewHolder refreshViewHolder = new refresh.RefreshViewHolder(this, true);
        refreshViewHolder.backgroundColorRes = R.color.theme_color;
        refreshViewHolder.pullDownRefreshText = AppUtils.getString(R.string.tv_release_to_load_more);
        refreshViewHolder.releaseRefreshText = AppUtils.getString(R.string.tv_click_to_refresh);
        refreshViewHolder.refreshingText = AppUtils.getString(R.string.tv_refreshing);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Pull-down refresh is off; only loading more at the end of the list is used.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvResult);

        if (mTvSearch != null) {
            mTvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("TySearchDocActivity", "click on search");
                    String key = mEtSearchKey.getText().toString().trim();
                    // An empty or whitespace-only keyword shows a toast and sends no request.
                    if (TextUtils.isEmpty(key)) {
                        Toast.makeText(BaseApp.context, R.string.msg_search_keyword_required, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard if the input method is active.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    // While the search runs, the hint shows a searching message and the list is
                    // hidden.
                    mTvHint.setText(R.string.tv_request_to_search);
                    mTvHint.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);

                    // Old results are cleared and page 1 is requested; paging starts over.
                    mResults.clear();
                    mPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.notifyDataSetChanged();
                    // Disabled until onSearchResult or onSearchFailed re-enables it, which blocks
                    // duplicate submits.
                    mTvSearch.setEnabled(false);
                    mSearchKey = key;
                    ((DocSearchPresenter) presenter).searchDocs(key, 1);
                }
            });
        }

        mTvHint.setText(R.string.msg_search_input_keyword);
        mTvHint.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSearchFailed(int page, Exception e) {
        mTvSearch.setEnabled(true);
        e.printStackTrace();
        // A DocException replaces the list with the hint on any page.
        if (e instanceof DocException) {
            mTvHint.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mTvHint.setText(getString(R.string.tv_doc_load_failed_msg) + e.getMessage());
            return;
        }

        // Other errors do the same on page 1; on later pages load-more is turned off and a toast
        // is shown, keeping the loaded results.
        if (page == 1) {
            mTvHint.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mTvHint.setText(getString(R.string.tv_doc_load_failed_msg) + e.getMessage());
        } else {
            mAdapter.setEnableLoadMore(false);
            Toast.makeText(BaseApp.context, getString(R.string.tv_doc_load_failed_msg) + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        Log.e("TySearchDocActivity", "onLoadMoreRequested:" + mPage);
        // Uses the key of the last search, not the field's current text.
        ((DocSearchPresenter) presenter).searchDocs(mSearchKey, mPage);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search_doc;
    }

    @Override
    public final boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        Log.e("TySearchDocActivity", "onBGARefreshLayoutBeginLoadingMore");
        // Only logs; further pages are requested through the adapter's onLoadMoreRequested.
        return false;
    }

    @Override
    public final void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        Log.e("TySearchDocActivity", "onBGARefreshLayoutBeginRefreshing");
    }

    @Override
    public final BasePresenter createPresenter() {
        // The activity is passed as both context and search callback.
        return new DocSearchPresenter(this, this);
    }

    @Override
    public final void onSearchResult(int page, List docs) {
        mTvSearch.setEnabled(true);
        // Every result ends the refresh and load-more indicators, whatever the page.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();

        mAdapter.loadMoreComplete();
        if (page == 1) {
            // An empty first page resets mPage to 1 and shows the no-match hint.
            if (docs == null || docs.isEmpty()) {
                mPage = 1;

                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText(R.string.msg_no_matched_books);
                mRvResult.setVisibility(View.GONE);
            } else {
                // A non-empty first page makes mPage 2, so the next load-more asks for page 2.
                mPage++;
                mResults.addAll(docs);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mRvResult.setVisibility(View.VISIBLE);
                mTvHint.setVisibility(View.GONE);
            }
        } else {
            // Incremented before the size check, so even a short later page advances mPage.
            mPage++;
            if (docs != null && docs.size() >= ZLIB_PAGE_SIZE) {
                mRefreshLayout.setVisibility(View.VISIBLE);

                mResults.addAll(docs);
                mAdapter.notifyDataSetChanged();
            } else {
                // A null later page adds nothing and leaves load-more as it was.
                if (docs != null) {
                    mResults.addAll(docs);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEnableLoadMore(false);
                }
            }
        }
    }
}
