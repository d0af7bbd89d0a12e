package state;

/**
 * Download state of a Z-library detail screen (BaseZlibDocDetailActivity.downloadState).
 */
public enum RequestState {
    Init, FetchingUrl, Downloading
}
