/*
 * An ApiException that always carries code 1002 and the server's message.
 */
package downloaderror;

import android.content.Context;

import api.ApiException;

/**
 * 今日下载次数已用完（错误码 1002）
 */
public class DownloadTimesUsedUpException extends ApiException {
    public DownloadTimesUsedUpException(Context context, String msg) {
        super(context, 1002, msg);
    }
}
