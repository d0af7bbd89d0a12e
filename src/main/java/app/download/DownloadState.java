/*
 * Download outcome codes, each holding an integer; the subscribers pass these values to the
 * manager's state report.
 */
package app.download;

public enum DownloadState {
    Init(0),
    DefaultError(400),
    Md5CheckError(401),
    FileNotExist(404),
    Success(1);

    private int stateValue = 0;

    DownloadState(int value) {
        this.stateValue = value;
    }

    public int getStateValue() {
        return this.stateValue;
    }
}
