package garrovan;

import docdetail.DocDetailListener;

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
    public void onRetry() {
        activity.loadDownloadPermission();
    }

    @Override
    public void onCancel() {

    }
}
