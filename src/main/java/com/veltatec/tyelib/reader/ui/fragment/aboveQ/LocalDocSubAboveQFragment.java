/*
 * Shows one page of local documents, filled either from the database table of previously found
 * documents or from a file scan run by the LocalDocCleaner singleton. loadData chooses between
 * them from the saved scan_result flag, and pull-to-refresh clears the list and scans again. A
 * scan listener registered in initListener and removed in onDestroy appends each found file and
 * ends the refresh when the scan finishes. Tapping an entry opens it in TyDocReaderActivity and
 * records it as recently read on a worker thread. Long-pressing an entry deletes it after
 * confirmation and then reloads. The load button opens a document picker, and its result arrives
 * in handleActivityResult.
 */
package com.veltatec.tyelib.reader.ui.fragment.aboveQ;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import localdoc.LocalDocPresenter;
import localdoc.LocalDocView;

import butterknife.Bind;

import app.reader.adapter.LocalDocAdapter;
import app.mvp.BaseFragment;
import com.blankj.utilcode.util.SPUtils;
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

import app.util2.FileSizeFormatter;

import androidx.core.content.ContextCompat;

import app.zenlanix.LocalDocCleaner;

import logging.console.ConsoleLogger;

import app.docs.IntentHelper;

import baseadapter.BaseRecyclerAdapter;

import refresh.RefreshViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import dialog.AlertDialog2;
import dialog.DialogAction;

import app.util.AppUtils;

public class LocalDocSubAboveQFragment extends BaseFragment<LocalDocPresenter> implements LocalDocView, BGARefreshLayout.BGARefreshLayoutDelegate, BaseRecyclerAdapter.RequestLoadMoreListener {
    private static final String TAG = "LocalDocSubAboveQFragment";
    /**
     * Request code passed to the picker; handleActivityResult ignores every result that carries
     * another code.
     */
    public static int FETCH_LOCAL_DOC_CODE = 10023;
    @Bind(R.id.btn_load_local_doc)
    public Button mBtnLoadLocalDoc;
    @Bind(R.id.refresh_layout)
    public BGARefreshLayout mRefreshLayout;
    @Bind(R.id.rv_news)
    public PowerfulRecyclerView mRvNews;
    @Bind(R.id.fl_content)
    public FrameLayout mFlContent;
    public BaseRecyclerAdapter mDocAdapter;
    private String mChannelCode;
    private boolean isHomeTabRefresh;
    private int mCurPageNum = 1;
    private final int PageSize = 20;
    /**
     * Backs mDocAdapter directly: the adapter is built over this list, so any change here shows
     * only after notifyDataSetChanged.
     */
    private List<LocalDocInfo> mDocList = new ArrayList<>();
    /**
     * Kept so that the same listener object can be removed from LocalDocCleaner.scanListeners,
     * both on a repeated initListener and in onDestroy.
     */
    private LocalDocCleaner.ScanFileListener mScanListener;

