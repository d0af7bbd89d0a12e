package download;

/**
 * State of one download (a document task, or the upgrade APK).
 */
public enum DownloadState {
    Init,
    Proceeding,
    Success,
    Failed
}
