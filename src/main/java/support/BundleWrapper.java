/*
 * Answers key lookups against a clone of the given bundle, so later changes to the caller's bundle
 * do not affect hasKey; a null bundle throws in the constructor.
 */
package support;

import android.os.Bundle;

import logging.perf.PerfLogger;

public final class BundleWrapper {

    public static final PerfLogger LOG = PerfLogger.getInstance();
    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }

    /**
     * A null key returns false without a lookup.
     */
    public final boolean hasKey(String key) {
        if (key != null) {
            if (bundle.containsKey(key)) {
                return true;
            }
        }
        return false;
    }

}
