/*
 * Callbacks a document screen implements for download-permission loading, results and errors; T is
 * the type passed to onData.
 */
package garrovan;

import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;

import app.mvp.LoadingView;

public interface DownloadPermView<T> extends LoadingView {
  public void onLoadFailed();
  public void onData(T data);
  public void onResult(DownloadPermResponse response);

  public void onDownloadPermError(Exception e);
}
