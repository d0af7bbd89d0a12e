/*
 * Holds the single shared state of the app's APK upgrade: the current target, download state,
 * running downloader and listener, which ApkDownloadObserver updates when a download ends.
 */
package update;

import android.content.Context;

import java.util.ArrayList;

import app.cache.AppStorage;
import download.DownloadState;
import download2.HttpDownloader;

public final class UpgradeManager {
  public static UpgradeManager instance = new UpgradeManager();
  private ArrayList upgradeListeners = new ArrayList();

  public DownloadTarget downloadTask = null;
  public DownloadState state = DownloadState.Init;
  public HttpDownloader downloader = null;
  public UpgradeListener upgradeListener = null;

  public final String buildApkPath(Context context, String ver) {
    String basePath = AppStorage.getApkDir(context);
    // A version "2.1" gives the APK directory followed directly by "2.1.apk".
    return basePath + ver + ".apk";
  }

}
