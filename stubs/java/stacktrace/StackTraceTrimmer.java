package stacktrace;

/**
 * Stand-in for Firebase Crashlytics' stack-trace trimming strategy interface (crash reporting, not
 * on the class path): the one method its trimmers implement.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
