/*
 * Region labels with string codes. fromValue matches ignoring case, so "CHINA" gives China, and
 * returns null when nothing matches, including for null.
 */
package zlib.api;

public enum Region {
    Default("default"), China("china"), Other("other");

    public String mValue;

    Region(final String value) {
        mValue = value;
    }

    public static Region fromValue(final String value) {
        for (Region region : values()) {
            if (region.getValue().equalsIgnoreCase(value)) {
                return region;
            }
        }
        return null;
    }

    public String getValue() {
        return mValue;
    }
}
