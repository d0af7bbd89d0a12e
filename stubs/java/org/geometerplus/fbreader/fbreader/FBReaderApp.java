/*
 * Stand-in for FBReader's org.geometerplus.fbreader.fbreader.FBReaderApp (reader engine, not served; plain stand-in,
 * README "Stand-ins"): opens a book into a BookModel, keeps the current position (a paragraph), turns plain-text
 * pages of about PAGE_CHARS characters, and keeps the bookmarks of each book for the process's lifetime.
 */
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FBReaderApp {
    public interface Notifier {
        void showMissingBookNotification(Book book);
    }

    private static final int PAGE_CHARS = 1500;
    private static final Map<String, List<Bookmark>> BOOKMARKS = new HashMap<>();

    public volatile BookModel Model;
    private int paragraph;

    /** Opens book (unless it is open already) and goes to bookmark, if any; a book that cannot be read goes to notifier. */
    public void openBook(Book book, Bookmark bookmark, Runnable postAction, Notifier notifier) {
        if (Model == null || !Model.Book.getPath().equals(book.getPath())) {
            try {
                Model = BookModel.createModel(book);
                paragraph = 0;
            } catch (IOException | RuntimeException e) {
                if (notifier != null) notifier.showMissingBookNotification(book);
                return;
            }
        }
        if (bookmark != null) gotoParagraph(bookmark.ParagraphIndex);
        if (postAction != null) postAction.run();
    }

    private ZLTextModel text() {
        return Model.getTextModel();
    }

    public void gotoParagraph(int index) {
        paragraph = Math.max(0, Math.min(index, text().getParagraphsNumber() - 1));
    }

    public int getParagraphIndex() {
        return paragraph;
    }

    /** The paragraph after the current page. */
    private int pageEnd() {
        int end = paragraph;
        int chars = 0;
        while (end < text().getParagraphsNumber() && (end == paragraph || chars + text().getText(end).length() <= PAGE_CHARS)) {
            chars += text().getText(end++).length();
        }
        return end;
    }

    public String getPageText() {
        StringBuilder page = new StringBuilder();
        for (int i = paragraph, end = pageEnd(); i < end; i++) {
            page.append(text().getText(i)).append("\n\n");
        }
        return page.toString().trim();
    }

    public void turnPage(boolean forward) {
        if (forward) {
            if (pageEnd() < text().getParagraphsNumber()) paragraph = pageEnd();
        } else {
            int chars = 0;
            while (paragraph > 0 && chars < PAGE_CHARS) {
                chars += text().getText(--paragraph).length();
            }
        }
    }

    /** The part of the book read up to the end of the current page, 0 to 1. */
    public float getProgress() {
        int count = text().getParagraphsNumber();
        return count == 0 ? 0 : pageEnd() / (float) count;
    }

    /** The last contents entry at or before the current position. */
    public TOCTree getCurrentTOCElement() {
        TOCTree current = null;
        for (TOCTree entry : Model.TOCTree.subtrees()) {
            if (entry.getReference() != null && entry.getReference().ParagraphIndex <= paragraph) current = entry;
        }
        return current;
    }

    public List<Bookmark> getBookmarks() {
        synchronized (BOOKMARKS) {
            List<Bookmark> list = BOOKMARKS.get(Model.Book.getPath());
            if (list == null) BOOKMARKS.put(Model.Book.getPath(), list = new ArrayList<>());
            return list;
        }
    }

    /** A bookmark at the current position, named after its contents entry (or the book), added to getBookmarks(). */
    public Bookmark addBookmark() {
        TOCTree entry = getCurrentTOCElement();
        String page = getPageText();
        Bookmark bookmark = new Bookmark(paragraph, entry != null ? entry.getText().trim() : Model.Book.getTitle(),
                page.length() > 80 ? page.substring(0, 80) : page);
        getBookmarks().add(bookmark);
        return bookmark;
    }
}
