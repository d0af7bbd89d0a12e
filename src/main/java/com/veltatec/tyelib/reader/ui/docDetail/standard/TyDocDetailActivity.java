/*
 * Shows one document's details and lets the user download, open, favorite or share it.
 * createPresenter reads the document fields from intent extras. initViews builds the helper views
 * and, after a storage permission check below Android 13, calls loadDocDetail; onData then decides
 * which rows and buttons are visible. A download tap passes through notification or storage
 * permission checks to loadDownloadPermission. Its answer lands in onResult or
 * onDownloadPermError, and downloadFile then queues the item and starts DownloadService. getDocKey
 * derives the key that the cache folder, the download manager and the listener registered while
 * the file is absent all share.
 */
package com.veltatec.tyelib.reader.ui.docDetail.standard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zenvovel.common.FBReaderHelper;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.FavDocData;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserUnFavDocReq;
import com.veltatec.tyelib.reader.service.DownloadService;
import com.veltatec.tyelib.reader.ui.base.BaseLoadingActivity;

import app.zenlanix.UserSession;
import app.cache.AppStorage;
import app.cache.DocOpener;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import app.deviceid.DeviceIDManager;
import dialog.AlertDialog2;
import app.docdetail.DocDetailClickListener;
import config.AuthConfig;
import app.download.DownloadItem;
import app.download.DownloadManager;
import api.ApiException;
import app.util2.FileSizeFormatter;
import image.ImageLoader;
import app.mvp.BasePresenter;
import app.docs.RecentDocOpener;
import app.docs.ThirdPartyDocOpener;
import androidx.core.content.PermissionChecker;
import permission.PermissionCallback;
import mapper.OpenDocFlatMapper;
import app.util.AppUtils;

import garrovan.AddLocalFavDoc;
import garrovan.DismissClickListener;
import garrovan.DownloadPermCheckOnSubscribe;
import garrovan.StoragePermissionCallback;
import garrovan.NotificationPermissionCallback;
import garrovan.DocDetailSubscriber;
import garrovan.CreateDownloadObjectOnSubscribe;
import garrovan.DownloadPermOnSubscribe;
import garrovan.DownloadPermPresenter;
import garrovan.DownloadPermResult;
import garrovan.DownloadPermSubscriber;
import garrovan.DownloadPermView;
import garrovan.FavAddLocalSubscriber;
import garrovan.FavAddServerSubscriber;
import garrovan.FavoriteHandler;
import garrovan.FavoriteView;
import app.docdetail.OpenDocSubscriber;
import app.docdetail.OpenWithOtherSubscriber;
import garrovan.RemoveFavDoc;
import garrovan.ConfirmDownloadClickListener;
import garrovan.ShareDocPresenter;
import garrovan.ShareDocSubscriber;
import garrovan.ShareDocView;
import garrovan.UnfavLocalSubscriber;
import garrovan.UnfavServerSubscriber;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements DownloadPermView, whose onResult and onDownloadPermError receive the download
 * permission answer, and View.OnClickListener, whose onClick dispatches on the tapped view's id.
 */
