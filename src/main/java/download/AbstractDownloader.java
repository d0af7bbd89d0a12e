package download;

public abstract class AbstractDownloader implements Downloader {
    /**
     * Defaults to empty rather than null, so getName has a string before any subclass sets it.
     */
    public String name = "";
    public String downloadPath;
    public String targetPath;

    public AbstractDownloader(String downloadPath, String targetPath) {
        this.downloadPath = downloadPath;
        this.targetPath = targetPath;
    }

    /**
     * Subclasses produce a string here and may throw any exception.
     */
    public abstract String download() throws Exception;

    @Override // download.Downloader
    public final String getDownloadPath() {
        return this.downloadPath;
    }

    @Override // download.Downloader
    public final String getName() {
        return this.name;
    }

    @Override // download.Downloader
    public final String getTargetPath() {
        return this.targetPath;
    }
}
