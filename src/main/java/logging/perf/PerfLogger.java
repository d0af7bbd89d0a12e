/*
 * A process-wide logger obtained through getInstance. getInstance uses double-checked locking on a
 * volatile field. Every instance shares the LogWrapper.instance sink, which the constructor
 * creates under a class lock. Each method does nothing until enabled is set to true, and it starts
 * out false. Of the methods shown, only safe_logError sends output anywhere: it writes its
 * formatted text to Log.e.
 */
package logging.perf;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

import logging.perf.LogWrapper;

public final class PerfLogger {
    /**
     * Volatile, so a thread that sees a non-null value from the unlocked check in getInstance also
     * sees a fully constructed object.
     */
    public static volatile PerfLogger instance = null;
    /**
     * A plain public field, read on each call without locking.
     */
    public boolean enabled = false;
    public final LogWrapper sink;

    public PerfLogger() {
        // The shared sink is created lazily on first use
        LogWrapper shared;
        // Locking on the LogWrapper class lets concurrent constructors share one LogWrapper.instance.
        synchronized (LogWrapper.class) {
            if (LogWrapper.instance == null) {
                LogWrapper.instance = new LogWrapper();
            }
            shared = LogWrapper.instance;
        }
        sink = shared;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                // The second check stops two threads that both passed the first check from
                // creating two instances.
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void flush() {
        if (enabled) {
            Objects.requireNonNull(sink);
            return;
        }
    }

    public final void safe_logDebug(final String format, Object... args) {
        if (enabled) {
            // format is the pattern and args its arguments. Locale.ENGLISH keeps digits ASCII
            // whatever the device locale.
            String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(sink);
            return;
        }
    }

    public final void safe_logError(final String format, Object... args) {
        if (enabled) {
            // A pattern that does not fit the arguments makes String.format throw, and nothing
            // here catches it.
            String message = String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(sink);
            Log.e("FirebasePerformance", message);
            return;
        }
    }

    public final void safe_logInfo(final String format, Object... args) {
        if (enabled) {
            String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(sink);
            return;
        }
    }

    public final void logVerbose(final String format, Object... args) {
        if (enabled) {
            String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(sink);
            return;
        }
    }

    public final void clear() {
        if (enabled) {
            Objects.requireNonNull(sink);
            return;
        }
    }
}
