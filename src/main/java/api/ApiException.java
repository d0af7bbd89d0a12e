package api;

import android.content.Context;

/**
 * A failure the server reported: its error code and message. Subclasses may give a localized
 * message through {@link #getExceptionMsg()}.
 */
public class ApiException extends Exception {
    public final Context mContext;
    public final int mCode;

    public ApiException(Context context, int code, String msg) {
        super(msg);
        this.mContext = context;
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public String getExceptionMsg() {
        return getMessage();
    }
}