public class TyDocDetailActivity extends BaseLoadingActivity implements
        DownloadPermView, View.OnClickListener {
    public Object lock = new Object();
    /**
     * Bound to its service in createPresenter and passed to RecentDocOpener when the document is
     * opened in the app.
     */
    public FBReaderHelper fbReaderHelper = null;
    @Bind(R.id.download_btn)
    public Button mBtnDownload;
    @Bind(R.id.open_btn)
    public Button mBtnOpen;
    @Bind(R.id.open_with_other_btn)
    public Button mBtnOpenWithOther;
    @Bind(R.id.doc_name_tv)
    public TextView mTvDocName;
    @Bind(R.id.doc_author)
    public TextView mTvAuthor;
    @Bind(R.id.doc_cover)
    public ImageView mIvCoverImage;
    @Bind(R.id.document_size)
    public TextView mTvTypeAndSize;
    @Bind(R.id.download_ll)
    public LinearLayout mLLDownload;
    @Bind(R.id.open_ll)
    public LinearLayout mLLOpen;
    @Bind(R.id.fav_doc_iv)
    public ImageView mIvFavDoc;
    @Bind(R.id.fav_doc_hint_tv)
    public TextView mTvFavHint;
    @Bind(R.id.fav_ll)
    public LinearLayout mLlFavDoc;
    @Bind(R.id.share_doc_btn)
    public Button mBtnShareDoc;
    @Bind(R.id.intellectual_tv)
    public TextView mTvIntellectualHint;

    //arguments
    public String docMd5 = "";
    public String zlibPageUrl = "";
    public String docName = "";
    public String author = "";
    public String fileType = "";
    public long fileSize = 0;

    /**
     * Holds the key once getDocKey has derived it; an empty value means it has not been derived
     * yet.
     */
    public String cachedKey = "";

    /**
     * The helpers below are created in initViews and stay null until it runs; onClick and onData
     * read them directly.
     */
    public FavoriteView favView = null;
    public ShareDocView shareView = null;
    public FavoriteHandler favHandler = null;
    public ShareDocPresenter shareDocPresenter = null;
    public DocOpener docOpener = null;
    /**
     * Added while the document is not downloaded, and removed in onDestroy.
     */
    private DocDetailDownloadListener downloadListener = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test_download;
    }

    @Override
    public final void onDestroy() {
        // Removes the listener that onData adds only for a document not yet on disk; if that
        // branch never ran, downloadListener is still null here.
        super.onDestroy();
        DownloadManager.getInstance().removeListener(downloadListener);
    }

    /**
     * Passes every document field as a string extra, including fileSize, which createPresenter
     * parses with Long.valueOf, so it must hold a decimal number such as "1048576". A null context
     * makes this a no-op.
     */
    public static void start(Context context, String md5, String zlibPageUrl, String docName,
                             String author, String fileType, String fileSize) {
        if (context == null) return;

        Intent intent = new Intent(context, TyDocDetailActivity.class);
        intent.putExtra("md5", md5);
        intent.putExtra("zlib_page_url", zlibPageUrl);
        intent.putExtra("doc_name", docName);
        intent.putExtra("author", author);
        intent.putExtra("file_type", fileType);
        intent.putExtra("file_size", fileSize);

        context.startActivity(intent);
    }

    @Override
    public final BasePresenter createPresenter() {
        fbReaderHelper = new FBReaderHelper(this);
        // Bound before any click can use it, so the open button can hand it to RecentDocOpener.
        fbReaderHelper.bindToService(null);

        docMd5 = getIntent().getStringExtra("md5");
        zlibPageUrl = getIntent().getStringExtra("zlib_page_url");
        docName = getIntent().getStringExtra("doc_name");
        author = getIntent().getStringExtra("author");
        fileType = getIntent().getStringExtra("file_type");
        // Long.valueOf throws NumberFormatException for a missing or non-numeric extra, so the
        // activity cannot be built without a valid size.
        fileSize = Long.valueOf(getIntent().getStringExtra("file_size"));

        // initViews and the click handlers cast presenter back to DownloadPermPresenter, so the
        // returned type must stay this one.
        DownloadPermPresenter presenter = new DownloadPermPresenter(this, this);
        return presenter;
    }

    @Override
    public final void onLoadFailed() {
        // A failed load closes the screen after a long toast; there is no retry from here.
        dismissLoading();

        Toast.makeText(BaseApp.context, R.string.download_queue, Toast.LENGTH_LONG).show();

        finish();
    }

    @Override
    public final void onData(Object data) {
        // The cast assumes the presenter delivers a DownloadPermResult. The text fields are filled
        // first, then the rows are chosen in two branches. With no exception from the permission
        // call, docInfo.valid decides between open and download. With an exception, the presence
        // of the file at getLocalPath decides it.
        DownloadPermResult permResult = (DownloadPermResult) data;

        dismissLoading();

        // Example: fileType "pdf" and fileSize 1048576 give "pdf/" followed by whatever
        // FileSizeFormatter makes of that byte count.
        String type = fileType + "/" + FileSizeFormatter.formatFileSize(fileSize);
        mTvTypeAndSize.setText(type);
        mTvDocName.setText(docName);
        mTvAuthor.setText(author);

        ImageLoader.load(this, AuthConfig.getCoverUrl(docMd5), mIvCoverImage);

        // The favorite row was hidden in initViews and appears only once the favorite status is
        // known.
        mLlFavDoc.setVisibility(View.VISIBLE);

        // favView is built in initViews, so initViews must have run before any data arrives.
        favView.setFavorited(permResult.permResponse.isFavStatus());

        boolean allowDownload =
                TyConfigManager.getInstance().isAllowDownloadInUIThread();
        // Sharing is offered only when the configuration allows downloads, and the button is
        // enabled again on each call.
        if (!allowDownload) {
            mBtnShareDoc.setVisibility(View.GONE);
        } else {
            mBtnShareDoc.setVisibility(View.VISIBLE);
        }
        mBtnShareDoc.setEnabled(true);

        if (permResult.permResponse.getException() == null) {
            // docInfo.valid picks between the open row and the download row; only one of the two
            // is made visible.
            if (permResult.docInfo.valid) {
                //文件存在  .
                mLLOpen.setVisibility(View.VISIBLE);
                mLLDownload.setVisibility(View.GONE);
            } else {
                //文件不存在
                DownloadManager.getInstance().addListener(downloadListener = new DocDetailDownloadListener(this));

                // The listener registered just above is kept in downloadListener so onDestroy can
                // remove it.
                mLLDownload.setVisibility(View.VISIBLE);
                mLLOpen.setVisibility(View.GONE);

                // A download already queued under the same key shows as in progress and stays
                // disabled, so a second tap cannot queue it again.
                if (DownloadManager.getInstance().hasDownload(getDocKey())) {
                    mBtnDownload.setText(R.string.download_doing);
                    mBtnDownload.setEnabled(false);
                } else {
                    String downloadText = getString(R.string.download_doc_format, 1);
                    mBtnDownload.setText(downloadText);
                    mBtnDownload.setEnabled(true);
                }
            }

            // A download already running under this key keeps the state set above.
            if (!permResult.allowDownload) {
                //不允许下载  .
                mBtnDownload.setVisibility(View.VISIBLE);
                mBtnDownload.setEnabled(false);
                mBtnDownload.setText(R.string.doc_intellectual_disable);
                mTvIntellectualHint.setText(R.string.doc_not_allow_down);
                mTvIntellectualHint.setVisibility(View.VISIBLE);
            } else if (!DownloadManager.getInstance().hasDownload(getDocKey())) {
                String downloadText = getString(R.string.download_doc_format, 1);
                mBtnDownload.setText(downloadText);
                mBtnDownload.setEnabled(true);
                mBtnDownload.setVisibility(View.VISIBLE);
                mTvIntellectualHint.setVisibility(View.INVISIBLE);
            }
        } else {
            //支持离线阅读文件是否已经下载  .
            String path = getLocalPath();
            // With an exception from the permission call, the outcome rests on whether the cached
            // file already exists at getLocalPath.
            File file = new File(path);
            if (!file.exists()) {
                Exception exception = permResult.permResponse.getException();
                if (exception == null) {
                    String downloadText = getString(R.string.download_doc_format, 1);
                    mBtnDownload.setText(downloadText);
                    mBtnDownload.setEnabled(true);
                    mTvIntellectualHint.setVisibility(View.INVISIBLE);
                } else {
                    // The download button stays disabled here. For an ApiException, the button and
                    // the hint show the server's message instead of the generic text.
                    mBtnDownload.setEnabled(false);
                    mBtnDownload.setVisibility(View.VISIBLE);
                    String downloadText = getString(R.string.download_doc_format, 1);
                    mBtnDownload.setText(downloadText);
                    mTvIntellectualHint.setVisibility(View.VISIBLE);
                    if (exception instanceof ApiException) {
                        mBtnDownload.setText(R.string.doc_intellectual_disable);
                        mTvIntellectualHint.setText(((ApiException) exception).getExceptionMsg());
                    }
                }
            } else {
                //文件已存在 .
                mLLOpen.setVisibility(View.VISIBLE);
                // A file already on disk can still be opened even though the permission call
                // failed. The hint is shown and, for an ApiException, carries the server's
                // message.
                mLLDownload.setVisibility(View.GONE);
                mTvIntellectualHint.setVisibility(View.VISIBLE);
                if (permResult.permResponse.getException() instanceof ApiException) {
                    mBtnDownload.setText(R.string.doc_intellectual_disable);
                    mTvIntellectualHint.setText(
                            ((ApiException) permResult.permResponse.getException()).getExceptionMsg()
                    );
                }
            }
        }
    }

    @Override
    public final void initViews() {
        //init base view

        String downloadText = getString(R.string.download_doc_format, 1);
        // Disabled until onData or a permission callback enables it, so a tap cannot start a
        // download before the document's state is known.
        mBtnDownload.setText(downloadText);
        mBtnDownload.setEnabled(false);
        mBtnDownload.setOnClickListener(this::onClick);

        mBtnOpen.setOnClickListener(new DocDetailClickListener(this, 1));
        mBtnShareDoc.setOnClickListener(new DocDetailClickListener(this, 1));

        mBtnOpenWithOther.setOnClickListener(new DocDetailClickListener(this, 1));

        //star view ..
        mLlFavDoc.setVisibility(View.GONE);
        mLlFavDoc.setOnClickListener(new DocDetailClickListener(this, 1));

        favHandler = new FavoriteHandler();
        favView = new FavoriteView(this, this,
                (DownloadPermPresenter) presenter, favHandler, mIvFavDoc, mTvFavHint);

        shareDocPresenter = new ShareDocPresenter();
        // shareView keeps docName as read from the intent at this point; the helpers share the
        // presenter that createPresenter returned.
        shareView = new ShareDocView(this, this,
                (DownloadPermPresenter) presenter, shareDocPresenter, docName);

        docOpener = new DocOpener();

        // From Android 13 the detail loads without asking for READ_EXTERNAL_STORAGE. Below it,
        // granting the permission loads the detail and refusing it closes the screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            loadDocDetail();
        } else {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            if (!hasAllPermissions(permissions)) {
                //未授权  .
                checkAndRequestPermissions(permissions, new PermissionCallback() {
                    @Override
                    public final void onPermissionGranted() {
                        loadDocDetail();
                    }

                    @Override
                    public final void onPermissionDenied() {
                        finish();
                    }
                });
            } else {
                loadDocDetail();
            }
        }
    }

    public final void openNotificationSettings(Context context) {
        // Tries the app's notification settings page first. If starting that activity throws, it
        // falls back to the app details page, built from a package URI.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    public final void loadDocDetail() {
        // Shows the loading state and adds the permission and document-info request to the
        // presenter's subscriptions. DownloadPermOnSubscribe receives the document fields as they
        // stand at this call.
        showLoading();
        DownloadPermPresenter permPresenter = (DownloadPermPresenter) presenter;
        permPresenter.addSubscription(Observable.create(new DownloadPermOnSubscribe(permPresenter, docMd5, zlibPageUrl,
                docName, fileType, fileSize)), new DocDetailSubscriber(permPresenter));
    }

    public final void downloadFile() {
        showLoadingWithText(getString(R.string.download_doc_adding));
        String docKey = getDocKey();
        // Builds the item with the same key and cache file name that getLocalPath combines. The
        // item is created on the io scheduler and handled on the main thread, and the loading text
        // stays until onCompleted or onError.
        String fileName = FileSizeFormatter.buildCacheFileName(docName, fileType);
        Observable.create(new CreateDownloadObjectOnSubscribe(docKey, docMd5, zlibPageUrl,
                fileName, fileSize, fileType)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DownloadItem>() {
            @Override
            public final void onNext(DownloadItem item) {
                // A null item means the download object could not be created. Only a non-null item
                // is started and handed to DownloadService, with fileSize passed as a string just
                // as start passes it.
                if (item == null) {
                    Toast.makeText(BaseApp.context, R.string.download_add_failed, Toast.LENGTH_LONG).show();
                } else {
                    AppUtils.startDownload(item);
                    String key = getDocKey();
                    DownloadService.startDownloadService(TyDocDetailActivity.this, key, docMd5, zlibPageUrl,
                            docName, author, fileType, "" + fileSize);
                }
            }

            @Override
            public final void onCompleted() {
                dismissLoading();
            }

            @Override
            public final void onError(Throwable e) {
                dismissLoading();
                Toast.makeText(BaseApp.context, R.string.download_add_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    //下载权限检查完成
    @Override
    public final void onResult(DownloadPermResponse permResponse) {
        // Re-enables the button that loadDownloadPermission disabled. Example: getTodayDownTimes 0
        // starts downloadFile at once, while 2 opens a dialog showing getRequestDownPoint. The
        // dialog's positive button goes to ConfirmDownloadClickListener with this activity.
        mBtnDownload.setEnabled(true);
        //如果可以下载  ..
        if (permResponse.getTodayDownTimes() < 1) {
            downloadFile();
        } else {
            //先询问对方是否真的要下载  .
            AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(this);
            builder.title(R.string.doc_download_confirm_title);
            builder.content("本次下载将消耗" + permResponse.getRequestDownPoint() + "分，是否下载");
            builder.positiveText(R.string.doc_download_btn_text);
            builder.negativeText(R.string.download_doc_cancel);
            builder.onPositiveCallback = new ConfirmDownloadClickListener(this);
            builder.onNegativeCallback = new DismissClickListener();
            builder.show();
        }
    }

    @Override
    public final void onDownloadPermError(Exception exp) {
        // Re-enables the button, then shows the server's message for an ApiException and otherwise
        // the exception's own message.
        mBtnDownload.setEnabled(true);
        if (exp instanceof ApiException) {
            Toast.makeText(BaseApp.context, ((ApiException) exp).getExceptionMsg(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(BaseApp.context, exp.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public final String getLocalPath() {
        // Appends the cache file name built from docName and fileType to the sub-directory found
        // for getDocKey. Both open buttons and onData read the file from this path.
        String localPath = AppStorage.findSubDir(this, getDocKey());
        localPath += FileSizeFormatter.buildCacheFileName(docName, fileType);

        return localPath;
    }

    public final String getDocKey() {
        // Precedence is the cached key, then docMd5 as it is, then AuthConfig.md5 of zlibPageUrl.
        // Example: with docMd5 empty and zlibPageUrl set, the hash of the URL is cached and
        // returned on later calls even if the fields change. With both empty it returns an empty
        // string and caches nothing.
        if (!TextUtils.isEmpty(cachedKey)) {
            return cachedKey;
        }
        if (!TextUtils.isEmpty(docMd5)) {
            cachedKey = docMd5;
            return docMd5;
        } else if (!TextUtils.isEmpty(zlibPageUrl)) {
            cachedKey = AuthConfig.md5(zlibPageUrl);
            return cachedKey;
        }
        return "";
    }

    @Override
    public void onClick(View view) {

        Log.e("TyDocDetailActivity", "click on");
        // On Android 13 and up, a download tap first makes sure notifications are enabled; below
        // that, it checks storage access. Only after the check passes does loadDownloadPermission
        // run.
        if (view.getId() == R.id.download_btn) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                //检查是否有通知权限   .
                NotificationManagerCompat manager = NotificationManagerCompat.from(this);
                boolean isEnabled = manager.areNotificationsEnabled();
                if (isEnabled) {
                    loadDownloadPermission();
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        // With notifications off and the permission denied: if no rationale should
                        // be shown, the user is sent to settings; otherwise the permission is
                        // requested and NotificationPermissionCallback takes over.
                        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                                openNotificationSettings(this);
                                return;
                            } else {
                                checkAndRequestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, new NotificationPermissionCallback(this));
                                return;
                            }
                        }
                    } else {
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                        boolean enabled = notificationManager.areNotificationsEnabled();

                        if (!enabled) {
                            openNotificationSettings(this);
                        }
                    }
                }
            } else {
                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };
                // A missing storage permission is requested through StoragePermissionCallback
                // instead of checking download permission now.
                if (!hasAllPermissions(permissions)) {
                    //未授权  .
                    checkAndRequestPermissions(permissions, new StoragePermissionCallback(this));
                } else {
                    loadDownloadPermission();
                }
            }
        } else if (view.getId() == R.id.open_btn) {
            //open document   .
            String localPath = getLocalPath();

            // The opener gets the local path and fbReaderHelper and runs on the io scheduler; its
            // result is handled on the main thread.
            Observable.create(new RecentDocOpener(localPath, this, fbReaderHelper)).flatMap(new OpenDocFlatMapper())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new OpenDocSubscriber());
        } else if (view.getId() == R.id.open_with_other_btn) {
            //访问文件
            String localPath = getLocalPath();

            // Same flow as the open button, but through ThirdPartyDocOpener and without
            // fbReaderHelper.
            Observable.create(new ThirdPartyDocOpener(localPath, this)).flatMap(new OpenDocFlatMapper())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new OpenWithOtherSubscriber());
        } else if (view.getId() == R.id.fav_ll) {
            // Captured once at the tap and stored with a locally added favorite.
            long currentTimeMillis = System.currentTimeMillis();
            // The icon is flipped right after the request is subscribed, without waiting for its
            // result. Each subscriber gets the handler plus the document's md5 and page URL.
            if (!favView.favorited) {
                FavoriteHandler handler = (FavoriteHandler) favView.handler;
                if (UserSession.instance.isLoggedIn()) {
                    // A logged-in user cannot favorite a document without an md5: the view is
                    // reset to not favorited and the method returns before the state flips.
                    if (TextUtils.isEmpty(docMd5)) {
                        FavoriteView handlerView = handler.view;
                        handlerView.setFavorited(false);
                        return;
                    } else {
                        UserFavDocReq req = new UserFavDocReq();
                        req.setUserID(UserSession.instance.userId);
                        req.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
                        ArrayList<FavDocData> docs = new ArrayList<>();
                        FavDocData favDocData = new FavDocData();
                        favDocData.setMd5(docMd5);
                        favDocData.setIsOwn(0);
                        favDocData.setName(docName);
                        favDocData.setAuthor(author);
                        favDocData.setFileSize(fileSize);
                        favDocData.setDocType(fileType);
                        favDocData.setZlibPageUrl(zlibPageUrl);
                        docs.add(favDocData);
                        req.setDocs(docs);
                        handler.subscribe(handler.getService().favoriteDoc(req),
                                new FavAddServerSubscriber(handler, docMd5, zlibPageUrl));
                    }
                } else {
                    // When logged out, the favorite is stored locally through AddLocalFavDoc
                    // instead of the server request.
                    handler.subscribe(Observable.create(new AddLocalFavDoc(handler, docMd5, docName,
                                    fileSize, fileType, author, zlibPageUrl, currentTimeMillis)),
                            new FavAddLocalSubscriber(handler, docMd5, zlibPageUrl));
                }
                favView.favorited = true;
                favView.setFavorited(true);
            } else {
                FavoriteHandler handler = (FavoriteHandler) favView.handler;
                if (UserSession.instance.isLoggedIn()) {
                    // Unfavoriting mirrors adding. The server request for a logged-in user carries
                    // only docMd5, while the local removal also gets zlibPageUrl.
                    UserUnFavDocReq req = new UserUnFavDocReq();
                    req.setUserID(UserSession.instance.userId);
                    req.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
                    req.setDocMd5(docMd5);
                    handler.subscribe(handler.getService().unFavoriteDoc(req),
                            new UnfavServerSubscriber(handler, docMd5, zlibPageUrl));
                } else {
                    handler.subscribe(Observable.create(new RemoveFavDoc(handler, docMd5, zlibPageUrl)),
                            new UnfavLocalSubscriber(handler, docMd5, zlibPageUrl));
                }
                favView.favorited = false;
                favView.setFavorited(false);
            }
        } else if (view.getId() == R.id.share_doc_btn) {
            Log.e("TyDocDetailActivity", "click on clickOnShareDoc");

            // Loading is shown before the device check. A server device id of zero or less reports
            // an error instead of calling the service.
            shareView.view.showLoading();
            ShareDocPresenter shareDocModel = (ShareDocPresenter) shareView.shareDocActions;
            DeviceIDManager deviceIdManager = DeviceIDManager.INSTANCE;
            if (deviceIdManager.getServerDeviceId() <= 0L) {
                shareDocModel.view.showError(new Exception("device not valid"));
            } else {
                // An empty md5 or page URL is sent as "0", while the subscriber still receives the
                // original values.
                String md5 = !TextUtils.isEmpty(docMd5) ? docMd5 : "0";
                String pageUrl = !TextUtils.isEmpty(zlibPageUrl) ? zlibPageUrl : "0";
                long deviceId = deviceIdManager.getServerDeviceId();
                long userId = UserSession.instance.userId;
                ShareDocReq req = new ShareDocReq();
                req.setDeviceID(deviceId);
                req.setUserID(userId);
                req.setDocMd5(md5);
                req.setZlibPageUrl(pageUrl);
                req.setDocName(docName);
                req.setAuthor(author);
                req.setDocFileType(fileType);
                req.setDocFileSize(fileSize);
                shareDocModel.subscribe(shareDocModel.getService().createShareDocCode(req),
                        new ShareDocSubscriber(shareDocModel, docMd5, zlibPageUrl));
            }
        }
    }

    public final void loadDownloadPermission() {
        // The button stays disabled while the check runs, and onResult and onDownloadPermError
        // both enable it again. The check is built on the io scheduler and its result is observed
        // on the main thread.
        mBtnDownload.setEnabled(false);
        DownloadPermPresenter permPresenter = (DownloadPermPresenter) presenter;
        permPresenter.mView.showLoading();
        Observable.create(new DownloadPermCheckOnSubscribe(permPresenter, this, docName, docMd5,
                        fileSize, fileType, zlibPageUrl)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadPermSubscriber(permPresenter, docMd5, zlibPageUrl));
    }
}
