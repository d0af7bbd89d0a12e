/*
 * Stand-in for FBReader's org.geometerplus.zlibrary.text.model.ZLTextParagraph (reader engine, not served; plain
 * stand-in, README "Stand-ins"). A paragraph holds one TEXT entry: a range of the model's shared character data.
 */
package org.geometerplus.zlibrary.text.model;

public class ZLTextParagraph {
    public interface Entry {
        byte TEXT = 1;
    }

    private final char[] data;
    private final int offset;
    private final int length;

    ZLTextParagraph(char[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    public EntryIterator iterator() {
        return new EntryIterator();
    }

    public final class EntryIterator {
        private boolean read;

        public boolean next() {
            if (read) return false;
            read = true;
            return true;
        }

        public byte getType() {
            return Entry.TEXT;
        }

        /** The model's whole character data; the entry is getTextLength() characters from getTextOffset(). */
        public char[] getTextData() {
            return data;
        }

        public int getTextOffset() {
            return offset;
        }

        public int getTextLength() {
            return length;
        }
    }
}
