/*
 * Drives the recent-reading screen. It loads recent documents, either all of them or one page at a
 * time, and opens them in the built-in reader or a third-party reader. It also deletes documents
 * on the device and on the server, starts downloads of cloud records, and imports a single content
 * URI as a new record. Each action builds an Observable and passes it to addSubscription with a
 * Subscriber whose callbacks report back to mView. Local records go through the recent-document
 * operator from TyDbManager. Server calls go through mTyApiServiceV2 and block the calling thread
 * via toBlocking.
 */
package com.veltatec.tyelib.reader.ui.recent.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.artifex.mupdf.utils.MD5Utils;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermReq;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.recent.IRecentDocOperator;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.RecentReadDocData;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserDocDetailRequest;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocSubmitReq;
import com.veltatec.tyelib.reader.service.DownloadService;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentContentUriDoc;
import com.veltatec.tyelib.reader.ui.recent.opener.DocOpenerFactory;
import com.veltatec.tyelib.reader.ui.recent.opener.IDocOpener;

import app.zenlanix.RecentDocPageFetcher;
import app.zenlanix.RecentDocsFetcher;
import app.zenlanix.UserSession;

import app.util2.FileSizeFormatter;

import app.download.DownloadItem;
import app.download.DownloadManager;
import app.download.error.OtherFileDownloadingException;

import app.deviceid.DeviceIDManager;

import cursorutil.CursorUtils;

import app.mvp.BasePresenter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

import app.util.AppUtils;

/**
 * 最近阅读数据presenter
 *
 **/
public class RecentSubNewPresenter extends BasePresenter<IRecentView> {

    private static final String TAG="RecentSubNew";


    public RecentSubNewPresenter(Context pContext, IRecentView pView) {
        super(pContext, pView);
    }

