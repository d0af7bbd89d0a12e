/*
 * Stand-in for FBReader's org.geometerplus.android.fbreader.api.FBReaderIntents (reader engine, not served; plain
 * stand-in, README "Stand-ins"): puts a book (its path) and a bookmark into an intent and reads them back.
 */
package org.geometerplus.android.fbreader.api;

import android.content.Intent;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;

import java.io.File;

public abstract class FBReaderIntents {
    public static final String BOOK_KEY = "fbreader.book";
    public static final String BOOKMARK_KEY = "fbreader.bookmark";

    public static void putBookExtra(Intent intent, Book book) {
        intent.putExtra(BOOK_KEY, book.getPath());
    }

    public static Book getBookExtra(Intent intent) {
        String path = intent.getStringExtra(BOOK_KEY);
        return path != null ? new Book(new File(path)) : null;
    }

    public static void putBookmarkExtra(Intent intent, Bookmark bookmark) {
        if (bookmark != null) {
            intent.putExtra(BOOKMARK_KEY, bookmark);
        } else {
            intent.removeExtra(BOOKMARK_KEY);
        }
    }

    public static Bookmark getBookmarkExtra(Intent intent) {
        return (Bookmark) intent.getSerializableExtra(BOOKMARK_KEY);
    }
}
