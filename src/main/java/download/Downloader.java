/*
 * Contract for a download source reporting Long progress values, its name and paths.
 */
package download;

import rx.Observable;

public interface Downloader {
    String getDownloadPath();

    String getName();

    String getTargetPath();

    Observable<Long> observe();
}
