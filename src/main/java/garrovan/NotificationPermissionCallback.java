package garrovan;

import permission.PermissionCallback;

import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

public final class NotificationPermissionCallback implements PermissionCallback {
    public final TyDocDetailActivity activity;

    public NotificationPermissionCallback(TyDocDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Once notifications are allowed, the download permission is loaded again. A refusal does nothing.
     */
    @Override
    public void onPermissionGranted() {
        activity.loadDownloadPermission();
    }

    @Override
    public void onPermissionDenied() {

    }
}
