/*
 * Loads one document's detail and relays download events for the detail screen. loadDocDetail
 * registers a download listener, requests the detail by md5, and in the map step records the
 * allow-download setting, the favorite status and any permission-check exception in presenter
 * fields. The subscriber then hands the response with those recorded values to the view, or
 * reports a load failure. The listener forwards start, progress and completion events to the view
 * keyed by each item's md5.
 */
package app.docdetail;

import android.content.Context;
import android.text.TextUtils;

import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.data.DocDetail;
import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;
import com.veltatec.tyelib.reader.sdk.data.DocInfoRequest;

import app.download.DownloadItem;
import app.download.DownloadListener;
import app.download.DownloadManager;
import app.mvp.FavoritePresenter;
import download2.DownloadProgress;
import logging.console.ConsoleLogger;
import rx.Subscriber;
import rx.functions.Func1;
import app.util2.FileSizeFormatter;

public final class DocDetailPresenter extends FavoritePresenter<DocDetailView>
{
    /**
     * These three fields are written in the map step of loadDocDetail and read in onNext, so each
     * load overwrites the previous load's values.
     */
    public boolean favorite = false;
    public Exception error = null;
    public boolean allowDownload = true;

    public DocDetailPresenter(Context context, DocDetailView view)
    {
        super(context, view);
    }

    /**
     * When getFileExtension yields an empty string, the document type is appended; for example
     * name "notes" with type "pdf" gives "notes.pdf", while "notes.pdf" is returned as is.
     */
    public final String buildFileName(DocDetail detail)
    {
        String ext = FileSizeFormatter.getFileExtension(detail.getName());
        return TextUtils.isEmpty(ext) ? detail.getName() + "." + detail.getDocType() : detail.getName();
    }

    /**
     * Each callback checks mView for null before use, so events that arrive after the view is gone
     * are dropped; errors are ignored.
     */
    public DownloadListener downloadListener = new DownloadListener()
    {
        @Override
        public final void onDocDownloadStart(String key, DownloadItem downloadItem)
        {
            if (DocDetailPresenter.this.mView != null)
            {
                DocDetailPresenter.this.mView.onDownloadStart(downloadItem.getMd5());
            }
        }

        @Override
        public final void onDocDownloadProgress(String key, DownloadItem downloadItem, DownloadProgress progress)
        {
            // The multiplication happens in long before the division so the result is not
            // truncated to zero; 512 of 2048 bytes gives 51200 / 2048 = 25. A total of 0 throws
            // ArithmeticException.
            int percent = (int) (progress.downloaded * 100L / progress.total);
            if (DocDetailPresenter.this.mView != null)
            {
                DocDetailPresenter.this.mView.updateDownloadProgress(downloadItem.getMd5(), percent);
            }
        }

        @Override
        public final void onDocDownloadCompleted(String key, DownloadItem downloadItem)
        {
            if (DocDetailPresenter.this.mView != null)
            {
                DocDetailPresenter.this.mView.onDownloadCompleted(downloadItem.getMd5());
            }
        }

        @Override
        public final void onDocDownloadError(String key, DownloadItem downloadItem, Throwable cause)
        {
        }
    };

    public final void loadDocDetail(String md5)
    {
        // The listener is registered before the request is sent, so download events can reach the
        // view while the detail is still loading.
        DownloadManager.getInstance().addListener(this.downloadListener);
        DocInfoRequest infoReq = new DocInfoRequest();
        infoReq.setMd5(md5);
        addSubscription(this.mTyApiServiceV2.getDocDetail(infoReq)
                .map(new Func1()
                {
                    @Override
                    public final Object call(Object resp)
                    {
                        DocDetailExResponse detailResp = (DocDetailExResponse) resp;
                        allowDownload = TyConfigManager.getInstance().isAllowDownload();
                        favorite = isFavorite(md5);
                        // Resetting error stops an exception from an earlier load being shown with
                        // this one.
                        error = null;
                        try
                        {
                            DocDetail detail = detailResp.getDetail();
                            // The exception is captured rather than rethrown so the stream still
                            // emits the detail and the view receives it with the error.
                            checkDownloadPermission(detail.getName(), md5, detail.getFileSize(), detail.getDocType(), detailResp.getZlibPageUrl());
                        } catch (Exception e)
                        {
                            error = e;
                        }
                        return detailResp;
                    }
                }), new Subscriber()
        {
            @Override
            public final void onCompleted()
            {
            }

            @Override
            public final void onError(Throwable e)
            {
                e.printStackTrace();
                // On a failed request the user sees a toast, the message is logged, and the view
                // switches to its load-failed state; mView is not null-checked here.
                showErrorToast(e);
                ConsoleLogger.log(e.getLocalizedMessage());
                DocDetailPresenter.this.mView.showLoadFailed();
            }

            @Override
            public final void onNext(Object obj)
            {
                DocDetailExResponse resp = (DocDetailExResponse) obj;
                // favorite and error are the values the map step just stored for this response.
                DocDetailPresenter.this.mView.showDetail(resp, favorite, error);
            }
        });
    }
}
