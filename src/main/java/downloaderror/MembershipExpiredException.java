/*
 * An ApiException that always carries code 1101 and the server's message.
 */
package downloaderror;

import android.content.Context;

import api.ApiException;

/**
 * 会员已过期（错误码 1101）
 */
public class MembershipExpiredException extends ApiException {
    public MembershipExpiredException(Context context, String msg) {
        super(context, 1101, msg);
    }
}
