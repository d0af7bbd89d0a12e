package app.token;

import app.callback.ValueCallback;
import app.tokenstore.TokenInfo;

public final class TokenResultListener implements TokenCallback {

    public final ValueCallback<String> callback;

    @Override
    public final boolean handleResult(TokenInfo tokenInfo) {
        // Delivers the token and returns true when the type is 3 or the token is revoked or
        // locked; otherwise the callback is not called.
        boolean hasToken = tokenInfo.getType() == 3;
        if (!hasToken && !tokenInfo.isRevoked() && !tokenInfo.isLocked()) {
            return false;
        }

        callback.onValue(tokenInfo.getToken());
        return true;
    }

    @Override
    public final boolean handleError(Exception e) {
        // Errors are never consumed here; this always returns false.
        return false;
    }

    public TokenResultListener(ValueCallback<String> callback) {
        this.callback = callback;
    }
}
