package download;

public abstract class AbstractDownloader implements Downloader {
    /**
     * Defaults to empty rather than null, so getName has a string before any subclass sets it.
     */
    public String name = "";
    public String filePath;
    public String tempPath;

    public AbstractDownloader(String str, String str2) {
        this.filePath = str;
        this.tempPath = str2;
    }

    /**
     * Subclasses produce a string here and may throw any exception.
     */
    public abstract String download() throws Exception;

    @Override // download.Downloader
    public final String getFilePath() {
        return this.filePath;
    }

    @Override // download.Downloader
    public final String getName() {
        return this.name;
    }

    @Override // download.Downloader
    public final String getTempPath() {
        return this.tempPath;
    }
}
