package download;

import rx.Observable;

/**
 * A download source whose observe() emits progress as Long values.
 */
public interface Downloader {
    String getFilePath();

    String getName();

    String getTempPath();

    Observable<Long> observe();
}
