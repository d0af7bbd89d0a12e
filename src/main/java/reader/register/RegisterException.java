/*
 * API error carrying a server error code and message, built with the application context.
 */
package reader.register;

import com.veltatec.tyelib.reader.app.BaseApp;

import api.ApiException;

public final class RegisterException extends ApiException {
    public RegisterException(int errorCode,String errorMsg) {
        super(BaseApp.context, errorCode,errorMsg);
    }
}
