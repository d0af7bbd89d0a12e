/*
 * Stand-in for FBReader's org.geometerplus.fbreader.bookmodel.TOCTree (reader engine, not served; plain stand-in,
 * README "Stand-ins"): one entry of a book's table of contents and its children.
 */
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

import java.util.ArrayList;
import java.util.List;

public class TOCTree {
    public static final class Reference {
        public final ZLTextModel Model;
        public final int ParagraphIndex;

        Reference(ZLTextModel model, int paragraphIndex) {
            Model = model;
            ParagraphIndex = paragraphIndex;
        }
    }

    private final List<TOCTree> subtrees = new ArrayList<>();
    private String text;
    private Reference reference;

    /** A new entry is added as the last child of parent (null for a root). */
    public TOCTree(TOCTree parent) {
        if (parent != null) {
            parent.subtrees.add(this);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Reference getReference() {
        return reference;
    }

    public void setReference(ZLTextModel model, int paragraphIndex) {
        reference = new Reference(model, paragraphIndex);
    }

    public boolean hasChildren() {
        return !subtrees.isEmpty();
    }

    public List<TOCTree> subtrees() {
        return subtrees;
    }
}
