/*
 * Shows the user's recently read documents in a grid and lets them open, download, delete or hand
 * off each one to another app. initListener builds the adapter over mDocList and registers
 * listeners on the user session, the local document cleaner and the download manager, and
 * onDestroy removes the same three. A click opens a document that exists on disk in
 * TyDocReaderActivity and stamps its last read time; a record without a local path offers a
 * download instead. Database writes and file deletions run on plain background threads and return
 * to the UI thread to call loadData, while onLoadSuccess replaces mDocList and redraws the
 * adapter.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import bc.RecentSubPresenter;
import bc.RecentSubView;

import butterknife.Bind;

import com.blankj.utilcode.util.ThreadUtils;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDao;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

import app.zenlanix.LocalDocCleaner;
import app.zenlanix.UserSession;

import app.docs.IntentHelper;

import baseadapter.BaseRecyclerAdapter;

import app.util2.FileSizeFormatter;

import app.download.DownloadItem;
import app.download.DownloadListener;
import app.download.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import download2.DownloadProgress;

import app.reader.adapter.RecentReadAdapter;

import app.mvp.BaseFragment;

import dialog.AlertDialog2;
import dialog.DialogAction;

import app.util.AppUtils;

public class RecentSubFragment extends
        BaseFragment<RecentSubPresenter>
        implements RecentSubView, BGARefreshLayout.BGARefreshLayoutDelegate, BaseRecyclerAdapter.RequestLoadMoreListener {
    private static final String TAG = RecentSubFragment.class.getSimpleName();

    private boolean isHomeTabRefresh;

    @Bind(R.id.fl_content)
    public  FrameLayout mFlContent;
    @Bind(R.id.tv_hint)
    public TextView mTvHint;
    @Bind(R.id.rv_news)
    public PowerfulRecyclerView mRvNews;

    public BaseRecyclerAdapter mDocAdapter;
    /**
     * Starts at 1 and is incremented by onLoadSuccess after each non-empty result.
     */
    private int mCurPageNum = 1;
    private final int PageSize = 20;
    /**
     * Backing list shared with the adapter built in initListener; click handlers and
     * findIndexByMd5 index into it by adapter position, so it is only ever changed in place
     * (clear, then addAll) to keep the adapter's reference pointing at the same list.
     */
    private List<RecentReadDoc> mDocList = new ArrayList<>();

    /**
     * When the local document cleaner reports a change, loadData runs 500 ms later on the UI
     * thread that owns the views.
     */
    private LocalDocCleaner.LocalDocChangeListener readEventListener = new LocalDocCleaner.LocalDocChangeListener() {
        @Override
        public void onChanged() {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 500);
        }
    };
    @Override
    public int provideContentViewId() {
        return R.layout.fragment_recent_sub;
    }

    @Override
    public void initData() {
    }
    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }


    /**
     * Added in initListener and removed in onDestroy.
     */
    private DownloadListener mDownloadCallback;

    /**
     * Only logout has an effect: loadData runs on the UI thread 500 ms after it; login is ignored.
     */
    private UserSession.LoginListener mIUserEventListener = new UserSession.LoginListener() {
        @Override
        public void onLogin(long userId, final String username, final String nickname, final String referralCode) {
        }
        @Override
        public void onLogout() {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 500);
        }

    };
    @Override
    public void initListener() {
        UserSession.instance.addListener(mIUserEventListener);


        // The adapter wraps mDocList itself, so changes to that list appear after a notify call.
        mDocAdapter = new RecentReadAdapter(mDocList);
        mRvNews.setAdapter(mDocAdapter);
        mDocAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {

                // position indexes mDocList directly, which holds because the adapter was built
                // over this same list.
                final RecentReadDoc docDetail = mDocList.get(position);


                // An empty path means no local copy: if a download for this md5 is already running
                // only a notice is shown, otherwise a dialog offers to download it.
                if (TextUtils.isEmpty(docDetail.getLocalPath())) {

                    boolean isDownload = DownloadManager.getInstance().hasDownload(docDetail.getMd5());

                    if (isDownload) {
                        Toast.makeText(BaseApp.context, getText(R.string.recent_downloading_notice), Toast.LENGTH_LONG).show();
                        return;
                    }


                    onClickOnNotExistRecord(docDetail);

                } else {
                    // A stored path whose file is gone shows a toast naming the document and
                    // stops, leaving the record untouched.
                    File file = new File(docDetail.getLocalPath());
                    if (!file.exists()) {
                        Toast.makeText(BaseApp.context, "文件:" + docDetail.getName() + " 不存在...", Toast.LENGTH_LONG).show();
                        return;
                    }


                    // Opens the file in the app's own reader as a separate document task, passing
                    // a file Uri as ACTION_VIEW data.
                    Intent intent = new Intent(getActivity(), TyDocReaderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    startActivity(intent);


                    // Refresh the record's last read time, then reload the list
                    new Thread(new Runnable() {
                        @Override
                        public void run() {


                            RecentReadDao dao = AppDatabase.getInstance(BaseApp.context).recentDao();
                            // The row is looked up again by md5 and that stored copy gets the new
                            // time; if it no longer exists, nothing is written.
                            RecentReadDoc recentReadRecord = dao.findByMd5(docDetail.getMd5());

                            if (recentReadRecord != null) {
                                recentReadRecord.setLastUpdateTime(System.currentTimeMillis());
                                dao.update(recentReadRecord);
                            }


                            // Posted back to the UI thread only after the database write finishes,
                            // so loadData follows the update.
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                }
                            }, 500);
                        }
                    }).start();

                }
            }
        });
        mDocAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
                RecentReadDoc docInfo = mDocList.get(position);
                onLongClick(docInfo);

                // The long press is always reported as handled.
                return true;
            }
        });

        LocalDocCleaner cleaner = LocalDocCleaner.instance;
        // The contains check stops a repeated initListener from adding readEventListener a second
        // time.
        if (!cleaner.listeners.contains(readEventListener)) {
            cleaner.listeners.add(readEventListener);
        }
        // The listener is kept in mDownloadCallback so onDestroy can remove the same instance.
        DownloadManager.getInstance().addListener(mDownloadCallback = new DownloadListener() {
            @Override
            public void onDocDownloadStart(String md5, DownloadItem item) {

            }

            @Override
            public void onDocDownloadProgress(String md5, final DownloadItem item, DownloadProgress progress) {
                // The row index is found in the calling thread and only the adapter notify is
                // posted to the UI thread; downloads for documents not in the list give -1 and are
                // ignored.
                final int index = findIndexByMd5(item.getMd5());
                if (index == -1) {
                    return;
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDocAdapter.notifyItemChanged(index);
                    }
                });
            }

            @Override
            public void onDocDownloadError(String md5, final DownloadItem item, Throwable throwable) {
                // Same row refresh as for progress, so the row redraws after a failed download.
                final int index = findIndexByMd5(item.getMd5());
                if (index == -1) {
                    return;
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDocAdapter.notifyItemChanged(index);
                    }
                });
            }

            @Override
            public void onDocDownloadCompleted(String md5, DownloadItem item) {
            }
        });
    }

    /**
     * Shows a dialog of actions for one record; which follows the order of
     * R.array.recent_longclick_items, so reordering that array changes which action runs.
     */
    private void onLongClick(final RecentReadDoc docDetail) {
        AlertDialog2.DialogBuilder dialogBuilder = new AlertDialog2.DialogBuilder(getContext());
        dialogBuilder.title(R.string.recent_longclick_operation);
        dialogBuilder.items(R.array.recent_longclick_items);
        dialogBuilder.positiveText(R.string.recent_longclick_ok);
        dialogBuilder.negativeText(R.string.recent_longclick_cancel);


        // Options: delete record, delete record and file, delete file only, open with another app
        dialogBuilder.itemsCallback(new AlertDialog2.OnDialogSelectionListener() {
                    @Override
                    public void onSelection(AlertDialog2 dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            deleteRecord(docDetail);
                        } else if (which == 1) {
                            deleteRecordAndFile(docDetail);
                        } else if (which == 2) {
                            deleteFileNotRecord(docDetail);
                        } else if (which == 3) {
                            // Opening with another app needs the file on disk; a missing file
                            // gives a toast instead.
                            File file = new File(docDetail.getLocalPath());
                            if (file.exists()) {
                                IntentHelper.viewFile(getContext(), file);
                            } else {
                                String str = getString(R.string.recent_sub_file_not_exist);
                                Toast.makeText(BaseApp.context, str, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

        dialogBuilder.show();
    }


    @Override
    public void initView(View root) {


        // Four grid columns on tablets, three elsewhere.
        if (AppUtils.isTablet(mActivity)) {
            mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 4));

        } else {
            mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 3));
        }
    }

    @Override
    public void loadData() {
        // Shows the loading state and throws NullPointerException if no presenter was created.
        mStateView.showLoading();
        Objects.requireNonNull(mPresenter);
    }

    /**
     * Unregisters the singleton listeners so they stop calling back into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalDocCleaner.instance.listeners.remove(readEventListener);
        DownloadManager.getInstance().removeListener(mDownloadCallback);
        UserSession.instance.removeListener(mIUserEventListener);
    }

    /**
     * Linear scan returning the first position whose md5 matches ignoring case, or -1 if none
     * does; every record must have a non-null md5. Example: list md5s "a1", "B2" and argument "b2"
     * give 1.
     */
    private int findIndexByMd5(String md5) {
        for (int index = 0; index < mDocList.size(); ++index) {
            RecentReadDoc docDetail = mDocList.get(index);
            if (docDetail.getMd5().equalsIgnoreCase(md5)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public RecentSubPresenter createPresenter() {
        // The presenter receives this fragment as its RecentSubView.
        return new RecentSubPresenter(getContext(), this);
    }

    /**
     * Prints the trace, leaves the loading state and shows the error message.
     */
    public void onError(Throwable error) {
        error.printStackTrace();
        mStateView.showContent();
        // String.valueOf turns a null message into the text "null" rather than throwing.
        Toast.makeText(BaseApp.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Leaves the loading state, then either shows the empty hint and hides the grid, or swaps the
     * new records into mDocList and redraws the whole adapter.
     */
    public void onLoadSuccess(List<RecentReadDoc> docList) {
        mStateView.showContent();


        if (docList.isEmpty()) {
            mTvHint.setVisibility(View.VISIBLE);
            mRvNews.setVisibility(View.GONE);
            return;
        } else {
            mTvHint.setVisibility(View.GONE);
            mRvNews.setVisibility(View.VISIBLE);
        }


        mDocList.clear();
        mDocList.addAll(docList);

        mDocAdapter.notifyDataSetChanged();

        // An empty result returns before this line, so only non-empty loads count. Example: from
        // 1, two non-empty loads give 3.
        ++mCurPageNum;

    }

    public void onLoadMoreSuccess(List<RecentReadDoc> docList) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Always returns false to the refresh layout's load-more request.
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh only calls FileSizeFormatter.refresh with the activity; it does not call
        // loadData.
        FileSizeFormatter.refresh(mActivity);
    }

    /**
     * Clears the record's path but keeps the row, deletes the file, then calls loadData on the UI
     * thread.
     */
    private void deleteFileNotRecord(final RecentReadDoc pDoc) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RecentReadDao dao = AppDatabase.getInstance(BaseApp.context).recentDao();

                // Keep the path: the record's path is cleared before the file is deleted
                String localPath = pDoc.getLocalPath();
                // The row is written only if it still exists under pDoc's id; the file is deleted
                // either way.
                RecentReadDoc stored = dao.findById(pDoc.getId());
                if (stored != null) {
                    // pDoc is the in-memory list item, so its path is blanked and that same object
                    // is written back.
                    pDoc.setLocalPath("");
                    dao.update(pDoc);
                }


                if (!TextUtils.isEmpty(localPath)) {
                    File file = new File(localPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });

            }
        }).start();
    }

    /**
     * Deletes only the database row; any downloaded file stays on disk.
     */
    private void deleteRecord(final RecentReadDoc pDoc) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RecentReadDao dao = AppDatabase.getInstance(BaseApp.context).recentDao();

                // Checks by id first, so a row already removed elsewhere is not deleted again.
                RecentReadDoc stored = dao.findById(pDoc.getId());
                if (stored != null) {
                    dao.delete(pDoc);
                }


                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });

            }
        }).start();
    }

    /**
     * Deletes the row, then the file named by pDoc's path, which the in-memory object still holds
     * after the row is gone.
     */
    private void deleteRecordAndFile(final RecentReadDoc pDoc) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RecentReadDao dao = AppDatabase.getInstance(BaseApp.context).recentDao();

                RecentReadDoc stored = dao.findById(pDoc.getId());
                if (stored != null) {
                    dao.delete(pDoc);
                }
                if (!TextUtils.isEmpty(pDoc.getLocalPath())) {
                    File file = new File(pDoc.getLocalPath());
                    if (file.exists()) {
                        file.delete();
                    }
                }


                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });

            }
        }).start();
    }

    /**
     * Offers a download for a record with no local copy: confirming starts a part download from
     * the record's md5, name and file size, and cancelling does nothing.
     */
    private void onClickOnNotExistRecord(final RecentReadDoc pDoc) {

        AlertDialog2.DialogBuilder dialogBuilder = new AlertDialog2.DialogBuilder(getContext());
        dialogBuilder.title(R.string.recent_download_title);
        dialogBuilder.content(R.string.recent_download_content);
        dialogBuilder.positiveText(R.string.recent_download_ok);
        dialogBuilder.negativeText(R.string.recent_download_cancel);
        dialogBuilder.onPositiveCallback = new AlertDialog2.OnDialogClickListener() {
                    @Override
                    public void onClick(AlertDialog2 dialog, DialogAction which) {
                        Log.e(TAG, "positive");

                        AppUtils.startPartDownload(getContext(), pDoc.getMd5(), pDoc.getName(), pDoc.getFileSize());
                    }
                };
        dialogBuilder.onNegativeCallback = new AlertDialog2.OnDialogClickListener() {
            @Override
            public void onClick(AlertDialog2 dialog, DialogAction which) {
            }
        };
        dialogBuilder.show();
    }
}
