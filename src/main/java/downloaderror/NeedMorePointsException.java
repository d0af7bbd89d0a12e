/*
 * An ApiException that always carries code 1102 and the server's message.
 */
package downloaderror;

import android.content.Context;

import api.ApiException;

/**
 * 积分不足（错误码 1102）
 */
public class NeedMorePointsException extends ApiException {
    public NeedMorePointsException(Context context, String msg) {
        super(context, 1102, msg);
    }
}
