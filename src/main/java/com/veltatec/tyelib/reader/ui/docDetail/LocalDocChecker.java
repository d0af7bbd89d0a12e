/*
 * Runs a blocking database lookup for the document's lower-cased md5 off the UI thread. Only when
 * a stored row is found does it post work back to the main thread, so no UI code runs for a miss.
 * The posted block and other code that locks activity.lock cannot interleave.
 */
package com.veltatec.tyelib.reader.ui.docDetail;

import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocBean;

/**
 * Looks up the document in the local database and, if it is already stored,
 * switches the detail screen to the "open" state on the UI thread.
 */
public final class LocalDocChecker implements Runnable {
    public final DocDetailActivity activity;

    public LocalDocChecker(DocDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // activity.detailResponse must already hold a detail with an md5 before this runs. The md5
        // is lower-cased before it is used as the lookup key.
        final LocalDocBean doc = AppDatabase.getInstance(BaseApp.context).localDocDao().findByMd5(activity.detailResponse.getDetail().getMd5().toLowerCase());
        if (doc != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    synchronized (activity.lock) {
                        // A null presenter under the lock leaves every view untouched, so nothing
                        // is written into the activity once its presenter is gone.
                        if (activity.presenter == null) {
                            return;
                        }
                        // The path is stored before the buttons swap, so the open control is never
                        // shown without a file to open.
                        activity.localFilePath = doc.getFilePath();
                        activity.mLLOpen.setVisibility(View.VISIBLE);
                        activity.mLLDownload.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
