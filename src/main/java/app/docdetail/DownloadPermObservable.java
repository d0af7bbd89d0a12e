package app.docdetail;

import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;
import com.veltatec.tyelib.reader.ui.docDetail.BaseDocDetailActivity;

import java.util.List;

import app.download.DownloadItem;
import app.download.DownloadManager;
import app.download.error.OtherFileDownloadingException;
import rx.Observable;
import rx.Subscriber;

/**
 * Decides whether a download may start: it fails with OtherFileDownloadingException while the
 * download manager lists any item, otherwise asks the activity for download permission with its
 * name, md5, size, type and zlib URL. The permission response is emitted once followed by
 * completion, or its carried exception is reported instead.
 */
public final class DownloadPermObservable implements Observable.OnSubscribe {
    public final BaseDocDetailActivity activity;
    public DownloadPermObservable(BaseDocDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void call(Object subObj) {
        Subscriber sub = (Subscriber)subObj;
        try {
            List<DownloadItem> downloadList = DownloadManager.getInstance().getDownloadList();
            // 检测是否有正在下载的文档
            if (downloadList.size() > 0) {
                // Returning here keeps the permission request from running and ensures onNext is
                // never called after onError.
                sub.onError(new OtherFileDownloadingException(activity));
                return;
            }
            // 检测下载权限
            DownloadPermResponse permResp = activity.requestDownloadPermission(activity.docName, activity.md5, activity.fileSize, activity.docFileType, activity.zlibPageUrl);
            // A response that carries an exception is treated as a failure, so subscribers never
            // receive a refused permission through onNext.
            if (permResp.getException() != null) {
                sub.onError(permResp.getException());
                return;
            }
            sub.onNext(permResp);
            sub.onCompleted();
        } catch (Exception e) {
            // Anything thrown while reading the list or requesting permission reaches the
            // subscriber as onError instead of escaping call.
            sub.onError(e);
        }
    }
}
