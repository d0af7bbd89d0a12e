/*
 * Shared detail screen for a document found through search. Subclasses supply requestDocUrl and
 * usesNotification. initViews makes sure read-storage permission is held before calling
 * requestDocUrl; once a subclass has set mDocInfo it calls updateDownloadState and
 * updateRequestState to arrange the download, open and request controls. updateDownloadState
 * registers a DownloadManager listener that ignores events for other keys and updates the button
 * on the UI thread under lock. It skips the update once onDestroy has nulled presenter under the
 * same lock, and onDestroy also removes the listener.
 */
package com.veltatec.tyelib.reader.ui.search;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.blankj.utilcode.util.ThreadUtils;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.service.DownloadService;
import com.veltatec.tyelib.reader.ui.docDetail.BaseDocDetailActivity;

import config.AuthConfig;

import app.docdetail.DocDetailViewData;

import docsearch.BaseDocPresenter;
import docsearch.SaveDocOnSubscribe;
import docsearch.DocRequestSubscriber;
import docsearch.DocUrlOnSubscribe;
import docsearch.LocalFileState;

import app.download.DownloadItem;
import app.download.DownloadListener;
import app.download.DownloadManager;

import download2.DownloadProgress;

import app.util2.FileSizeFormatter;

import permission.PermissionCallback;

import state.RequestState;

import dialog.DialogAction;
import dialog.AlertDialog2;

import app.util.AppUtils;


