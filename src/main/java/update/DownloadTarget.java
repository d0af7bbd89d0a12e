/*
 * Describes an APK download for the download2 downloader: a URL, a file name in the app's APK
 * directory and an expected size. It always starts at offset 0 with end 0, reports itself as
 * resumable, and does nothing on delete or cancel.
 */
package update;

import com.veltatec.tyelib.reader.app.BaseApp;

import app.cache.AppStorage;
import download2.DownloadSource;

public final class DownloadTarget implements DownloadSource {
  public String url;
  public String name;
  public long size;

  @Override
  public final String getTargetPath() {
    // Directory and name are joined with no separator added, so any separator must come from the
    // directory string.
    return this.getDirectory() + this.name;
  }

  @Override
  public final String getDownloadUrl() {
    return this.url;
  }

  @Override
  public final String getTempFileName() {
    // Partial data is written under the name plus ".temp".
    return this.name + ".temp";
  }

  @Override
  public final long getStartPos() {
    return 0L;
  }

  @Override
  public final String getDirectory() {
    return AppStorage.getApkDir(BaseApp.context);
  }

  @Override
  public final boolean isResumable() {
    return true;
  }

  @Override
  public final void deleteFile() {
  }

  @Override
  public final long getEndPos() {
    return 0L;
  }

  @Override
  public final void onCancel() {
  }

  @Override
  public final long getTotalSize() {
    return this.size;
  }

  /**
   * The file the download ends in: the observer checks it once the download completes.
   */
  public final String getDownloadId() {
    return this.getTargetPath();
  }

  public DownloadTarget(String url, String name, long size) {
    this.url = url;
    this.name = name;
    this.size = size;
  }
}
