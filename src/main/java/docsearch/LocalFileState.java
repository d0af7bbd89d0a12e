/*
 * checkLocalFile result: whether a usable copy exists, plus a file name without its directory.
 */
package docsearch;

public final class LocalFileState {
    public boolean valid;
    public String filePath;

    public LocalFileState(boolean valid, String filePath) {
        this.valid = valid;
        this.filePath = filePath;
    }
}