import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseZlibDocDetailActivity<T extends BaseDocPresenter> extends BaseDocDetailActivity<T> {
    public static final String TAG = BaseZlibDocDetailActivity.class.getCanonicalName();

    @Bind(R.id.webView)
    public WebView mWebView;
    @Bind(R.id.tv_type_and_size)
    public TextView mTvTypeAndSize;
    @Bind(R.id.btn_request_doc)
    public Button mBtnRequestDoc;

    public AppUtils mDocStore = new AppUtils();
    /**
     * Memo for getKeyword; the empty string means no key has been computed yet.
     */
    public String cachedKey = "";
    /**
     * Stays null until a subclass assigns it, so getDownloadPath and updateDownloadState must not
     * run before then.
     */
    public LocalFileState mDocInfo = null;
    /**
     * onBackPressed asks for confirmation only while this is FetchingUrl; the listener moves it to
     * Downloading when a matching download starts.
     */
    public RequestState downloadState = RequestState.Init;
    /**
     * Added by updateDownloadState and removed in onDestroy.
     */
    private DownloadListener downloadListener;

    /**
     * Called from initViews only once read-storage permission is held, either at once or after the
     * user grants it.
     */
    public abstract void requestDocUrl();

    /**
     * Chooses which DownloadService start method openDocument uses: true passes the full document
     * metadata, false only md5, key and name.
     */
    public abstract boolean usesNotification();

    @Override
    public void initViews() {
        super.initViews();
        // Clicks on the request button arrive in onClick, which starts the save-document request.
        mBtnRequestDoc.setOnClickListener(this);

        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        if (hasAllPermissions(permissions)) {
            requestDocUrl();
        } else {
            checkAndRequestPermissions(permissions, new PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    requestDocUrl();
                }

                @Override
                public void onPermissionDenied() {
                    // Without the permission requestDocUrl never runs, so the screen is closed.
                    finish();
                }
            });
        }
    }

    @Override
    public final void openDocument() {
        showLoadingWithText(getString(R.string.tv_checking_document));
        // DocUrlOnSubscribe runs on the io scheduler and its result is delivered on the main
        // thread, where the views and toasts are touched.
        Observable.create(new DocUrlOnSubscribe((BaseDocPresenter) presenter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadItem>() {
                    @Override
                    public void onNext(DownloadItem item) {
                        // A null item counts as a failed download; the loading text is still
                        // dismissed by onCompleted.
                        if (item == null) {
                            Toast.makeText(BaseApp.context, R.string.msg_download_failed, Toast.LENGTH_LONG).show();
                        } else {
                            // The item is handed to AppUtils.startDownload first, then the
                            // matching DownloadService start method is called.
                            AppUtils.startDownload(item);

                            if (usesNotification()) {
                                DownloadService.startDownServiceFromZlibSearchResult(
                                        BaseZlibDocDetailActivity.this,
                                        getKeyword(), md5, zlibPageUrl, docSource, docName, docAuthor, docFileType,
                                        fileSize + ""
                                );
                            } else {
                                DownloadService.startDownServiceFromZlibDetail(BaseZlibDocDetailActivity.this, md5, getKeyword(), docName);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // onNext does not dismiss the loading indicator, so it stays up until
                        // onCompleted or onError.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors dismiss the loading indicator and show the download-failed message.
                        dismissLoading();
                        Toast.makeText(BaseApp.context, R.string.msg_download_failed, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public final void toggleFavorite() {
        // The flag and icon flip at once; the presenter call's outcome is not awaited.
        if (!isFavorite) {
            Log.e(TAG, "md5:" + md5 + " name:" + docName + " author:" + docAuthor);
            ((BaseDocPresenter) presenter).addFavorite(md5, docName, fileSize, docFileType, docAuthor, getLoadType(), zlibPageUrl, System.currentTimeMillis());
            isFavorite = true;
            updateFavState(true);
        } else {
            ((BaseDocPresenter) presenter).removeFavorite(md5, zlibPageUrl);
            isFavorite = false;
            updateFavState(false);
        }
    }

    @Override
    public final String getDownloadPath() {
        // The two parts are joined by plain concatenation, so any path separator must come from
        // one of them.
        return getDocFilePath() + mDocInfo.filePath;
    }

    public final void updateDownloadState() {
        // A valid local file shows the open controls and registers no listener.
        if (mDocInfo.valid) {
            mLLOpen.setVisibility(View.VISIBLE);
            mLLDownload.setVisibility(View.GONE);
        } else {
            // Kept in the field so onDestroy can remove it.
            DownloadManager.getInstance().addListener(downloadListener = new DownloadListener() {
                @Override
                public void onDocDownloadStart(String keyword, DownloadItem item) {
                    // Events for other downloads are dropped; keys are compared ignoring case.
                    if (!keyword.equalsIgnoreCase(getKeyword())) return;
                    // Set on the callback's thread, before the UI work is posted.
                    downloadState = RequestState.Downloading;

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shares the lock with onDestroy, so the runnable either runs before
                            // teardown or sees presenter null and leaves the views alone.
                            synchronized (lock) {
                                if (presenter == null) return;
                                mBtnDownload.setEnabled(false);
                                mBtnDownload.setText(R.string.tv_download_queued);
                            }
                        }
                    });
                }

                @Override
                public void onDocDownloadProgress(String keyword, DownloadItem item, DownloadProgress progress) {
                    if (!keyword.equalsIgnoreCase(getKeyword())) return;

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                if (presenter == null) return;
                                mBtnDownload.setEnabled(false);
                                // Progress text comes from FileSizeFormatter and is inserted into
                                // the tv_downloading string.
                                String progressText = FileSizeFormatter.formatSizeWithTotal(progress);
                                String msg = getString(R.string.tv_downloading, progressText);
                                mBtnDownload.setText(msg);
                            }
                        }
                    });
                }

                @Override
                public void onDocDownloadCompleted(String keyword, DownloadItem item) {
                    if (!keyword.equalsIgnoreCase(getKeyword())) return;

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                if (presenter == null) return;
                                // Completion swaps the download row for the open row.
                                mBtnDownload.setText(R.string.tv_open);
                                mLLDownload.setVisibility(View.GONE);
                                mLLOpen.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                @Override
                public void onDocDownloadError(String keyword, DownloadItem item, Throwable e) {
                    if (!keyword.equalsIgnoreCase(getKeyword())) return;

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                if (presenter == null) return;
                                // An error re-enables the button with the plain download text so
                                // the user can retry.
                                mBtnDownload.setText(R.string.tv_download);
                                mBtnDownload.setEnabled(true);
                                mLLDownload.setVisibility(View.VISIBLE);
                                mLLOpen.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });

            // Initial state after registering: a download already queued under this key shows the
            // disabled queued text, otherwise the download text with argument 1.
            mLLDownload.setVisibility(View.VISIBLE);
            mLLOpen.setVisibility(View.GONE);
            if (DownloadManager.getInstance().hasDownload(getKeyword())) {
                mBtnDownload.setText(R.string.tv_download_queued);
                mBtnDownload.setEnabled(false);
            } else {
                String text = getString(R.string.tv_download_with_permission, 1);
                mBtnDownload.setText(text);
                mBtnDownload.setEnabled(true);
            }
        }
    }

    public final void updateRequestState(DocDetailViewData data) {
        // When downloading is not allowed, the download button stays visible but disabled with the
        // sharable text, and the hint explains why.
        if (!data.allowDownload) {
            mBtnDownload.setVisibility(View.VISIBLE);
            mBtnRequestDoc.setVisibility(View.GONE);
            mBtnDownload.setEnabled(false);
            mBtnDownload.setText(R.string.tv_mgr_sharable);
            mTvIntellectualHint.setText(R.string.tv_mgr_shareable_msg);
            mTvIntellectualHint.setVisibility(View.VISIBLE);
        } else {
            // A download already running under this key keeps the state updateDownloadState set.
            if (!DownloadManager.getInstance().hasDownload(getKeyword())) {
            String text = getString(R.string.tv_download_with_permission, 1);
            mBtnDownload.setText(text);
            mBtnDownload.setEnabled(true);
            }
            mBtnDownload.setVisibility(View.VISIBLE);
            // The request button is disabled and hidden whenever downloading is allowed.
            mBtnRequestDoc.setEnabled(false);
            mBtnRequestDoc.setVisibility(View.GONE);
            mTvIntellectualHint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the failure toast and closes the screen.
     */
    public final void showLoadFailed() {
        Toast.makeText(BaseApp.context, R.string.tv_request_doc_failed, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Only a pending url fetch gets a confirmation; any other state goes straight back.
        if (downloadState == RequestState.FetchingUrl) {
            AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(this);
            builder.title(R.string.tv_confirm);
            builder.content(R.string.tv_mgr_confirm_exit_request);
            builder.positiveText(R.string.tv_mgr_continue_request);
            builder = builder.negativeText(R.string.tv_mgr_stop_request);
            // The stop-request button leaves through the parent's onBackPressed, bypassing this
            // override so the dialog does not reopen.
            builder.onNegativeCallback = new AlertDialog2.OnDialogClickListener() {
                @Override
                public void onClick(AlertDialog2 dialog, DialogAction which) {
                    BaseZlibDocDetailActivity.super.onBackPressed();
                }
            };
            // The continue button does nothing, so the screen stays open.
            builder.onPositiveCallback = new DoNothingClickListener();
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // The parent handles its own buttons first; this switch only adds the request button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_request_doc:
                // SaveDocOnSubscribe runs on the io scheduler and DocRequestSubscriber receives
                // the result on the main thread.
                Observable.create(new SaveDocOnSubscribe((BaseDocPresenter) presenter))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DocRequestSubscriber(this));
                break;
        }
    }

    // Key identifying this document's download: the md5 if known, else derived from the page url
    public final String getKeyword() {
        // A computed key is reused, so later changes to md5 or zlibPageUrl do not change it.
        if (!TextUtils.isEmpty(cachedKey)) return cachedKey;

        if (!TextUtils.isEmpty(md5)) {
            cachedKey = md5;
        } else if (!TextUtils.isEmpty(zlibPageUrl)) {
            // Example: md5 empty and zlibPageUrl set, so the key is AuthConfig.md5 of that url and
            // is cached.
            cachedKey = AuthConfig.md5(zlibPageUrl);
        } else {
            // With neither value set nothing is cached, so a later call tries again.
            return "";
        }
        return cachedKey;
    }

    @Override
    public final void initLayout() {
        super.initLayout();
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy and nulling presenter happen under the lock that the listener's UI
        // runnables check.
        synchronized (lock) {
            super.onDestroy();
            presenter = null;
        }
        // Unregisters the listener stored by updateDownloadState so no more events reach this
        // activity.
        DownloadManager.getInstance().removeListener(downloadListener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_declarate_doc_detail;
    }

    /**
     * Positive-button callback in onBackPressed that leaves the dialog's choice without effect.
     */
    public static final class DoNothingClickListener implements AlertDialog2.OnDialogClickListener {
        @Override
        public void onClick(AlertDialog2 dialog, DialogAction which) {

        }
    }
}
