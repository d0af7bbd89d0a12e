/*
 * Transparent screen opened with download_key and doc_name extras. It looks the key up in the
 * download task registry and finishes at once if the key is empty or unknown. Otherwise it opens
 * the document detail screen with the task's md5, page url, name, author, type and size. When the
 * task has already succeeded or failed, it first clears the download notification and stops the
 * download service.
 */
package com.veltatec.tyelib.reader.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.service.DownloadService;
import com.veltatec.tyelib.reader.service.DownloadTaskRegistry;
import com.veltatec.tyelib.reader.ui.base.BaseActivity;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

import app.mvp.BasePresenter;

import download.DownloadState;

public class TyDownJumpActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.ty_activity_transparent;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initLayout() {
        String key = getIntent().getStringExtra("download_key");
        String name = getIntent().getStringExtra("doc_name");
        Log.e("TyDownJumpActivity", "key:" + key + " name:" + name);

        // A null or empty key leaves nothing to open.
        if (TextUtils.isEmpty(key)) {
            finish();
            return;
        }
        DownloadTaskRegistry.DownloadTask task = DownloadTaskRegistry.instance.tasks.get(key);
        if (task == null) {
            Log.e("TyDownJumpActivity", "item is empty:" + key);
            finish();
            return;
        }

        // A running task keeps its notification and service; only a finished one ends them.
        if (task.status == DownloadState.Success || task.status == DownloadState.Failed) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // id of the download notification
            manager.cancel(6517);
            stopService(new Intent(this, DownloadService.class));
        }

        TyDocDetailActivity.start(TyDownJumpActivity.this,
                task.md5, task.zlibPageUrl, task.docName, task.author, task.fileType, task.fileSize);
        // Closes right after launching the detail screen, so back does not return to this
        // transparent screen.
        finish();
    }
}