    /**
     * Emits the full recent list from RecentDocsFetcher and hands it to the view in one call; a
     * failure goes to onLoadError instead.
     */
    public void getAllRecentDoc() {
        addSubscription(Observable.create(new RecentDocsFetcher()), new Subscriber<List<IRecentDoc>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadError((Exception)e);
            }

            @Override
            public void onNext(List<IRecentDoc> values) {

                mView.onLoadSuccess(values);
            }

        });
    }

    /**
     * 分页获取最近阅读数据
     */
    public void getRecentDocByPage(int pPage, int pPageSize) {
        addSubscription(Observable.create(new RecentDocPageFetcher(pPage, pPageSize)), new Subscriber<List<IRecentDoc>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadError((Exception)e);
            }

            @Override
            public void onNext(List<IRecentDoc> values) {
                mView.onLoadSuccess(values);
            }

        });
    }

    public void openDoc(final IRecentDoc pDoc) {
        // The factory chooses the opener for this document and may return null when it has none;
        // in that case the user sees the open-failed toast and nothing is subscribed.
        IDocOpener opener = DocOpenerFactory.getInstance().getOpener(mContext, pDoc, mView.getFBReaderHelper());
        if (opener == null) {
            String hint = mContext.getString(R.string.recent_file_open_failed, pDoc.getName());
            Toast.makeText(BaseApp.context, hint, Toast.LENGTH_LONG).show();
            return;
        }
        addSubscription(opener.open(), new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                String hint = mContext.getString(R.string.recent_file_open_failed, pDoc.getName());
                Toast.makeText(BaseApp.context, hint, Toast.LENGTH_LONG).show();

            }

            @Override
            public void onNext(Object pObject) {
                // Opening can change the stored record, so the view reloads its list after each
                // emitted result.
                mView.reloadData();
            }
        });
    }

    /**
     * Unlike openDoc, failure here shows the file-not-exist message, because the external reader
     * needs the document to be present.
     */
    public void openDocWithThirdPartyReader(final IRecentDoc pDoc) {
        IDocOpener opener = DocOpenerFactory.getInstance().getThirdPartyOpener(mContext, pDoc);

        addSubscription(opener.open(), new Subscriber<IRecentDoc>() {
            @Override
            public void onError(Throwable e) {
                String hint = mContext.getString(R.string.recent_file_not_exist, pDoc.getName());
                Toast.makeText(BaseApp.context, hint, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(IRecentDoc pRecentDoc) {
                mView.reloadData();
            }
        });
    }

    /**
     * For a content-URI document only the database row is removed: the emission is an error,
     * NotAllowDeleteDocException, so the view gets onDeleteException. Other documents have their
     * file removed if present, then their rows, then the server record, and only after that is
     * success reported.
     */
    public void deleteFileAndRecord(final IRecentDoc pDoc) {
        addSubscription(Observable.create(new Observable.OnSubscribe<IRecentDoc>() {
            @Override
            public void call(Subscriber<? super IRecentDoc> subscriber) {
                if (pDoc instanceof RecentContentUriDoc) {
                    getRecentDocOperator().deleteByPath(pDoc.getPath());
                    // The row is already gone when this error fires, so the record leaves the list
                    // even though the view is told the delete was refused.
                    subscriber.onError(new NotAllowDeleteDocException());
                } else {
                    File f = new File(pDoc.getPath());
                    Log.e(TAG,"path:"+pDoc.getPath()+" exist:"+f.exists());
                    if (f.exists()) {
                        boolean b = f.delete();
                        Log.e(TAG,"delete result:"+b);
                    }
                    // Runs even when the file did not exist, so a record whose file was removed
                    // elsewhere still gets cleaned up.
                    getRecentDocOperator().deleteByPath(pDoc.getPath());
                    // A cloud record has no path: its rows are found by md5.
                    if (TextUtils.isEmpty(pDoc.getPath())) {
                        for (RecentReadDoc row : getRecentDocOperator().findAllByMd5(pDoc.getMd5())) {
                            getRecentDocOperator().delete(row);
                        }
                    }
                    // This is a blocking server call; if it throws, onNext is never reached and
                    // the view is not told the delete succeeded.
                    deleteFromServer(pDoc.getMd5());
                    subscriber.onNext(pDoc);
                    subscriber.onCompleted();
                }
            }
        }), new Subscriber<IRecentDoc>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onDeleteException(pDoc, (Exception) e);
            }

            @Override
            public void onNext(IRecentDoc recentDoc) {
                mView.onDeleteFromDbAndFileSuccess(recentDoc);
            }
        });
    }

    /**
     * Blocks the caller until the server replies. The response carries any server-side failure as
     * an Exception object, which is rethrown here, so a normal return means the permission check
     * itself succeeded.
     */
    public DownloadPermResponse checkDownloadPermission(String docName, String docMd5,
                                                        long fileSize,
                                                        String docFileType,
                                                        String zlibPageUrl) throws Exception {
        DownloadPermReq req = new DownloadPermReq();
        req.setUserID(UserSession.instance.userId);
        req.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
        req.setDocName(docName);
        req.setDocMd5(docMd5);
        req.setFileSize(fileSize);
        req.setDocFileType(docFileType);
        req.setZlibPageUrl(zlibPageUrl);
        Observable<DownloadPermResponse> o = mTyApiServiceV2.checkDownloadPermission(req);
        DownloadPermResponse r = o.toBlocking().first();
        Exception exception = r.getException();
        if (exception != null) {
            throw exception;
        }
        return r;
    }


    /**
     * Written by the background step of downloadDoc and read later in its onNext, so it always
     * holds the detail of the most recent downloadDoc call.
     */
    private DocDetailExResponse mDetailExResponse = null;

    public void downloadDoc(final IRecentDoc pDoc) {
        addSubscription(Observable.create(new Observable.OnSubscribe<DownloadItem>(){
            @Override
            public void call(Subscriber<? super DownloadItem> subscriber) {
                try {
                    List<DownloadItem> downloadItems = DownloadManager.getInstance().getDownloadList();
                    // Only one download may run at a time: any entry in the download list makes
                    // this call fail with OtherFileDownloadingException.
                    if (downloadItems.size() > 0) {
                        subscriber.onError(new OtherFileDownloadingException(mContext));
                        return;
                    }
                    //通过md5获取下载路径等相关信息
                    UserDocDetailRequest req = new UserDocDetailRequest();
                    req.setUserID(UserSession.instance.userId);
                    req.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
                    req.setMd5(pDoc.getMd5());
                    DocDetailExResponse rsp = mTyApiServiceV2.getUserDocDetail(req).toBlocking().first();
                    // A reply that is not a success is turned into an error carrying the server
                    // message, and no download item is created.
                    if (!rsp.isSuccess()) {
                        subscriber.onError(new Exception(rsp.getErrorMsg()));
                        return;
                    }
                    mDetailExResponse = rsp;
                    // The cache file name comes from the server detail's name and type, not from
                    // the local record, so it matches what the server will deliver.
                    String localFileName = FileSizeFormatter.buildCacheFileName(rsp.getDetail().getName(), rsp.getDetail().getDocType());
                    // The md5 is passed twice, filling both the item's identity argument and its
                    // md5 argument.
                    DownloadItem item = AppUtils.createDownloadItem(pDoc.getMd5(),
                            pDoc.getMd5(), rsp.getZlibPageUrl(), localFileName,
                            pDoc.getFileSize(), pDoc.getDocType());
                    subscriber.onNext(item);
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        }), new Subscriber<DownloadItem>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onDownloadDocFailed((Exception) e);
            }

            @Override
            public void onNext(DownloadItem item) {
                // The item is queued first, then the service starts with the author and detail URL
                // from the stored response; the view gets null because no item object is needed at
                // this point.
                AppUtils.startDownload(item);

                DownloadService.startDownloadService(mContext,
                    pDoc.getMd5(),
                    pDoc.getMd5(),
                    mDetailExResponse.getZlibDetailUrl(),
                    mDetailExResponse.getDetail().getName(),
                    mDetailExResponse.getDetail().getAuthor(),
                    pDoc.getDocType(),
                    pDoc.getFileSize() + ""
                    );
                mView.onDownloadDocStart(null);
            }
        });
    }

    /**
     * Sends a delete request holding a single entry that carries only the md5, which is enough to
     * name the record for this user and device. The reply is awaited but ignored.
     */
    private void deleteFromServer(String pMd5) {
        UserRecentReadDocSubmitReq req = new UserRecentReadDocSubmitReq();
        req.setUserID(UserSession.instance.userId);
        req.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
        ArrayList<RecentReadDocData> docs = new ArrayList<>();
        RecentReadDocData data = new RecentReadDocData();
        data.setMd5(pMd5);
        docs.add(data);
        req.setDocs(docs);
        mTyApiServiceV2.deleteRecentReadDoc(req).toBlocking().first();
    }

    private IRecentDocOperator getRecentDocOperator() {
        return TyDbManager.getInstance().getRecentDocOperator();
    }

    /**
     * Imports a document opened through a content URI, in this order: read its display name, check
     * its type, keep read permission, check that it can be read, read its size, and hash its
     * content. Only then is a row saved, and only if no row exists yet for the same URI string.
     */
    public void loadSingleUriDoc(final Intent pIntent, final Uri pDocUri) {
        addSubscription(Observable.create(new Observable.OnSubscribe<List<IRecentDoc>>(){
            @Override
            public void call(Subscriber<? super List<IRecentDoc>> subscriber) {
                try {
                    String displayName = null;
                    Cursor nameCursor = null;
                    try {
                        nameCursor = mContext.getContentResolver().query(pDocUri,
                                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                        // Any failure here, including a null cursor, is swallowed and leaves
                        // displayName null; the empty check further down then rejects the
                        // document.
                        if (nameCursor.moveToFirst() && !nameCursor.isNull(0)) {
                            displayName = nameCursor.getString(0);
                        }
                    } catch (Exception e) {
                    } finally {
                        CursorUtils.close(nameCursor);
                    }
                    if(!isDocSupported(pDocUri)){
                        subscriber.onError(new NotSupportDocException());
                        return;
                    }
                    // keep read access to the document
                    try {
                        // Masks the intent flags down to the read-grant bit, so only read access
                        // is made persistable. If the grant cannot be persisted the error is just
                        // printed, and the readability check below decides whether to go on.
                        int flags = pIntent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                        mContext.getContentResolver().takePersistableUriPermission(pDocUri, flags);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(!AppUtils.isUriReadable(mContext, pDocUri)){
                        subscriber.onError(new Exception());
                        return;
                    }
                    String uriPath = pDocUri.toString();
                    long fileSize;
                    Cursor sizeCursor = null;
                    try {
                        sizeCursor = mContext.getContentResolver().query(pDocUri,
                                new String[]{OpenableColumns.SIZE}, null, null, null);
                        // A missing or null SIZE column stores the size as 0 rather than failing
                        // the import.
                        if (sizeCursor.moveToFirst() && !sizeCursor.isNull(0)) {
                            fileSize = sizeCursor.getLong(0);
                        } else {
                            fileSize = 0L;
                        }
                    } catch (Exception e) {
                        fileSize = 0L;
                    } finally {
                        CursorUtils.close(sizeCursor);
                    }

                    InputStream ins = mContext.getContentResolver().openInputStream(pDocUri);
                    String md5;
                    try {
                        // Hashes the whole stream; the finally block closes the stream even when
                        // hashing throws.
                        md5 = MD5Utils.getMD5FromStream(ins);
                    } finally {
                        ins.close();
                    }
                    // All three values must be non-empty before a row is saved. For example, a
                    // provider that gives no display name reaches this point with displayName null
                    // and fails here with a plain Exception.
                    if(TextUtils.isEmpty(md5)||TextUtils.isEmpty(uriPath)||TextUtils.isEmpty(displayName)){
                        subscriber.onError(new Exception());
                        return;
                    }
                    Log.e(TAG, "uri path:"+uriPath);
                    // Duplicates are found by the full URI string, so opening the same URI a
                    // second time fails with UriDocExistException instead of adding a second row.
                    RecentReadDoc d = getRecentDocOperator().findByPath(uriPath);
                    if(d!=null){
                        subscriber.onError(new UriDocExistException());
                        return;
                    }
                    getRecentDocOperator().saveContentUriDoc(md5, uriPath, displayName, fileSize);

                    // The saved row is read back so that RecentContentUriDoc wraps the stored
                    // record.
                    d = getRecentDocOperator().findByPath(uriPath);
                    List<IRecentDoc> result = new ArrayList<>();
                    result.add(new RecentContentUriDoc(d));
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        }), new Subscriber<List<IRecentDoc>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadLocalDocException((Exception) e);
            }

            @Override
            public void onNext(List<IRecentDoc> iRecentDocs) {
                mView.onLoadLocalDocSuccess(iRecentDocs);
            }
        });
    }

    /**
     * Reads the display name again and accepts only pdf, epub, mobi and azw3. The extension is
     * lowercased first, so an extension returned as "PDF" becomes "pdf" and matches.
     */
    private boolean isDocSupported(Uri pUri) {
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor=null;
        String displayName=null;
        try {
            cursor = resolver.query(pUri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor.moveToFirst()) {
                if(!cursor.isNull(0)){
                    displayName = cursor.getString(0);
                }
            }
        } catch (Exception e) {
        } finally {
            CursorUtils.close(cursor);
        }
        String fileExt = FileSizeFormatter.getFileExtension(displayName).toLowerCase();
        // An empty extension, for example a display name with no dot, rejects the document before
        // the list of formats is compared.
        if(TextUtils.isEmpty(fileExt)){
            return false;
        }
        return fileExt.equals("pdf")||fileExt.equals("epub")||fileExt.equals("mobi")||fileExt.equals("azw3");
    }


}
