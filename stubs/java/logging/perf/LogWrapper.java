package logging.perf;

/**
 * Stand-in for Firebase Performance's LogWrapper (monitoring; firebase-perf is not on the class
 * path, see README): the shared instance that PerfLogger creates and holds.
 */
public final class LogWrapper {
    public static LogWrapper instance;
}
