package app.docdetail;

import u1.b_2;
import u1.g_2;

/**
 * Set as the cancel action by DownloadPermSubscriber; it only calls dismiss.
 */
public final class DownloadCancelListener implements g_2.g_3 {
    @Override
    public final void onClick(g_2 dialog, b_2 which) {
        dialog.dismiss();
    }
}
