package pellavel;

public final class SafeString {

    /**
     * Prints a stack trace and returns "unknown" on every call.
     */
    public static String getOrUnknown() {
        try {
            // no value is available here, so this always ends in the fallback below
            throw new NullPointerException();
        } catch (Exception exception) {
            exception.printStackTrace();
            return "unknown";
        }
    }

}
