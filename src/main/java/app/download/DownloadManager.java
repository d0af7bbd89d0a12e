/*
 * Keeps one shared registry of download items keyed by string and a list of DownloadListener
 * callbacks, and reports download outcomes to the server. reportDownloadState shows a toast for
 * error states on the calling thread, then queues a DownloadRecordTask on a background thread,
 * which builds a UserDownRecordReq and waits for the submit call to finish. onDownloadCompleted is
 * the success path: it saves the finished file as an own document in the local database, reports
 * Success with the app version and a shortened URL as the message, then tells every registered
 * listener.
 */
package app.download;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDownRecordReq;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.zenlanix.UserSession;
import app.deviceid.DeviceIDManager;
import app.util.AppUtils;

public final class DownloadManager {

  /**
   * One worker thread, so record submissions run one at a time, in the order they were queued, off
   * the caller's thread.
   */
  public static ExecutorService executor = Executors.newSingleThreadExecutor();

  public static DownloadManager instance;

  /**
   * Keyed by the same string that hasDownload checks; getDownloadList reads every value back as a
   * DownloadItem.
   */
  public HashMap downloads = new HashMap<>();//下载的文件列表

  /**
   * Kept free of duplicates by addListener; onDownloadCompleted walks it in registration order.
   */
  public ArrayList listeners = new ArrayList<>();//下载监听器。

  public static DownloadManager getInstance() {
    if (instance == null) {
      instance = new DownloadManager();
    }
    return instance;
  }

  public final void addListener(DownloadListener listener) {
    if (listeners.contains(listener))
      return;

    listeners.add(listener);
  }

  /**
   * 获取所有的下载任务
   *
   * @return 任务列表
   */
  public final List<DownloadItem> getDownloadList() {
    List<DownloadItem> list = new ArrayList<>();
    // Only entries whose value is a DownloadTask with "apk" in its file name are left out; every
    // other value is cast to DownloadItem and added, so every stored value must be a DownloadItem.
    for (Map.Entry item : (Set<Map.Entry>) downloads.entrySet()) {
      if (item.getValue() instanceof DownloadTask) {
        if (((DownloadItem) item.getValue()).getFileName().contains("apk"))//屏蔽apk的下载
          continue;
        list.add(((DownloadItem) item.getValue()));
      } else {
        list.add((DownloadItem) item.getValue());
      }
    }
    return list;
  }

  public final String trimUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return "";
    }

    if (url.contains("http://")) {
      url = url.replace("http://", "");
    }
    if (url.contains("https://")) {
      url = url.replace("https://", "");
    }

    if (url.length() <= 32) {
      return url;
    } else {
      return url.substring(0, 32);
    }
  }

  public final void removeListener(DownloadListener listener) {
    if (listeners.contains(listener)) {
      listeners.remove(listener);
    }
  }

  public final void reportDownloadState(String docMd5, String docName, String seq, int state, String errMsg) {
    // Toasts are shown on the caller's thread before queuing; Success and any state not named here
    // show nothing but are still recorded.
    if (state == DownloadState.FileNotExist.getStateValue() ||
        state == DownloadState.Md5CheckError.getStateValue()) {
      ToastUtils.showShort(R.string.download_errno_2);
    } else if (state == DownloadState.DefaultError.getStateValue()) {
      ToastUtils.showShort(R.string.download_default_error);
    }

    executor.execute(new DownloadRecordTask(seq, docMd5, docName, state, errMsg));
  }

  public static final class DownloadRecordTask implements Runnable {
    public final String seq;
    public final String docMd5;
    public final String docName;
    public final int state;
    public final String errMsg;

    @Override
    public final void run() {
      // Any failure, including a network error from the blocking call, is printed and dropped, and
      // the record is not retried.
      try {
        TyApiServiceV2 tyApiService2 = ApiRetrofit.getInstance().getTyApiServiceV2();
        UserDownRecordReq req = new UserDownRecordReq();
        req.setSeq(this.seq);
        // Users who are not logged in are reported with user ID 0.
        if (UserSession.instance.isLoggedIn()) {
          req.setUserID(UserSession.instance.userId);
        } else {
          req.setUserID(0L);
        }

        req.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
        req.setDocMd5(this.docMd5);
        req.setDocName(this.docName);
        req.setState(this.state);
        req.setErrMsg(this.errMsg);
        // toBlocking().first() holds the single executor thread until the server answers, so
        // records never overlap.
        tyApiService2.submitDeviceDownloadRecord(req)
            .toBlocking().first();
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    public DownloadRecordTask(String seq, String docMd5, String docName, int state, String errMsg) {
      this.seq = seq;
      this.docMd5 = docMd5;
      this.docName = docName;
      this.state = state;
      this.errMsg = errMsg;
    }
  }


  public final boolean hasDownload(final String key) {
    return downloads.containsKey(key);
  }

  public static void onDownloadCompleted(DownloadManager manager, DownloadItem item, String key, String md5) {
    String localPath = item.getLocalPath();
    String fileName = item.getFileName();
    File file = new File(localPath);
    // File.length() gives 0 when the file is absent, so the saved size is then 0.
    TyDbManager.getInstance().getRecentDocOperator().saveOwnDoc(md5, localPath, fileName, file.length());
    // The message takes the form "versionName:url", with the URL shortened by trimUrl.
    manager.reportDownloadState(md5, item.getFileName(), item.getId(), DownloadState.Success.getStateValue(), AppUtils.getAppVersionName(BaseApp.context) + ":" + manager.trimUrl(item.getUrl()));
    // Listeners hear of completion only after the database save is done and the report has been
    // queued.
    for (DownloadListener listener : (ArrayList<DownloadListener>) manager.listeners) {
      listener.onDocDownloadCompleted(key, item);
    }
  }

}
