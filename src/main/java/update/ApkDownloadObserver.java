/*
 * Receives the progress, error and completion events of an APK download and writes the outcome
 * into the shared UpgradeManager, clearing manager.downloader on each terminal event. Completion
 * counts as success only when the file's MD5 matches the expected value ignoring case; otherwise
 * the file is deleted and the state set to Failed. Progress events update the UpgradeService
 * notification on the UI thread.
 */
package update;

import android.util.Log;

import com.artifex.mupdf.utils.MD5Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.veltatec.tyelib.reader.upgrade.DownloadCompleteTask;
import com.veltatec.tyelib.reader.upgrade.ProgressUpdateTask;
import com.veltatec.tyelib.reader.upgrade.UpgradeService;

import java.io.File;

import download.DownloadState;
import download2.DownloadProgress;
import rx.Observer;

/**
 * Follows one APK download for UpgradeManager. The listener is cast to
 * UpgradeService.DownloadCallback, so any other listener type would fail here.
 */
public final class ApkDownloadObserver implements Observer {
  public final String newVersion;
  public final String filePath;
  public final UpgradeManager manager;
  public final String expectedMd5;

  @Override
  public final void onError(Throwable e) {
    // Clearing the downloader marks that no download is running any more.
    manager.downloader = null;
    manager.state = DownloadState.Failed;
    UpgradeListener upgradeListener = manager.upgradeListener;
    if (upgradeListener != null) {
      ((UpgradeService.DownloadCallback) upgradeListener).onDownloadFailed(e);
    }
  }

  @Override
  public final void onCompleted() {
    manager.downloader = null;
    File file = new File(filePath);
    // If the file is missing, state and listener are left as they were.
    if (file.exists()) {
      String targetMd5 = MD5Utils.getMd5ByFile(file);
      // A null MD5 counts as a mismatch and takes the failure branch.
      if ((targetMd5 != null && targetMd5.equalsIgnoreCase(this.expectedMd5))) {
        manager.state = DownloadState.Success;
        UpgradeListener successListener = manager.upgradeListener;
        if (successListener != null) {
          UpgradeService.DownloadCallback callback = (UpgradeService.DownloadCallback) successListener;
          Log.e("UpgradeService", "onDownloadSuccess:" + this.newVersion);
          // The completion handler is posted to the UI thread rather than run on the download's
          // thread.
          ThreadUtils.runOnUiThread(new DownloadCompleteTask(callback.service));
        }
      } else {
        // The mismatched file is removed so a later attempt does not find it.
        file.delete();
        manager.state = DownloadState.Failed;
        UpgradeListener failedListener = manager.upgradeListener;
        if (failedListener != null) {
          ((UpgradeService.DownloadCallback) failedListener).onDownloadFailed(new Exception("md5 check failed"));
        }
      }
    }

  }

  @Override
  public final void onNext(Object o) {
    // Each event must be a DownloadProgress.
    DownloadProgress progress = (DownloadProgress) o;

    UpgradeListener upgradeListener = manager.upgradeListener;
    if (upgradeListener != null) {
      UpgradeService.DownloadCallback callback = (UpgradeService.DownloadCallback) upgradeListener;
      Log.e("UpgradeService", "onDownloadProgress:" + progress.percent());
      UpgradeService service = callback.service;
      // only post an update when the progress value actually changed
      if (service.notificationBuilder != null && service.progress != progress.percent()) {
        callback.service.progress = progress.percent();
        ThreadUtils.runOnUiThread(new ProgressUpdateTask(callback.service, progress));
      }
    }

  }

  public ApkDownloadObserver(UpgradeManager upgradeManager, String filePath, String expectedMd5, String newVersion) {
    this.manager = upgradeManager;
    this.filePath = filePath;
    this.expectedMd5 = expectedMd5;
    this.newVersion = newVersion;
  }
}
