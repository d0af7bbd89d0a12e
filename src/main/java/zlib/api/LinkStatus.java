/*
 * Link-check states, each with an integer code. fromValue maps a code back, so 2 gives Available,
 * and returns null for any code without a match.
 */
package zlib.api;

public enum LinkStatus {
    Init(0), NotAvailable(-1), Available(2), Validating(1);

    public int mValue;
    LinkStatus(final int value) {
        mValue = value;
    }

    public static LinkStatus fromValue(final int value) {
        for (LinkStatus status : values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
