package garrovan;

import docdetail.DocDetailListener;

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
    public void onRetry() {
        activity.loadDownloadPermission();
    }

    @Override
    public void onCancel() {

    }
}
