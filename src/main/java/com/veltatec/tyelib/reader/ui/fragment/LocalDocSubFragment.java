/*
 * Shows the locally stored documents in a single-column list and keeps that list in step with the
 * database, the shared file scanner and finished downloads. Each database read or write runs on a
 * plain background thread, and the rebuilt list is posted back through ThreadUtils.runOnUiThread.
 * Scanner results append entries one file at a time. A completed download or a confirmed delete
 * rebuilds the whole list from the database. A tap opens the document in the reader activity and
 * records it as recently read, and a long press offers to delete it. The download listener and the
 * scan listener are added during setup and removed in onDestroy.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import localdoc.LocalDocPresenter;
import localdoc.LocalDocView;

import butterknife.Bind;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.data.LocalDocInfo;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDao;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocBean;
import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

import localdoc.CoverCallback;
import app.zenlanix.LocalDocCleaner;

import app.download.DownloadItem;
import app.download.DownloadListener;
import app.download.DownloadManager;

import app.mvp.BaseFragment;

import app.reader.adapter.LocalDocAdapter;

import app.util.AppUtils;

import download2.DownloadProgress;

import baseadapter.BaseRecyclerAdapter;

import app.util2.FileSizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import refresh.RefreshViewHolder;

import dialog.AlertDialog2;
import dialog.DialogAction;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

public class LocalDocSubFragment extends BaseFragment<LocalDocPresenter> implements LocalDocView
        , BGARefreshLayout.BGARefreshLayoutDelegate, BaseRecyclerAdapter.RequestLoadMoreListener {
    private static final String TAG = LocalDocSubFragment.class.getSimpleName();

    //频道号
    private String mChannelCode;
    private boolean isVideoList;
    //推荐频道

    private boolean isRecommendChannel;
    /**
     * 数据
     */
    private List<LocalDocInfo> mDocList = new ArrayList<>();
    private Gson mGson = new Gson();
    private RotateAnimation mRotateAnimation;
    private boolean isHomeTabRefresh;
    private boolean isClickTabRefreshing;

    @Bind(R.id.tip_view)
    public TipView mTipView;

    @Bind(R.id.refresh_layout)
    public BGARefreshLayout mRefreshLayout;

    @Bind(R.id.fl_content)
    public FrameLayout mFlContent;

    private int mCurPageNum = 1;
    private final int PageSize = 20;
    @Bind(R.id.rv_news)
    public PowerfulRecyclerView mRvNews;

    /**
     * The adapter wraps mDocList itself, so any change to that list appears only after a notify
     * call on this adapter.
     */
    public BaseRecyclerAdapter mDocAdapter;
    /**
     * Kept in a field so that onDestroy can remove from the scanner the same instance that
     * initListener added.
     */
    private LocalDocCleaner.ScanFileListener scanListener;


    /**
     * Returns false at the first permission not granted, so an empty array yields true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_local_doc;
    }

    @Override
    public void initData() {
        // Bundle.getString returns null for a missing key, and the equals call below would then
        // throw a NullPointerException, so the arguments must carry "channelCode".
        mChannelCode = getArguments().getString("channelCode");
        isVideoList = getArguments().getBoolean("isVideoList", false);
        String channelCodes[] = AppUtils.getChannelCodes();
        // The fragment is the recommend channel only when its code equals the first entry of the
        // channel code array.
        isRecommendChannel = mChannelCode.equals(channelCodes[0]);
    }

    @Override
    public void initListener() {
        mDocAdapter = new LocalDocAdapter(mDocList);
        mRvNews.setAdapter(mDocAdapter);
        //点击事件
        mDocAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The position indexes mDocList directly, which is valid because the adapter was
                // built over this same list.
                LocalDocInfo docDetail = mDocList.get(position);
                File targetFile = new File(docDetail.getFilePath());

                //打开该文档
                Intent intent = new Intent(getActivity(), TyDocReaderActivity.class);
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the reader open as its own task entry, and
                // ACTION_VIEW with a file URI passes the document to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.fromFile(targetFile));
                startActivity(intent);
                //把当前打开的文档插入到近期阅读
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Recent entries are keyed by md5: a match only has its time refreshed,
                        // while a new row gets a random UUID id, an empty author and fromLocal set
                        // to 1. The scanner's listeners are notified after either write.
                        RecentReadDao recentReadDao = AppDatabase.getInstance(BaseApp.context).recentDao();
                        RecentReadDoc recentReadDoc = recentReadDao.findByMd5(docDetail.getMd5());
                        if (recentReadDoc != null) {
                            recentReadDoc.setLastUpdateTime(System.currentTimeMillis());
                            recentReadDao.update(recentReadDoc);
                        } else {
                            recentReadDoc = new RecentReadDoc(docDetail.getMd5());
                            recentReadDoc.setId(UUID.randomUUID().toString());
                            recentReadDoc.setMd5(docDetail.getMd5());
                            recentReadDoc.setAuthor("");
                            recentReadDoc.setName(docDetail.getName());
                            recentReadDoc.setFileSize(docDetail.getFileSize());
                            recentReadDoc.setLastUpdateTime(System.currentTimeMillis());
                            recentReadDoc.setLocalPath(docDetail.getFilePath());
                            recentReadDoc.setFromLocal(1);
                            recentReadDao.insert(recentReadDoc);
                        }
                        LocalDocCleaner.instance.notifyListeners();
                    }
                }).start();

            }
        });
        //长按事件
        mDocAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
                LocalDocInfo docDetail = mDocList.get(position);
                // A null entry returns false, leaving the long press unconsumed and showing no
                // dialog.
                if (docDetail == null) {
                    return false;
                }
                AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(getContext());
                builder.title(R.string.local_delete_title);
                builder.content(R.string.local_delete_content);
                builder.negativeText(R.string.local_sub_cancel_delete);
                builder.positiveText(R.string.local_sub_confirm_delete);
                // The delete runs on a worker thread, and the list is then rebuilt on the UI
                // thread through loadData, so the removed document disappears once that database
                // read completes.
                builder.onPositiveCallback = new AlertDialog2.OnDialogClickListener() {
                    @Override
                    public void onClick(AlertDialog2 dialog, DialogAction which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses docDetail captured at long press, not a fresh lookup by
                                // position.
                                LocalDocCleaner.instance.deleteLocalDoc(docDetail);
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadData();
                                    }
                                });
                            }
                        }).start();

                    }
                };
                builder.onNegativeCallback = new AlertDialog2.OnDialogClickListener() {
                    @Override
                    public void onClick(AlertDialog2 dialog, DialogAction which) {
                    }
                };
                builder.show();
                // Returning true consumes the long click, so no item click follows on release.
                return true;
            }
        });
        LocalDocCleaner cleaner = LocalDocCleaner.instance;
        // A new listener object is built on each call, and it only forwards the two scanner events
        // to this fragment's own methods.
        scanListener = new LocalDocCleaner.ScanFileListener() {
            @Override
            public void onFileFound(List<File> pFileList, File pCurFile, String pMd5) {
                LocalDocSubFragment.this.onFileFound(pFileList, pCurFile, pMd5);
            }

            @Override
            public void onScanFinished(List<File> pFileList) {
                LocalDocSubFragment.this.onScanFileFinished(pFileList);
            }
        };
        if (!cleaner.scanListeners.contains(scanListener)) {
            cleaner.scanListeners.add(scanListener);
        }
    }

    @Override
    public void initView(View view) {
        mRefreshLayout.setDelegate(this);
        // A grid with a span count of 1 lays the documents out as a single column.
        mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(mActivity, false);
        // 设置下拉刷新和上拉加载更多的风格
        refreshViewHolder.backgroundColorRes = R.color.reader_bg;
        // 设置刷新提示文字
        refreshViewHolder.pullDownRefreshText = AppUtils.getString(R.string.refresh_pull_down_text);
        refreshViewHolder.releaseRefreshText = AppUtils.getString(R.string.refresh_release_text);
        refreshViewHolder.refreshingText = AppUtils.getString(R.string.refresh_ing_text);
        // 为BGARefreshLayout设置自定义的下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);
        //注册下载监听，下载完成后重新加载列表
        DownloadManager.getInstance().addListener(mDownloadCallback);
    }

    @Override
    public void loadData() {
        // While the stored "scan_result" value is 0, or is absent and takes the default of 0, only
        // the loading state is shown and the database is not read. In that state the list is
        // filled later by onFileFound.
        if (SPUtils.getInstance().getInt("scan_result", 0) == 0) {
            mStateView.showLoading();
            return;
        }
        mStateView.showContent();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The new list is built off the UI thread from every LocalDocBean row, copying
                // name, path, size and md5. Swapping it in on the UI thread means the adapter
                // never sees a half-built list.
                List<LocalDocInfo> newList = new ArrayList<>();
                List<LocalDocBean> localDocList = AppDatabase.getInstance(BaseApp.context).localDocDao().getAll();
                for (LocalDocBean localDoc : localDocList) {
                    LocalDocInfo localDocInfo = new LocalDocInfo();
                    localDocInfo.setName(localDoc.getName());
                    localDocInfo.setPath(localDoc.getPath());
                    localDocInfo.setFileSize(localDoc.getFileSize());
                    localDocInfo.setMd5(localDoc.getMd5());
                    newList.add(localDocInfo);
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "update ui");
                        // Clear and addAll run in the same UI task, so the existing list object is
                        // refilled in place and the adapter's reference to it stays valid.
                        mDocList.clear();
                        mDocList.addAll(newList);
                        mDocAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network the tip is shown and the refresh ends, but only if one is running.
        // With a network the list is emptied, reloaded and the refresh ends.
        if (!FileSizeFormatter.isNetworkAvailable(mActivity)) {
            // 无网络时提示并结束刷新
            mTipView.show();
            // endRefreshing is called only when a refresh is actually running, since this path can
            // be reached without one.
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
        } else {
            // The list is emptied at once and loadData refills it in the background, yet the
            // refresh indicator ends right away without waiting for that read. If "scan_result" is
            // still 0, the list stays empty and the loading state is shown instead.
            mDocList.clear();
            mDocAdapter.notifyDataSetChanged();
            loadData();
            mRefreshLayout.endRefreshing();
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load-more was started.
        return false;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    private CoverCallback mCoverCallback = new CoverCallback() {
        @Override
        public void onCoverDone(LocalDocBean localDoc, String coverPathname) {
            // Each entry whose md5 matches, ignoring case, gets its own notifyItemChanged, so
            // duplicate md5s refresh every matching row. The index is copied into a final local so
            // that the posted Runnable can capture it.
            if (mDocList.isEmpty()) {
                return;
            }
            for (int i = 0; i < mDocList.size(); i++) {
                LocalDocInfo docInfo = mDocList.get(i);
                if (localDoc.getMd5().equalsIgnoreCase(docInfo.getMd5())) {
                    int position = i;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDocAdapter.notifyItemChanged(position);
                        }
                    });
                }
            }
        }

        @Override
        public void onCoverError(LocalDocBean localDoc, String coverPathname) {

        }
    };

    private DownloadListener mDownloadCallback = new DownloadListener() {
        @Override
        public void onDocDownloadStart(String url, DownloadItem task) {

        }

        @Override
        public void onDocDownloadProgress(String url, DownloadItem task, DownloadProgress progress) {

        }

        // Only a completed download has any effect, and it rebuilds the list from the database on
        // the UI thread. The start, progress and error events are ignored.
        @Override
        public void onDocDownloadCompleted(String url, DownloadItem task) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
        }

        @Override
        public void onDocDownloadError(String url, DownloadItem task, Throwable error) {

        }

    };

    @Override
    public void onSDCardPermissionGranted() {
        // Once SD card permission is granted, the database list is read, still subject to the
        // "scan_result" check.
        loadData();
    }

    /**
     * Adds one entry per file the scanner reports that is not listed yet. The path field holds the
     * parent directory, not the file. For /sdcard/Books/a.pdf, the name is "a.pdf" and the path is
     * "/sdcard/Books".
     */
    public void onFileFound(List<File> pFileList, File pCurFile, String pMd5) {
        String path = pCurFile.getAbsolutePath();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first file found while the list is empty replaces the loading state that
                // loadData shows before any scan result exists.
                if (mDocList.isEmpty()) {
                    mStateView.showContent();
                }
                // A file already listed, from the database or an earlier scan, is not added again.
                for (LocalDocInfo listed : mDocList) {
                    if (listed.getFilePath().equals(pCurFile.getPath())) {
                        return;
                    }
                }
                // The entry is built from the file itself, with its size read through File.length
                // at this moment, and the whole adapter is refreshed for each added file.
                LocalDocInfo localDocInfo = new LocalDocInfo();
                localDocInfo.setName(pCurFile.getName());
                localDocInfo.setMd5(pMd5);
                localDocInfo.setPath(pCurFile.getParent());
                localDocInfo.setFileSize(pCurFile.length());
                mDocList.add(localDocInfo);
                mDocAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onScanFileStarted() {

    }

    /**
     * Finishing a scan stops both the pull-down and the load-more indicators. This runs on the UI
     * thread because the scanner may report from another thread.
     */
    public void onScanFileFinished(List<File> pFileList) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public View getStateViewRoot() {
        // The loading and content states managed by mStateView are drawn inside the fl_content
        // frame.
        return mFlContent;
    }

    @Override
    public LocalDocPresenter createPresenter() {
        return new LocalDocPresenter(getContext(), this);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * The stack trace is printed and the tip view is shown, just as when a refresh finds no
     * network.
     */
    public void onError(Throwable e) {
        e.printStackTrace();
        mTipView.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations are undone here, so that neither DownloadManager nor LocalDocCleaner
        // keeps calling into a destroyed fragment.
        DownloadManager.getInstance().removeListener(mDownloadCallback);
        LocalDocCleaner.instance.scanListeners.remove(scanListener);
    }

}
