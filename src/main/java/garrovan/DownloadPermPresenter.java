/*
 * Builds a download-permission request from the session user, the server device ID and the
 * document fields, then fetches the server's answer synchronously. The method is static and takes
 * the presenter explicitly, so DownloadPermOnSubscribe can call it from inside its own
 * subscription.
 */
package garrovan;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.data.DownloadPermReq;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;

import app.zenlanix.UserSession;
import app.deviceid.DeviceIDManager;
import app.mvp.BasePresenter;
import rx.Observable;

public final class DownloadPermPresenter extends BasePresenter<DownloadPermView> {

    public DownloadPermPresenter(Context context, DownloadPermView view) {
        super(context, view);
    }

    public static DownloadPermResponse requestDownloadPermission(
            DownloadPermPresenter presenter,
            String docName,
            String docMd5,
            long fileSize,
            String docFileType,
            String zlibPageUrl) {
        DownloadPermReq permReq = new DownloadPermReq();
        permReq.setUserID(UserSession.instance.userId);
        permReq.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
        permReq.setDocName(docName);
        permReq.setDocMd5(docMd5);
        permReq.setFileSize(fileSize);
        permReq.setDocFileType(docFileType);
        permReq.setZlibPageUrl(zlibPageUrl);

        Observable<DownloadPermResponse> permObser =
                presenter.mTyApiServiceV2
                        .checkDownloadPermissionWithFavorite(permReq);
        // toBlocking().first() waits on the calling thread for the first response and rethrows the
        // stream's error; a stream that completes empty raises NoSuchElementException.
        return permObser.toBlocking().first();
    }
}
