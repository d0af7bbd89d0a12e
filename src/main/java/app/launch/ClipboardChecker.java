/*
 * Reads the first item of the system clipboard and hands it, with the owning activity, to the
 * shared ClipboardShareDetector instance. DownloadPermissionSubscriber posts it to the UI queue
 * only after downloads are reported as allowed. Any exception while reading or checking the clip
 * is printed and swallowed.
 */
package app.launch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.zenlanix.ClipboardShareDetector;
import com.veltatec.tyelib.reader.ui.TyBaseMainActivity;

public final class ClipboardChecker implements Runnable {
    public final DownloadPermissionSubscriber owner;

    public ClipboardChecker(DownloadPermissionSubscriber downloadPermissionSubscriber) {
        this.owner = downloadPermissionSubscriber;
    }

    @Override
    public final void run() {
        ClipboardManager clipboardManager = (ClipboardManager) this.owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardShareDetector clipboardShareDetector = ClipboardShareDetector.instance;
        TyBaseMainActivity activity = this.owner.activity;
        try {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null) {
                // Only the first clip item is inspected; any further items are ignored.
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                if (itemAt != null) {
                    clipboardShareDetector.checkClipboard(activity, itemAt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
