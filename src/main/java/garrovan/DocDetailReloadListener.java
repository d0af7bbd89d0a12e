package garrovan;

import permission.DocDetailListener;

import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

public final class DocDetailReloadListener implements DocDetailListener {
    public final TyDocDetailActivity activity;

    public DocDetailReloadListener(TyDocDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Reload repeats the download permission request. Cancel does nothing.
     */
    @Override
    public void onPermissionGranted() {
        activity.loadDownloadPermission();
    }

    @Override
    public void onPermissionDenied() {

    }
}
