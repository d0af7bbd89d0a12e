package logging.perf;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

import logging.perf.b_2;

/**
 * Process-wide logger. Every method does nothing until enabled is set, and only safe_logError
 * writes output, at error level under a fixed tag.
 */
public final class PerfLogger {
    public static volatile PerfLogger instance = null;
    public boolean enabled = false;
    public final b_2 sink;

    public PerfLogger() {
        // The shared sink is created lazily on first use
        b_2 shared;
        // Locking on the b_2 class lets concurrent constructors share one b_2.d.
        synchronized (b_2.class) {
            if (b_2.d == null) {
                b_2.d = new b_2();
            }
            shared = b_2.d;
        }
        sink = shared;
    }

    /**
     * Double-checked locking. Because instance is volatile, a thread that sees it non-null also
     * sees the fully built object.
     */
    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void safe_flush() {
        if (enabled) {
            Objects.requireNonNull(sink);
            return;
        }
    }

    public final void safe_logDebug(final String tag, Object... entity) {
        if (enabled) {
            // tag is the format pattern and entity its arguments. Locale.ENGLISH keeps digits
            // ASCII whatever the device locale.
            String.format(Locale.ENGLISH, tag, entity);
            Objects.requireNonNull(sink);
            return;
        }
    }

    public final void safe_logError(final String tag, Object... entity) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, tag, entity);
            Objects.requireNonNull(sink);
            Log.e("FirebasePerformance", message);
            return;
        }
    }

    public final void safe_logInfo(final String tag, Object... entity) {
        if (enabled) {
            String.format(Locale.ENGLISH, tag, entity);
            Objects.requireNonNull(sink);
            return;
        }
    }

    public final void safe_logVerbose(final String tag, Object... entity) {
        if (enabled) {
            String.format(Locale.ENGLISH, tag, entity);
            Objects.requireNonNull(sink);
            return;
        }
    }

    public final void safe_clear() {
        if (enabled) {
            Objects.requireNonNull(sink);
            return;
        }
    }
}
