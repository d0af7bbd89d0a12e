/*
 * An ApiException that carries whatever code and message the server returned.
 */
package downloaderror;

import android.content.Context;

import api.ApiException;

/**
 * 其他下载权限错误，保留服务端错误码
 */
public class DownloadPermException extends ApiException {
    public DownloadPermException(Context context, int code, String msg) {
        super(context, code, msg);
    }
}
