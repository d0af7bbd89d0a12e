/*
 * An ApiException that always carries code 1105 and the server's message.
 */
package downloaderror;

import android.content.Context;

import api.ApiException;

/**
 * 禁止下载此文档（错误码 1105）
 */
public class DownloadForbiddenException extends ApiException {
    public DownloadForbiddenException(Context context, String msg) {
        super(context, 1105, msg);
    }
}
