/*
 * Bitmap widths in pixels for drawing pages; PageAdapter uses the value as the width and takes the
 * height from the page's aspect ratio.
 */
package app.document;

public enum RenderQuality {
    Low(540),
    Middle(720),
    High(1080);

    private int mValue;
    RenderQuality(int value) {
        mValue = value;
    }

    /**
     * Returns the constant with the given width, or null when none matches.
     */
    public RenderQuality fromValue(int value) {
        RenderQuality[] vals = RenderQuality.values();
        for (RenderQuality r : vals) {
            if (r.getValue() == value) {
                return r;
            }
        }
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
