package zlib.api;

public enum Region {
    Default("default"), China("china"), Other("other");

    public String mValue;

    Region(final String v) {
        mValue = v;
    }

    /**
     * Matches ignoring case, e.g. "China" yields China. Unknown or null input returns null.
     */
    public static Region fromValue(final String v) {
        for (Region v2 : values()) {
            if (v2.getValue().equalsIgnoreCase(v)) {
                return v2;
            }
        }
        return null;
    }

    public String getValue() {
        return mValue;
    }
}
