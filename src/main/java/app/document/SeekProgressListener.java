package app.document;

import android.widget.SeekBar;

import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

public final class SeekProgressListener  implements SeekBar.OnSeekBarChangeListener {

    public final TyDocReaderActivity activity;

    public SeekProgressListener(TyDocReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags move the list; setProgress calls made after scrolling or restoring
        // arrive with fromUser false, so they do not scroll back.
        if (fromUser) {
            // scroll to the selected page
            // Same scroll sequence as RestoreProgressTask; keep the two in step.
            activity.layoutManager.scrollToPositionWithOffset(progress, 0);
            activity.layoutManager.setStackFromEnd(true);
            // Progress is a zero-based page index, shown plus one.
            activity.progressView.setText("" + (progress + 1) + "/" + activity.docHolder.getPageCount());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
