package app.docdetail;

import com.veltatec.tyelib.reader.ui.docDetail.BaseDocDetailActivity;

import permission.DocDetailListener;

/**
 * A loaded detail starts the download on the activity; cancel does nothing.
 */
public final class DocDetailCallback implements DocDetailListener {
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
