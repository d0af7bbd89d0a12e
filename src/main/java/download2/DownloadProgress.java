package download2;

public final class DownloadProgress {
    public long downloaded = 0;

    public long total = 0;

    public DownloadProgress() {
    }

    public DownloadProgress(int state, DownloadSource downloadSource) {
    }

    public final int percent() {
        // For example, 512 of 2048 gives 25. A total of 0 throws ArithmeticException.
        return (int)(downloaded * 100 / total);
    }
}
