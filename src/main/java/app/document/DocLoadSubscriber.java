/*
 * Turns the result of loading a document into the reader screen, as an RxJava subscriber. On a
 * non-null core, onNext closes the activity's loading dialog and inflates the reader layout. It
 * then wires the orientation button, page list, page-number decoration, touch toggle and progress
 * seek bar to listener objects that all hold the same TyDocReaderActivity. A null core or a load
 * error closes the dialog, shows a short toast and finishes the activity.
 */
package app.document;

import android.content.pm.ActivityInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdf.viewer.MuPDFCore;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

import rx.Subscriber;

public final class DocLoadSubscriber extends Subscriber<MuPDFCore> {

    /**
     * Its host field is cast to TyDocReaderActivity in both callbacks, so this subscriber works
     * only with that activity.
     */
    public final DocumentHolder docHolder;

    public DocLoadSubscriber(DocumentHolder docHolder){
        this.docHolder = docHolder;
    }

    /**
     * Left empty because onNext does all of the screen setup and onError does all of the failure
     * handling.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        TyDocReaderActivity readerActivity = (TyDocReaderActivity) docHolder.host;
        // The null check and the reset to null matter when onNext passes a null core on to
        // onError, because the dialog is then cancelled only once.
        if (readerActivity.loadingDialog != null) {
            readerActivity.loadingDialog.cancel();
            readerActivity.loadingDialog = null;
        }

        Toast.makeText(BaseApp.context, "Open Doc Failed...", Toast.LENGTH_SHORT).show();
        // Finishing closes the reader, since there is no document to show.
        readerActivity.finish();
    }

    @Override
    public void onNext(MuPDFCore mupdfCore) {
        TyDocReaderActivity readerActivity = (TyDocReaderActivity) docHolder.host;
        if (readerActivity.loadingDialog != null) {
            readerActivity.loadingDialog.cancel();
            readerActivity.loadingDialog = null;
        }

        // A null core counts as a failure and reuses onError for the toast and the finish.
        if (mupdfCore == null) {
            onError(new IllegalStateException("Open Doc Failed"));
            return;
        }
        mupdfCore.countPages();

        // The layout is built only when the holder has a document; otherwise the screen stays as
        // it was after the dialog closed.
        if (readerActivity.docHolder.document != null) {
            readerActivity.setContentView(R.layout.activity_ty_doc_reader);

            readerActivity.orientationButton = (Button) readerActivity.findViewById(R.id.buttonLandscape);
            readerActivity.orientationButton.setOnClickListener(new OrientationToggleListener(readerActivity));
            // restore the orientation saved for this document
            int nOrientation = SPUtils.getInstance("orientation").getInt(
                    readerActivity.docHolder.md5, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            readerActivity.setRequestedOrientation(nOrientation);
            // The button names the orientation that a tap switches to, so a document saved as
            // landscape shows the portrait label.
            if (nOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                readerActivity.orientationButton.setText(R.string.portrait);
            } else {
                readerActivity.orientationButton.setText(R.string.landscape);
            }

            readerActivity.titleView = (TextView) readerActivity.findViewById(R.id.textViewTitle);
            readerActivity.titleView.setText(readerActivity.docHolder.fileName);
            readerActivity.recyclerView = (RecyclerView) readerActivity.findViewById(R.id.recyler_view_reader);
            readerActivity.recyclerView.addOnScrollListener(new ReaderScrollListener(readerActivity));
            PageAdapter pageAdapter = new PageAdapter(readerActivity, readerActivity.docHolder.document, readerActivity.docHolder.md5);
            // The layout manager is kept on the activity because the scroll, seek and restore code
            // read the first visible position from it and scroll through it.
            readerActivity.layoutManager = new LinearLayoutManager(readerActivity, LinearLayoutManager.VERTICAL, false);
            readerActivity.recyclerView.setLayoutManager(readerActivity.layoutManager);
            readerActivity.recyclerView.setAdapter( pageAdapter);
            readerActivity.recyclerView.addItemDecoration(new PageNumberDecoration(readerActivity, readerActivity.docHolder.getPageCount()));
            readerActivity.recyclerView.setOnTouchListener(new TouchToggleListener(readerActivity));

            readerActivity.bottomBar = (RelativeLayout) readerActivity.findViewById(R.id.reader_bottombar);
            readerActivity.topBar = (LinearLayout) readerActivity.findViewById(R.id.reader_topbar);

            readerActivity.progressView = (TextView) readerActivity.findViewById(R.id.textViewProgress);
            readerActivity.progressSeekBar = (SeekBar) readerActivity.findViewById(R.id.seekBarProgress);
            // Page positions start at zero, so a 120-page document gives the bar a range of 0 to
            // 119.
            readerActivity.progressSeekBar.setMax(readerActivity.docHolder.getPageCount() - 1);
            readerActivity.progressSeekBar.setOnSeekBarChangeListener(new SeekProgressListener(readerActivity));
            // Queued after every view and the layout manager are assigned, because
            // RestoreProgressTask reads the layout manager, the seek bar and the progress text.
            ThreadUtils.runOnUiThread(new RestoreProgressTask(readerActivity));
        }
    }
}
