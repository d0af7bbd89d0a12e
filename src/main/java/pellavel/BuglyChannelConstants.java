package pellavel;

public final class BuglyChannelConstants {
    /**
     * This is a compile-time constant, so readers get the value inlined.
     */
    public static final int CHANNEL_ID = 0;
}
