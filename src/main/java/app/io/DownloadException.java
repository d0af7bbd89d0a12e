/*
 * IOException raised for download failures; the cause-taking constructors attach it with
 * initCause, so the cause-only form leaves the message null.
 */
package app.io;

import java.io.IOException;

public final class DownloadException extends IOException {
    private static final long serialVersionUID = 1L;

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }

    public DownloadException(Throwable cause) {
        initCause(cause);
    }
}
