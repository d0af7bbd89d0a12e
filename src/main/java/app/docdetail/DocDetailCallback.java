package app.docdetail;

import com.veltatec.tyelib.reader.ui.docDetail.BaseDocDetailActivity;

import permission.PermissionCallback;

/**
 * Granted storage access starts the download on the activity; a refusal does nothing.
 */
public final class DocDetailCallback implements PermissionCallback {
    public final BaseDocDetailActivity activity;
    public DocDetailCallback(BaseDocDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onPermissionGranted() {
        activity.startDownload();
    }
    @Override
    public final void onPermissionDenied() {
    }
}
