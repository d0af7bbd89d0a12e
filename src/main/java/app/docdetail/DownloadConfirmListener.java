package app.docdetail;

import u1.b_2;
import u1.g_2;

public final class DownloadConfirmListener implements g_2.g_3 {
    @Override
    public final void onClick(g_2 dialog, b_2 which) {
        // The dialog is dismissed first, then the owning subscriber's activity opens the document.
        dialog.dismiss();
        owner.activity.openDocument();
    }
    public final DownloadPermSubscriber owner;
    public DownloadConfirmListener(DownloadPermSubscriber owner) {
        this.owner = owner;
    }
}
