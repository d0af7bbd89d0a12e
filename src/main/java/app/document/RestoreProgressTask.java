/*
 * Scrolls the reader to the page that SaveProgressTask saved for this document in the activity's
 * private preferences under its md5. It also updates the seek bar and the page text to match.
 */
package app.document;

import android.content.Context;

import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

public final class RestoreProgressTask implements Runnable {
    public final TyDocReaderActivity activity;

    public RestoreProgressTask(TyDocReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        final int curPage = activity.getPreferences(Context.MODE_PRIVATE).getInt(activity.docHolder.md5, 0);
        // 0 is also what a missing entry returns, so the first page needs no scroll.
        if (curPage > 0) {
            // scroll to the saved page
            // Same scroll sequence as SeekProgressListener; keep the two in step.
            activity.layoutManager.scrollToPositionWithOffset(curPage, 0);
            activity.layoutManager.setStackFromEnd(true);
            activity.progressSeekBar.setProgress(curPage);
            activity.progressView.setText("" + (curPage + 1) + "/" + activity.docHolder.getPageCount());
        }
    }
}
