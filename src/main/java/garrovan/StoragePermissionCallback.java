package garrovan;

import permission.PermissionCallback;

import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

public final class StoragePermissionCallback implements PermissionCallback {
    public final TyDocDetailActivity activity;

    public StoragePermissionCallback(TyDocDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Once storage access is granted, the download permission is loaded again. A refusal does nothing.
     */
    @Override
    public void onPermissionGranted() {
        activity.loadDownloadPermission();
    }

    @Override
    public void onPermissionDenied() {

    }
}
