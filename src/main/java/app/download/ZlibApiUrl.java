/*
 * Resolves the real download link for a file from its MD5 on the first download() call and caches
 * it for later calls.
 */
package app.download;

import android.text.TextUtils;
import android.util.Log;

import app.util.AppUtils;
import zlib.api.ZlibLinkUtils;

public final class ZlibApiUrl extends FileDownloader {
  public String pageUrl;
  public String cachedUrl = "";
  public String md5;

  @Override
  public final String download() throws Exception {
    // With no base URL configured the empty cachedUrl is returned and nothing is stored, so the
    // next call tries again.
    if (TextUtils.isEmpty(this.cachedUrl)) {
      String zlibApiBaseUrl = AppUtils.getZlibApiBaseUrl();
      if (TextUtils.isEmpty(zlibApiBaseUrl)) {
        return this.cachedUrl;
      }
      Log.e("ZlibLazy", "zlib api base url:" + zlibApiBaseUrl);
      this.cachedUrl = ZlibLinkUtils.fetchDownloadLink(zlibApiBaseUrl, this.md5);
    }

    return this.cachedUrl;
  }

  public ZlibApiUrl(String downloadPath, String targetPath, String md5, String pageUrl) {
    super(downloadPath, targetPath);
    this.md5 = md5;
    this.pageUrl = pageUrl;
  }
}
