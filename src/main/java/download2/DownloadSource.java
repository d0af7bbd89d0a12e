package download2;

public interface DownloadSource {
    void start();

    long getTotalSize();

    String getUrl2();

    boolean isResumable();

    /**
     * When resumable, the start and end form an inclusive HTTP Range.
     */
    long getStartPos();

    long getEndPos();

    void deleteFile();

    String getFileName2();

    String getDirectory();

    String getTargetPath();
}
