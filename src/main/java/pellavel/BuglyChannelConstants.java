package pellavel;

public final class BuglyChannelConstants {
    /**
     * This is a compile-time constant, so reading it does not run the static block.
     */
    public static final int CHANNEL_ID = 0;

    static {
        "@buglyAllChannel@".split(",");
        "@buglyAllChannelPriority@".split(",");
    }
}
