package zlib.api;

public enum LinkStatus {
    /**
     * The values are not in declaration order, so map numbers with fromValue, not ordinal().
     * Unknown numbers give null.
     */
    Init(0), NotAvailable(-1), Available(2), Validating(1);

    public int mValue;
    LinkStatus(final int v) {
        mValue = v;
    }

    public static LinkStatus fromValue(final int v) {
        for (LinkStatus v2 : values()) {
            if (v2.getValue() == v) {
                return v2;
            }
        }
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
