/*
 * Carries the outcome of DownloadPermOnSubscribe; fields stay null or false until that code fills
 * them.
 */
package garrovan;

import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;

import docsearch.LocalFileState;

public final class DownloadPermResult {
    public LocalFileState docInfo = null;
    public DownloadPermResponse permResponse = null;
    public boolean allowDownload = false;

    public DownloadPermResult() {
    }

}
