/*
 * An ApiException that always carries code 1103 and the server's message.
 */
package downloaderror;

import android.content.Context;

import api.ApiException;

/**
 * 服务器繁忙（错误码 1103）
 */
public class ServerBusyException extends ApiException {
    public ServerBusyException(Context context, String msg) {
        super(context, 1103, msg);
    }
}
