/*
 * When scrolling stops, updates the seek bar and the page text and queues the reading position to
 * be saved away from the UI thread.
 */
package app.document;

import androidx.recyclerview.widget.RecyclerView;

import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

public final class ReaderScrollListener extends RecyclerView.OnScrollListener {
    public final TyDocReaderActivity activity;

    public ReaderScrollListener(TyDocReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Work happens only when the list comes to rest, not on every step of a scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            if (activity.docHolder.document == null) {
                return;
            }

            // The first visible position counts as the current page; position 4 of 120 shows
            // "5/120".
            int curPage = activity.layoutManager.findFirstVisibleItemPosition();
            activity.progressSeekBar.setProgress(curPage);
            activity.progressView.setText("" + (curPage + 1) + "/" + activity.docHolder.getPageCount());

            // save the reading progress in the background
            activity.executor.execute(new SaveProgressTask(activity));
        }
    }
}
