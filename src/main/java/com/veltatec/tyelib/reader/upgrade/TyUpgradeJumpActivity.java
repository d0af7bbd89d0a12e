/*
 * Opened from the upgrade notification, this activity acts on the upgrade manager's download state
 * and then closes. A failed download cancels the notification and stops UpgradeService. A finished
 * download does the same and restarts TyMainActivity in a fresh task, passing the apk path built
 * for the version. While the download is initializing or running, the activity only shows a toast.
 */
package com.veltatec.tyelib.reader.upgrade;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.ui.TyMainActivity;
import com.veltatec.tyelib.reader.ui.base.BaseActivity;

import download.DownloadState;
import app.mvp.BasePresenter;
import com.veltatec.tyelib.reader.R;
import update.UpgradeManager;

public class TyUpgradeJumpActivity extends BaseActivity {

    @Override
    public final void initLayout() {
        String downloadKey = this.getIntent().getStringExtra("download_key");
        String versionName = this.getIntent().getStringExtra("version_name");
        Log.e("TyDownJumpActivity", "key:"+downloadKey+" name:"+versionName);
        // Without a download key there is nothing to act on, so the activity closes at once.
        if (TextUtils.isEmpty(downloadKey)) {
            finish();
            return;
        }
        DownloadState state = UpgradeManager.instance.state;
        if (state == DownloadState.Failed) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(10613);
            stopService(new Intent(this, UpgradeService.class));
            finish();
            // The toast uses BaseApp.context because this activity has already been finished.
            Toast.makeText(BaseApp.context, "下载文件失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every state other than Failed, Proceeding and Init, for example Success, is treated as a
        // finished download.
        if (state != DownloadState.Proceeding && state != DownloadState.Init) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(10613);
            stopService(new Intent(this, UpgradeService.class));
            Intent intent = new Intent(this, TyMainActivity.class);
            String path = UpgradeManager.instance.buildApkPath(this, versionName);
            intent.putExtra("apk_path", path);
            // Clearing the task leaves the main activity as the only one, and it receives apk_path
            // as an extra.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        finish();
        Toast.makeText(BaseApp.context, "文件下载中", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }
}
