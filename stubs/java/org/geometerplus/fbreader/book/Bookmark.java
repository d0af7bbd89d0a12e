/*
 * Stand-in for FBReader's org.geometerplus.fbreader.book.Bookmark (reader engine, not served; plain stand-in,
 * README "Stand-ins"): a position (paragraph) in a book with the user's text and the text found there.
 */
package org.geometerplus.fbreader.book;

import java.io.Serializable;

public class Bookmark implements Serializable {
    public final int ParagraphIndex;
    private String text;
    private final String originalText;

    public Bookmark(int paragraphIndex, String text, String originalText) {
        ParagraphIndex = paragraphIndex;
        this.text = text;
        this.originalText = originalText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOriginalText() {
        return originalText;
    }
}
