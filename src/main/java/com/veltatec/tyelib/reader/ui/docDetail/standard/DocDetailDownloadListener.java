/*
 * Reflects one document's download lifecycle on the detail screen's download button and its
 * download and open rows. Each of the four DownloadListener callbacks first drops events whose
 * docKey differs, ignoring case, from activity.getDocKey(). It then posts the UI change to the
 * main thread through ThreadUtils. On the main thread every update holds activity.lock and is
 * skipped once activity.presenter is null. The button is disabled during start and progress and
 * re-enabled on error; on completion the download row is hidden and the open row shown.
 */
package com.veltatec.tyelib.reader.ui.docDetail.standard;

import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;

import app.util2.FileSizeFormatter;

import app.download.DownloadItem;
import app.download.DownloadListener;

import com.veltatec.tyelib.reader.R;
import download2.DownloadProgress;

// DownloadListener for current doc.
public final class DocDetailDownloadListener implements DownloadListener
{
    /**
     * The screen whose views, key and lock every callback reads; set once in the constructor.
     */
    public final TyDocDetailActivity activity;

    public DocDetailDownloadListener(TyDocDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDocDownloadStart(final String docKey, DownloadItem downloadDocInfo)
    {
        // Filtering here, on the caller's thread, avoids posting work for other documents; docKey
        // must be non-null or this throws a NullPointerException.
        if (!docKey.equalsIgnoreCase(activity.getDocKey()))
            return;

        ThreadUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Serializes the view changes with any other code synchronizing on activity.lock;
                // the presenter check inside the lock is what skips updates after the presenter is
                // cleared.
                synchronized (activity.lock)
                {
                    if (activity.presenter == null)
                        return;
                    activity.mBtnDownload.setEnabled(false);

                    activity.mBtnDownload.setText(R.string.btn_downloading);
                }
            }
        });
    }

    @Override
    public void onDocDownloadProgress(final String docKey, DownloadItem downloadDocInfo, final DownloadProgress downloadProgress)
    {
        if (!docKey.equalsIgnoreCase(activity.getDocKey()))
            return;
        ThreadUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (activity.lock)
                {
                    if (activity.presenter == null)
                        return;
                    activity.mBtnDownload.setEnabled(false);

                    // Builds text from the progress object, which is then substituted into the
                    // btn_download_progress format string.
                    String progressText = FileSizeFormatter.formatSizeWithTotal(downloadProgress);

                    String label = activity.getString(R.string.btn_download_progress, progressText);

                    activity.mBtnDownload.setText(label);
                }
            }
        });
    }

    @Override
    public void onDocDownloadError(final String docKey, DownloadItem downloadDocInfo, Throwable throwable)
    {
        if (!docKey.equalsIgnoreCase(activity.getDocKey()))
            return;
        ThreadUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (activity.lock)
                {
                    if (activity.presenter == null)
                        return;
                    // The button is re-enabled and its row shown again, so it can be pressed after
                    // a failure while the open row stays hidden.
                    activity.mBtnDownload.setText(R.string.btn_download_failed);
                    activity.mBtnDownload.setEnabled(true);
                    activity.mLLDownload.setVisibility(View.VISIBLE);
                    activity.mLLOpen.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDocDownloadCompleted(final String docKey, DownloadItem downloadDocInfo)
    {
        if (!docKey.equalsIgnoreCase(activity.getDocKey()))
            return;

        ThreadUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (activity.lock)
                {
                    if (activity.presenter == null)
                        return;
                    // The button is not re-enabled here; it sits in the download row, which is
                    // hidden in favour of the open row.
                    activity.mBtnDownload.setText(R.string.btn_download_completed);
                    activity.mLLDownload.setVisibility(View.GONE);
                    activity.mLLOpen.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
