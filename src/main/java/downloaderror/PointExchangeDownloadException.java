/*
 * An ApiException that always carries code 1001 and the server's message.
 */
package downloaderror;

import android.content.Context;

import api.ApiException;

/**
 * 下载需用积分兑换（错误码 1001）
 */
public class PointExchangeDownloadException extends ApiException {
    public PointExchangeDownloadException(Context context, String msg) {
        super(context, 1001, msg);
    }
}
