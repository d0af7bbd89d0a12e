package download2;

public final class DownloadProgress {
    public long downloaded = 0;

    public long total = 0;

    public DownloadProgress() {
    }

    public DownloadProgress(int state, DownloadSource downloadSource) {
    }

    public final int percent() {
        // For example, 512 of 2048 gives 25. An unknown total (0) gives 0.
        return total == 0 ? 0 : (int)(downloaded * 100 / total);
    }
}
