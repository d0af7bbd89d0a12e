package app.document;

import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

public final class SeekProgressListener  implements SeekBar.OnSeekBarChangeListener {

    public final TyDocReaderActivity activity;

    public SeekProgressListener(TyDocReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Only user drags move the list; setProgress calls made after scrolling or restoring
        // arrive with b false, so they do not scroll back.
        if (b) {
            // scroll to the selected page
            LinearLayoutManager layoutManager = activity.layoutManager;
            // Same scroll sequence as RestoreProgressTask; keep the two in step.
            layoutManager.scrollToPositionWithOffset(progress, 0);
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
