/*
 * Fragment that lists recently read documents, both local files and cloud records, in a paged
 * grid, working through RecentSubNewPresenter as its view. loadData requests page one, and the
 * presenter answers through onLoadSuccess or onLoadError; the adapter's load-more callback asks
 * for the following pages using the shared page counter. Tapping a local item opens it, while a
 * cloud item goes through a confirmation dialog and a background permission check before it is
 * downloaded. Login, logout, finished downloads and local document changes each reload the list
 * after a short delay. The listeners registered in initListener are removed again in onDestroy.
 */
package com.veltatec.tyelib.reader.ui.recent.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import com.blankj.utilcode.util.ThreadUtils;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.veltatec.tyelib.reader.R;
import com.zenvovel.common.FBReaderHelper;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordData;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentCloudDoc;

import app.zenlanix.LocalDocCleaner;
import app.zenlanix.UserSession;

import app.docs.IntentHelper;

import app.download.DownloadItem;
import app.download.DownloadListener;
import app.download.DownloadManager;

import app.download.error.OtherFileDownloadingException;

import app.mvp.BaseFragment;

import app.util.AppUtils;

import download2.DownloadProgress;

import baseadapter.BaseRecyclerAdapter;

import app.util2.FileSizeFormatter;

import refresh.RefreshViewHolder;

import dialog.AlertDialog2;
import dialog.DialogAction;

