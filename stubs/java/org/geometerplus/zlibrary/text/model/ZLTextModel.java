/*
 * Stand-in for FBReader's org.geometerplus.zlibrary.text.model.ZLTextModel (reader engine, not served; plain
 * stand-in, README "Stand-ins"): a book's text as paragraphs over one shared character array.
 */
package org.geometerplus.zlibrary.text.model;

public class ZLTextModel {
    private final char[] data;
    private final int[] offsets;
    private final int[] lengths;

    public ZLTextModel(char[] data, int[] offsets, int[] lengths) {
        this.data = data;
        this.offsets = offsets;
        this.lengths = lengths;
    }

    public int getParagraphsNumber() {
        return offsets.length;
    }

    public ZLTextParagraph getParagraph(int index) {
        return new ZLTextParagraph(data, offsets[index], lengths[index]);
    }

    public String getText(int index) {
        return new String(data, offsets[index], lengths[index]);
    }
}
