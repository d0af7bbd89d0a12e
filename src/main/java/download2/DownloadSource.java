/*
 * Supplies one download's URL, byte range, resume flag, temp and target paths, and cancel hook.
 */
package download2;

public interface DownloadSource {
    void onCancel();

    long getTotalSize();

    String getDownloadUrl();

    boolean isResumable();

    long getStartPos();

    long getEndPos();

    void deleteFile();

    String getTempFileName();

    String getDirectory();

    String getTargetPath();
}