    /**
     * Returns false at the first permission that is not granted; an empty array yields true.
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
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_local_doc;
    }

    @Override
    public LocalDocPresenter createPresenter() {
        return new LocalDocPresenter(getContext(), this);
    }

    @Override
    public void initData() {
        // Requires fragment arguments; a null getArguments() throws here. The value is used only
        // in the onDestroy log.
        mChannelCode = getArguments().getString("channelCode");
    }

    @Override
    public void initView(View view) {
        mRefreshLayout.setDelegate(this);
        // A span count of 1 lays the list out as a single column.
        mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));
        RefreshViewHolder bgaRefreshViewHolder = new RefreshViewHolder(mActivity, false);
        bgaRefreshViewHolder.backgroundColorRes = R.color.colorAccent;
        bgaRefreshViewHolder.pullDownRefreshText = AppUtils.getString(R.string.refresh_pull_down_text);
        bgaRefreshViewHolder.releaseRefreshText = AppUtils.getString(R.string.refresh_release_text);
        bgaRefreshViewHolder.refreshingText = AppUtils.getString(R.string.refresh_ing_text);
        mRefreshLayout.setRefreshViewHolder(bgaRefreshViewHolder);
        // Load-more is driven by this recycler view's scrolling, and the delegate's
        // onBGARefreshLayoutBeginLoadingMore then receives it.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);
        mBtnLoadLocalDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openDocumentPicker(getActivity(), FETCH_LOCAL_DOC_CODE, true);
            }
        });
    }

    @Override
    public void initListener() {
        // loadData, onFileFound and the refresh callback all call notifyDataSetChanged on
        // mDocAdapter, so they rely on this assignment having run first.
        mDocAdapter = new LocalDocAdapter(mDocList);
        mRvNews.setAdapter(mDocAdapter);

        mDocAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The adapter position indexes mDocList directly, because both share the same
                // list.
                LocalDocInfo docDetail = mDocList.get(position);
                Log.e(TAG, "onItemClick view id:" + view.getId() + " path:" + docDetail.getFilePath());
                File file = new File(docDetail.getFilePath());
                Intent intent = new Intent(getActivity(), TyDocReaderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.fromFile(file));
                startActivity(intent);
                // The recent-read table is updated off the main thread, matched by md5. A known
                // md5 only has its last-update time refreshed. An unknown one gets a new row with
                // a random UUID id, an empty author and fromLocal set to 1.
                new Thread (new Runnable() {
                    @Override
                    public void run() {
                        RecentReadDao dao = AppDatabase.getInstance(BaseApp.context).recentDao();
                        RecentReadDoc doc = dao.findByMd5(docDetail.getMd5());
                        if(doc != null){
                            doc.setLastUpdateTime(System.currentTimeMillis());
                            dao.update(doc);
                        }else {
                            RecentReadDoc newDoc = new RecentReadDoc(docDetail.getMd5());
                            newDoc.setId(UUID.randomUUID().toString());
                            newDoc.setMd5(docDetail.getMd5());
                            newDoc.setAuthor("");
                            newDoc.setName(docDetail.getName());
                            newDoc.setFileSize(docDetail.getFileSize());
                            newDoc.setLastUpdateTime(System.currentTimeMillis());
                            newDoc.setLocalPath(docDetail.getFilePath());
                            newDoc.setFromLocal(1);
                            dao.insert(newDoc);
                        }
                        // Runs after the insert or update, so listeners notified by the cleaner
                        // read the new recent-read state.
                        LocalDocCleaner.instance.notifyListeners();
                    }
                }).start();
            }
        });

        mDocAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
                LocalDocInfo docInfo = mDocList.get(position);
                // A null entry returns false, leaving the long press unconsumed and showing no
                // dialog.
                if(docInfo == null){
                    return false;
                }
                AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(getContext());
                builder.title(R.string.local_delete_title);
                builder.content(R.string.local_delete_content);
                builder.positiveText(R.string.local_sub_confirm_delete);
                builder.negativeText(R.string.local_sub_cancel_delete);
                builder.onPositiveCallback = new AlertDialog2.OnDialogClickListener() {
                    @Override
                    public void onClick(AlertDialog2 dialog, DialogAction which) {
                        // Deletion runs on a worker thread, and the list is then reloaded on the
                        // main thread. The reload again follows the scan_result flag, so if the
                        // flag is 0 it rescans instead of reading the table.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The entry read when the dialog was opened is the one deleted.
                                LocalDocCleaner.instance.deleteLocalDoc(docInfo);
                                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new Runnable() {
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
                        Log.e(TAG, "onNegative");
                    }
                };
                builder.show();
                // Returns true once the dialog is shown, consuming the long press.
                return true;
            }
        });

        //注册扫描回调，避免重复添加
        LocalDocCleaner cleaner = LocalDocCleaner.instance;
        // Removing the previous listener first means a repeated initListener leaves only one
        // callback of this fragment registered.
        if (mScanListener != null) {
            cleaner.scanListeners.remove(mScanListener);
        }
        LocalDocCleaner.ScanFileListener callback = new LocalDocCleaner.ScanFileListener() {
            @Override
            public void onFileFound(List<File> docList, File pCurFile, String pMd5) {
                // Both fragment handlers post their UI work through runOnUiThread, so these
                // callbacks may arrive on any thread.
                LocalDocSubAboveQFragment.this.onFileFound(docList, pCurFile, pMd5);
            }

            @Override
            public void onScanFinished(List<File> docList) {
                LocalDocSubAboveQFragment.this.onScanFileFinished(docList);
            }
        };
        mScanListener = callback;
        if (!cleaner.scanListeners.contains(callback)) {
            cleaner.scanListeners.add(callback);
        }
    }

    @Override
    public void loadData() {
        Log.e(TAG, "loadData");
        // If the saved scan_result flag is 0 or missing, nothing is read from the database: the
        // scan is started and its finds fill the list.
        int hasScanResult = SPUtils.getInstance().getInt("scan_result", 0);
        if(hasScanResult == 0 ){
            // The loading state stays until the first onFileFound switches to content.
            mStateView.showLoading();
            LocalDocCleaner.instance.startScan();
            return;
        }
        Log.e(TAG, "update ui 1");
        // Content is shown before the rows are read, so the old list stays visible until the
        // main-thread block replaces it.
        mStateView.showContent();
        new Thread(new Runnable(){
            @Override
            public void run() {
                // The rows are read on this worker thread; the list is replaced and the adapter
                // notified on the main thread.
                final List<LocalDocInfo> loaded = new ArrayList<>();
                // An empty table yields an empty list, which clears the page on the main thread.
                List<LocalDocBean> docList = AppDatabase.getInstance(BaseApp.context).localDocDao().getAll();
                for(LocalDocBean doc : docList){
                    LocalDocInfo docInfo = new LocalDocInfo();
                    docInfo.setName(doc.getName());
                    docInfo.setPath(doc.getPath());
                    docInfo.setFileSize(doc.getFileSize());
                    docInfo.setMd5(doc.getMd5());
                    loaded.add(docInfo);
                }
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "update ui");
                        // Clear and addAll run together on the main thread, so the adapter never
                        // observes a half-filled list.
                        mDocList.clear();
                        mDocList.addAll(loaded);
                        mDocAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        Log.e("winnyang", "onBGARefreshLayoutBeginRefreshing");
        // Without a network the list is kept; endRefreshing() is called only while the layout is
        // REFRESHING.
        if (!FileSizeFormatter.isNetworkAvailable(mActivity)) {
            // endRefreshing() is skipped when the layout is not in the REFRESHING state.
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // Clearing first makes the scan rebuild the list from empty, so onFileFound's isEmpty
        // check shows content on the first file found. For example, a scan finding 3 files leaves
        // exactly 3 rows.
        mDocList.clear();
        mDocAdapter.notifyDataSetChanged();
        // The scan refills the list and its end ends the refresh.
        LocalDocCleaner.instance.startScan();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false reports that no load-more was started, so paging never begins here.
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Only logs the page counter; no further page is loaded.
        Log.e("winnyang", "onLoadMoreRequested:" + mCurPageNum);
    }


    /**
     * Opens each picked document in the reader, which adds it to the recent documents.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and results with no intent data all end here
        // without opening anything.
        if (requestCode != FETCH_LOCAL_DOC_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // With multiple selection the URIs come in ClipData; otherwise the single URI is in
        // getData(). For example, picking 3 files starts 3 reader activities, one per URI.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            Intent intent = new Intent(getActivity(), TyDocReaderActivity.class);
            // FLAG_ACTIVITY_NEW_DOCUMENT lets each opened URI appear as its own document task in
            // recents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void onSDCardPermissionGranted() {
        Log.e(TAG, "onSDCardPermissionGranted");
        // The list is loaded only once SD card permission is reported as granted.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cleaner is a singleton that outlives this fragment, so its listener is removed here.
        // Setting the field to null lets a later initListener skip the removal.
        if (mScanListener != null) {
            LocalDocCleaner.instance.scanListeners.remove(mScanListener);
            mScanListener = null;
        }
        ConsoleLogger.log("onDestroy" + mChannelCode);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onScanFileStarted() {
        // DO nothing for UI
    }

    public void onFileFound(List<File> originList, File pCurFile, String pMd5) {
        Log.e(TAG, "onFileFound:" + pCurFile.getAbsolutePath());
        //主线程更新ui
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first result calls mStateView.showContent(), the same call loadData makes before
                // filling the list.
                if (mDocList.isEmpty()) {
                    mStateView.showContent();
                }
                LocalDocInfo docInfo = new LocalDocInfo();
                // The stored path is the parent directory, not the file itself. For example,
                // /sdcard/Docs/a.pdf gives the name a.pdf and the path /sdcard/Docs. File.length()
                // gives 0 for a file that no longer exists.
                docInfo.setName(pCurFile.getName());
                docInfo.setMd5(pMd5);
                docInfo.setPath(pCurFile.getParent());
                docInfo.setFileSize(pCurFile.length());
                // Each callback appends one row with no check against existing entries, so a file
                // reported twice is listed twice.
                mDocList.add(docInfo);
                mDocAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 扫描完成文件回调函数
     */
    public void onScanFileFinished(List<File> docList) {
        Log.e(TAG, "onScanFileFinished");
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both the refresh and load-more indicators are ended whatever the scan found,
                // including when it found nothing.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });
    }

    public void onError(Throwable t) {
        // Errors are only printed; the list and the state view are left unchanged.
        t.printStackTrace();
    }
}