import api.ApiException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecentSubNewFragment extends BaseFragment<RecentSubNewPresenter>
        implements IRecentView, BGARefreshLayout.BGARefreshLayoutDelegate, BaseRecyclerAdapter.RequestLoadMoreListener, UserSession.LoginListener
{
    private static final String TAG = RecentSubNewFragment.class.getSimpleName();
    /**
     * 1-based number of the next page to request. loadData resets it to 1, and onLoadSuccess moves
     * it forward only after a page arrives.
     */
    private int                 mCurPageNum = 1;
    @Bind(R.id.rv_news)
    public PowerfulRecyclerView mRvNews;
    @Bind(R.id.refresh_layout)
    public BGARefreshLayout mRefreshLayout;
    @Bind(R.id.iv_info)
    public ImageView mIvInfo;
    @Bind(R.id.tv_hint)
    public TextView mTvHint;
    @Bind(R.id.btn_load_local_doc)
    public Button mBtnLoadLocalDoc;
    @Bind(R.id.fl_content)
    public FrameLayout mFlContent;
    private FBReaderHelper      fbReaderHelper;

    /**
     * Request code for the document picker. handleActivityResult acts only on results that carry
     * this code.
     */
    public static final int FETCH_LOCAL_DOC_CODE = 10081;

    public BaseRecyclerAdapter mDocAdapter;

    /**
     * Shared by the fragment and the adapter as the backing list. Being copy-on-write, a loop over
     * it keeps iterating a snapshot, which lets deleteFromList remove entries while still inside
     * its loop.
     */
    private List<IRecentDoc> mDocList = new CopyOnWriteArrayList<>();

    /**
     * Fires when local documents change. It reloads from page one after 500 ms on the UI thread,
     * so several changes in quick succession each schedule their own reload.
     */
    private LocalDocCleaner.LocalDocChangeListener readEventListener = new LocalDocCleaner.LocalDocChangeListener()
    {
        @Override
        public void onChanged()
        {
            ThreadUtils.runOnUiThreadDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    Log.e(TAG, "reload");
                    loadData();
                }
            }, 500L);

        }
    };

    /**
     * This is the login listener that initListener registers with UserSession. Both login and
     * logout reload the list after 500 ms, because which records are shown can depend on the user.
     */
    private UserSession.LoginListener mIUserEventListener = new UserSession.LoginListener()
    {
        @Override
        public void onLogin(long userId, String username, String nickname, String referralCode)
        {
            ThreadUtils.runOnUiThreadDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    loadData();
                }
            }, 500L);
        }

        @Override
        public void onLogout()
        {
            ThreadUtils.runOnUiThreadDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    loadData();
                }
            }, 500L);
        }
    };

    /**
     * Of the download events, only completion matters here: the reload lets a finished cloud
     * document be shown with its local state.
     */
    private DownloadListener mDownloadCallback = new DownloadListener()
    {

        @Override
        public void onDocDownloadStart(String md5, DownloadItem item)
        {
        }

        @Override
        public void onDocDownloadError(String md5, DownloadItem item, Throwable e)
        {
        }

        @Override
        public void onDocDownloadCompleted(String md5, DownloadItem item)
        {
            ThreadUtils.runOnUiThreadDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    loadData();
                }
            }, 500L);
        }

        @Override
        public void onDocDownloadProgress(String md5, DownloadItem item, DownloadProgress progress)
        {
        }
    };

    @Override
    public void onLoadError(Exception e)
    {
        e.printStackTrace();
        mStateView.showContent();
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        mDocAdapter.loadMoreComplete();
        onDownloadDocFailed(e);
    }

    private int getPageSize()
    {

        // On a tablet the page is 24 items, which is six full rows in the 4-column grid. On a
        // phone it is 21, seven rows in the 3-column grid.
        return isPad() ? 24 : 21;
    }

    private boolean isPad()
    {
        return AppUtils.isTablet(mActivity);
    }

    /**
     * Copies read-progress values cached by LocalDocCleaner (md5 to progress) onto the matching
     * list items, comparing md5s without regard to case, and refreshes only the rows that changed.
     * Clearing the cache at the end means each value is applied only once. For example, a cache
     * entry for "ABC" updates the item whose md5 is "abc".
     */
    private void updateProgressChangedItem()
    {
        // With nothing cached there is no work to do, and the clear at the end is skipped as well.
        if (LocalDocCleaner.instance.cache.isEmpty())
        {
            return;
        }

        Set<Map.Entry<String, Integer>> entries = LocalDocCleaner.instance.cache.entrySet();

        for (Map.Entry<String, Integer> entry : entries)
        {
            Log.e(TAG, entry.getKey() + " " + entry.getValue());

            for (int i = 0; i < mDocList.size(); i++)
            {
                IRecentDoc doc = mDocList.get(i);

                if (doc.getMd5().equalsIgnoreCase(entry.getKey()))
                {
                    doc.setReadProgress(entry.getValue());

                    mDocAdapter.notifyItemChanged(i);
                }
            }
        }

        LocalDocCleaner.instance.cache.clear();
    }

    @Override
    public int provideContentViewId()
    {
        return R.layout.fragment_recent_sub;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.handleActivityResult(requestCode, resultCode, data);

        // A cancelled picker, or a result without a URI, does nothing.
        if (requestCode == FETCH_LOCAL_DOC_CODE && resultCode == Activity.RESULT_OK)
        {
            Uri uri = data.getData();

            if (uri != null)
            {
                // The loading dialog opened here is closed by dismissLoading in
                // onLoadLocalDocSuccess or onLoadLocalDocException, one of which the presenter
                // calls when the import finishes.
                showLoading();
                mPresenter.loadSingleUriDoc(data, uri);
            }
        }
    }

    @Override
    public RecentSubNewPresenter createPresenter()
    {
        return new RecentSubNewPresenter(getContext(), this);
    }

    @Override
    public void initListener()
    {
        // Listener registration happens here and is undone in onDestroy. If a new listener is
        // added here, it also needs removing there.
        UserSession.instance.addListener(mIUserEventListener);

        mDocAdapter = new RecentDocAdapter(mDocList);
        mRvNews.setAdapter(mDocAdapter);

        // Looks up the tapped position in mDocList, the list the adapter displays. A null entry is
        // skipped.
        mDocAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, final int position)
            {
                final IRecentDoc doc = mDocList.get(position);

                if (doc == null)
                {
                    return;
                }
                if (doc instanceof RecentCloudDoc) //云端记录需要先下载
                {
                    RecentCloudDoc model = (RecentCloudDoc) doc;
                    // The same md5 is already being downloaded, so a second download is refused
                    // and the user is told instead.
                    if (DownloadManager.getInstance().hasDownload(model.getMd5()))
                    {
                        Toast.makeText(BaseApp.context, "the doc is downloading", Toast.LENGTH_LONG).show();
                        return;
                    }
                    showDownloadDocDialog(doc);
                }
                else //本地文件读取模式
                {
                    mPresenter.openDoc(doc);
                }
            }
        });

        mDocAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position)
            {
                // Long press always consumes the event by returning true, and then offers the
                // delete / open-elsewhere menu.
                IRecentDoc doc = mDocList.get(position);

                onLongClick(doc);

                return true;
            }
        });

        mBtnLoadLocalDoc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //导入本地文档
                IntentHelper.openDocumentPicker(getActivity(), FETCH_LOCAL_DOC_CODE, false);
            }
        });

        mIvInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(getContext())
                        .title(R.string.local_info_title)
                        .content(R.string.local_info);
                builder.show();
            }
        });

        DownloadManager.getInstance().addListener(mDownloadCallback);
        // The contains check guards against adding the same listener twice if initListener runs
        // more than once. A duplicate would trigger two reloads for each change.
        if (!LocalDocCleaner.instance.listeners.contains(readEventListener))
        {
            LocalDocCleaner.instance.listeners.add(readEventListener);
        }
        // Paging is driven by the adapter. Once the user scrolls to the end, it calls
        // onLoadMoreRequested, which fetches the page in mCurPageNum.
        mDocAdapter.setEnableLoadMore(true);
        mDocAdapter.setOnLoadMoreListener(this, mRvNews);
    }

    @Override
    public void initView(View view)
    {
        mRefreshLayout.setDelegate(this);

        // Pull-down refresh is off, so the list is refreshed only through loadData and the reload
        // triggers.
        mRefreshLayout.setPullDownRefreshEnable(false);

        fbReaderHelper = new FBReaderHelper(getActivity());
        // The helper is created and bound once for each view creation. The presenter can reach it
        // through getFBReaderHelper.
        fbReaderHelper.bindToService(null);

        if (isPad())
        {
            mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 4));
        }
        else
            mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 3));

        RefreshViewHolder viewHolder = new RefreshViewHolder(mActivity, true);
        viewHolder.backgroundColorRes = R.color.refresh_bg;
        viewHolder.pullDownRefreshText = AppUtils.getString(R.string.refresh_pull_down_text);
        viewHolder.releaseRefreshText = AppUtils.getString(R.string.refresh_release_text);
        viewHolder.refreshingText = AppUtils.getString(R.string.refresh_ing_text);

        mRefreshLayout.setRefreshViewHolder(viewHolder);

        // Hands end-of-list detection for the RecyclerView over to the refresh layout.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);
    }

    /**
     * Runs the permission check on an io thread and delivers the result on the main thread. The
     * check is turned down with OtherFileDownloadingException whenever any download is still in
     * the list, so only one document downloads at a time. An exception carried inside the response
     * is reported as an error, and anything thrown along the way ends up in onDownloadDocFailed.
     */
    private void checkDownPermBeforeDownload(final IRecentDoc pDoc)
    {
        rx.Observable.create(new rx.Observable.OnSubscribe<DownloadPermResponse>()
        {
            @Override
            public void call(Subscriber<? super DownloadPermResponse> subscriber)
            {
                try
                {
                    if (DownloadManager.getInstance().getDownloadList().size() > 0)
                    {
                        subscriber.onError(new OtherFileDownloadingException(getContext()));

                        return;
                    }

                    DownloadPermResponse response = mPresenter.checkDownloadPermission(pDoc.getName(), pDoc.getMd5(), pDoc
                            .getFileSize(), pDoc.getDocType(), "");

                    if (response.getException() != null)
                    {
                        subscriber.onError(response.getException());

                    }
                    else
                    {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                }
                catch (Exception e)
                {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DownloadPermResponse>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                onDownloadDocFailed((Exception) e);
            }

            @Override
            public void onNext(DownloadPermResponse response)
            {

                // When the response's download count for today is below 1, the download starts at
                // once with no prompt. Otherwise a dialog shows the number of points the download
                // will cost and starts it only after the user confirms.
                if (response.getTodayDownTimes() < 1)
                {
                    mPresenter.downloadDoc(pDoc);
                    return;
                }

                AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(getContext());
                builder.title(R.string.title_user_point_download);
                builder.content("本次下载将消耗" + response.getRequestDownPoint() + "分，是否下载");
                builder.negativeText(R.string.zlib_base_quit_cancel);

                builder.positiveText(R.string.zlib_base_quit_ok);

                builder.onPositiveCallback = new AlertDialog2.OnDialogClickListener()
                {
                    @Override
                    public void onClick(AlertDialog2 alertDialog2, DialogAction action)
                    {
                        alertDialog2.dismiss();

                        mPresenter.downloadDoc(pDoc);
                    }
                };

                builder.onNegativeCallback = new AlertDialog2.OnDialogClickListener()
                {
                    @Override
                    public void onClick(AlertDialog2 alertDialog2, DialogAction action)
                    {
                        alertDialog2.dismiss();
                    }
                };

                builder.show();
            }
        });
    }
    @Override
    public void loadData()
    {
        // Always restarts at page one, and onLoadSuccess then replaces the list rather than
        // appending to it.
        mCurPageNum = 1;
        mStateView.showLoading();

        mPresenter.getRecentDocByPage(mCurPageNum, getPageSize());
    }

    @Override
    public View getStateViewRoot()
    {

        // The loading/content state view is attached inside this frame, so the state changes only
        // affect this area.
        return mFlContent;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout)
    {
        // Returns false, so the refresh layout does not handle loading more itself. Further pages
        // come from onLoadMoreRequested through the adapter.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout)
    {
        // This does not reload the list. It only refreshes FileSizeFormatter with the activity.
        FileSizeFormatter.refresh(mActivity);
    }

    @Override
    public void onLoadSuccess(List<IRecentDoc> docs)
    {
        mStateView.showContent();
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        mDocAdapter.loadMoreComplete();

        // For page one, an empty result shows the hint in place of the grid. A non-empty result
        // replaces the list and moves the counter to 2, whatever its size.
        if (mCurPageNum == 1)
        {
            if (docs.isEmpty())
            {
                mTvHint.setVisibility(View.VISIBLE);
                mRvNews.setVisibility(View.GONE);
            }
            else
            {
                mTvHint.setVisibility(View.GONE);
                mRvNews.setVisibility(View.VISIBLE);
                mDocList.clear();
                mDocList.addAll(docs);
                mDocAdapter.setEnableLoadMore(true);
                mDocAdapter.notifyDataSetChanged();
                mCurPageNum++;
            }
        }
        else
        {
            mDocList.addAll(docs);
            mDocAdapter.notifyDataSetChanged();

            // On a later page, a full page moves the counter forward and a short one turns
            // load-more off. On a phone, 21 items lead on to the next page, while 15 end paging
            // until the next loadData, which turns it back on.
            if (!docs.isEmpty() && docs.size() >= getPageSize())
            {
                mCurPageNum ++;
            }
            else
            {
                mDocAdapter.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onDownloadDocFailed(Exception ex)
    {
        // An ApiException supplies its own message through getExceptionMsg. Any other exception
        // uses getMessage.
        if (ex instanceof ApiException)
        {
            ApiException apiException = (ApiException) ex;
            Toast.makeText(BaseApp.context, apiException.getExceptionMsg(), Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(BaseApp.context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.e("fbreader", "onResume");
        // Applies read progress cached while the reader was open before today's total is counted.
        updateProgressChangedItem();
        Observable.create(new Observable.OnSubscribe<Integer>()
        {
            @Override
            public void call(Subscriber<? super Integer> subscriber)
            {
                int totalDuration = 0;
                // Today's date is formatted as yyyyMMdd and parsed to an int, which is the key
                // findAllByDate matches against. The summing runs on an io thread.
                List<DeviceReadRecordData> byDate = TyDbManager.getInstance().getReadRecordOperator()
                        .findAllByDate(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())));

                for (DeviceReadRecordData record : byDate)
                {
                    totalDuration += record.getReadDurationSec();
                }

                subscriber.onNext(totalDuration);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(Integer totalSeconds)
            {
                // The button shows whole minutes read today once the total is over 60 seconds, so
                // 150 seconds shows "2", while exactly 60 seconds still shows "+".
                if (totalSeconds > 60)
                {
                    mBtnLoadLocalDoc.setText("" + totalSeconds / 60);
                }
                else
                {
                    mBtnLoadLocalDoc.setText("+");
                }
            }
        });
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Removes each listener added in initListener, so the shared singletons stop calling back
        // into a destroyed fragment.
        LocalDocCleaner.instance.listeners.remove(readEventListener);
        DownloadManager.getInstance().removeListener(mDownloadCallback);
        UserSession.instance.removeListener(mIUserEventListener);
    }

    @Override
    public void reloadData()
    {
        loadData();
    }

    @Override
    public void onLoadLocalDocSuccess(List<IRecentDoc> docs)
    {
        // The imported docs themselves are not used. The whole list is reloaded from page one so
        // the new file appears in order.
        dismissLoading();
        reloadData();
    }

    @Override
    public void onLoadLocalDocException(Exception e)
    {
        dismissLoading();
        // A document that already exists and an unsupported type each get their own message. Any
        // other failure gets a general one.
        if (e instanceof UriDocExistException)
        {
            Toast.makeText(BaseApp.context, R.string.recent_sub_doc_exist, Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof NotSupportDocException)
        {
            Toast.makeText(BaseApp.context, R.string.recent_sub_doc_not_support, Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(BaseApp.context, R.string.recent_sub_add_doc_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public FBReaderHelper getFBReaderHelper()
    {
        return fbReaderHelper;
    }

    @Override
    public void onLoadMoreRequested()
    {
        // Returns early when the presenter is not yet available. Otherwise it requests the page
        // that onLoadSuccess last moved mCurPageNum to.
        if (mPresenter == null)
        {
            return;
        }
        mPresenter.getRecentDocByPage(mCurPageNum, getPageSize());
    }

    @Override
    public void onDownloadDocStart(DocDetailExResponse docDetailEx)
    {

    }

    @Override
    public void onLogin(long userId, String username, String nickname, String referralCode)
    {
        // This does the same delayed reload as mIUserEventListener's onLogin, but on the
        // fragment's own LoginListener implementation.
        ThreadUtils.runOnUiThreadDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                loadData();
            }
        }, 500L);
    }

    @Override
    public void onLogout()
    {
        ThreadUtils.runOnUiThreadDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                loadData();
            }
        }, 500L);
    }

    /**
     * Shows the long-press menu for one document. Item 0 deletes the file and its record, item 1
     * hands the file to another app, and any other position does nothing.
     */
    private void onLongClick(final IRecentDoc docEx)
    {
        Log.e(TAG, "onLongClick:" + docEx.getMd5() + " name:" + docEx.getName());

        AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(getContext())
                .title(R.string.recent_longclick_operation);

        builder.items(R.array.recent_sub_longclick_items);

        builder.negativeText(R.string.recent_longclick_cancel);
        builder.positiveText(R.string.recent_longclick_ok);

        builder
                .itemsCallback(new AlertDialog2.OnDialogSelectionListener()
                {
                    @Override
                    public void onSelection(AlertDialog2 alertDialog2, View view, int position, CharSequence charSequence)
                    {
                        if (position == 0)
                        {
                            mPresenter.deleteFileAndRecord(docEx);
                            return;
                        }
                        else if (position == 1)
                        {
                            //使用第三方应用打开文件
                            mPresenter.openDocWithThirdPartyReader(docEx);
                        }
                    }
                });

        builder.show();
    }


    /**
     * Removes every entry whose md5 matches the given one, ignoring case, so duplicate records for
     * the same file all disappear. The whole adapter is then refreshed.
     */
    private void deleteFromList(IRecentDoc recentDoc)
    {
        for (IRecentDoc doc : mDocList)
        {
            if (doc.getMd5().equalsIgnoreCase(recentDoc.getMd5()))
            {
                mDocList.remove(doc);
            }
        }

        mDocAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDeleteFromDbAndFileSuccess(IRecentDoc recentDoc)
    {
        Toast.makeText(BaseApp.context, R.string.recent_delete_file_success, Toast.LENGTH_LONG).show();
        deleteFromList(recentDoc);
    }

    @Override
    public void onDeleteException(IRecentDoc recentDoc, Exception ex)
    {
        // Even when deletion throws, the item is removed from the displayed list, and the user
        // sees a notice in place of the success message.
        Toast.makeText(BaseApp.context, R.string.recent_delete_sd_file_notice, Toast.LENGTH_LONG).show();
        deleteFromList(recentDoc);
    }

    /**
     * Asks the user to confirm downloading a cloud record. Confirming leads to the permission
     * check, and the actual download starts only from there.
     */
    private void showDownloadDocDialog(final IRecentDoc pDoc)
    {
        AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(getContext())
                .title(R.string.main_title_download_doc)
                .content(R.string.recent_doc_download_hint);

        builder.negativeText(R.string.zlib_base_quit_cancel);

        builder.positiveText(R.string.zlib_base_quit_ok);

        builder.onPositiveCallback = new AlertDialog2.OnDialogClickListener()
        {
            @Override
            public void onClick(AlertDialog2 alertDialog2, DialogAction action)
            {
                alertDialog2.dismiss();

                checkDownPermBeforeDownload(pDoc);
            }
        };

        builder.onNegativeCallback = new AlertDialog2.OnDialogClickListener()
        {
            @Override
            public void onClick(AlertDialog2 alertDialog2, DialogAction action)
            {
                alertDialog2.dismiss();
            }
        };

        builder.show();
    }
}
