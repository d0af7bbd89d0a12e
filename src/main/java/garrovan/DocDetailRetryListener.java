package garrovan;

import permission.DocDetailListener;

import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

public final class DocDetailRetryListener implements DocDetailListener {
    public final TyDocDetailActivity activity;

    public DocDetailRetryListener(TyDocDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Retrying reloads the download permission. Cancel does nothing.
     */
    @Override
    public void onPermissionGranted() {
        activity.loadDownloadPermission();
    }

    @Override
    public void onPermissionDenied() {

    }
}
