/*
 * Holds download counters for subclasses and prepares the temp file, returning its path or null
 * when the file can't be made.
 */
package download2;

import java.io.File;
import java.io.IOException;

public abstract class DownloadBase {
    public long downloadedBytes = 0;

    public DownloadProgress progress = null;

    public final String prepareFile(DownloadSource source) throws IOException{
        // Joined without a separator, so getDirectory() must end with one.
        String downloadPath = source.getDirectory() + source.getTempFileName();
        File downloadFile = new File(downloadPath);
        if (!downloadFile.exists()) {
            return downloadFile.createNewFile() ? downloadPath : null;
        }

        if(source.isResumable()) {
            return downloadPath;
        }

        source.deleteFile();
        return downloadFile.delete() ? (downloadFile.createNewFile() ? downloadPath : null) : null;

    }
}
