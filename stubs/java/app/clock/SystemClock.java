package app.clock;

/**
 * Stand-in for firebase-installations' SystemClock (time.SystemClock), whose shared instance and
 * constructor are private there: TokenValidator creates and keeps the shared instance.
 */
public final class SystemClock {
    public static SystemClock instance;
}
