package app.token;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Stand-in for firebase-installations' StateListener (package-private there): told each state an
 * installation entry reaches, and each error; returns true once it is done.
 */
public interface TokenCallback {
    boolean handleResult(PersistedInstallationEntry tokenInfo);

    boolean handleError(Exception e);
}
