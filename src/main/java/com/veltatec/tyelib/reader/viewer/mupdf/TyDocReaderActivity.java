/*
 * Opens a PDF on an io thread and shows its pages in a RecyclerView. OpenDocumentOnSubscribe fills
 * docHolder from the intent and the saved bundle, and DocLoadSubscriber builds the screen on the
 * main thread while loadingDialog is up. The public fields are the state they share. layoutManager
 * is null until the screen is built, and onPause checks it before saving anything. Progress saving
 * and read recording share one single-thread executor.
 */
package com.veltatec.tyelib.reader.viewer.mupdf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.viewer.ViewerReadRecorder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.document.DocLoadSubscriber;
import app.document.DocumentHolder;
import app.document.OpenDocumentOnSubscribe;
import app.document.ReaderView;
import app.document.SaveProgressTask;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The page reader (PDF). Started with ACTION_VIEW, a file:// or content:// Uri and the extras "file_name" and "md5"
 * (CommonPdfOpener). OpenDocumentOnSubscribe opens the document off the main thread; DocLoadSubscriber then builds
 * the screen from the fields below (app/document/*).
 */
public class TyDocReaderActivity extends AppCompatActivity implements ReaderView {
    public Dialog loadingDialog;
    public DocumentHolder docHolder;
    public Button orientationButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RelativeLayout bottomBar;
    public LinearLayout topBar;
    public TextView progressView;
    public SeekBar progressSeekBar;
    /**
     * A single thread, so SaveProgressTask and the recorder's database work run in the order
     * queued.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public MotionEvent downEvent;
    public long downTime;
    public boolean barsVisible = true;

    private final ViewerReadRecorder readRecorder = new ViewerReadRecorder();
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        docHolder = new DocumentHolder(this);
        // Back while loading closes the reader; DocLoadSubscriber clears the field before it cancels the dialog.
        loadingDialog = ProgressDialog.show(this, null, getString(R.string.doc_detail_dialog_loading), true, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (loadingDialog != null) {
                            finish();
                        }
                    }
                });
        // The saved bundle goes along so the file_name kept in onSaveInstanceState is available
        // when the activity is recreated.
        subscription = Observable.create(new OpenDocumentOnSubscribe(docHolder, getIntent(), savedInstanceState))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DocLoadSubscriber(docHolder));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file_name", docHolder.fileName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        readRecorder.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (layoutManager != null) {
            // Queued before the recorder's task, so the page position is saved first.
            executor.execute(new SaveProgressTask(this));
            int page = layoutManager.findFirstVisibleItemPosition();
            // The first visible position counts from zero; for example, position 4 of 20 pages
            // gives 5 * 10000 / 20 = 2500.
            readRecorder.onPause(executor, docHolder.md5, (page + 1) * 10000 / docHolder.getPageCount());
        }
    }

    @Override
    protected void onDestroy() {
        // Keeps a load still running from reaching DocLoadSubscriber after the screen is gone.
        subscription.unsubscribe();
        // Dismissed so its window does not outlive the activity, and cleared so a later cancel
        // callback does not call finish.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        executor.shutdown();
        // The document is null when opening never finished.
        if (docHolder.document != null) {
            docHolder.document.onDestroy();
        }
        super.onDestroy();
    }
}
