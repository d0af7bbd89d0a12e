package app.token;

import android.webkit.ValueCallback;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class TokenResultListener implements TokenCallback {

    public final ValueCallback<String> callback;

    @Override
    public final boolean handleResult(PersistedInstallationEntry tokenInfo) {
        // Delivers the token and returns true when the entry is registered, unregistered or
        // errored; otherwise the callback is not called.
        boolean hasToken = tokenInfo.isRegistered();
        if (!hasToken && !tokenInfo.isUnregistered() && !tokenInfo.isErrored()) {
            return false;
        }

        callback.onReceiveValue(tokenInfo.getFirebaseInstallationId());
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
