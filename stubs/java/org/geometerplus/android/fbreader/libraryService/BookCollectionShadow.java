/*
 * Stand-in for FBReader's org.geometerplus.android.fbreader.libraryService.BookCollectionShadow (reader engine, not
 * served; plain stand-in, README "Stand-ins"): the book collection. There is no library service to bind to, so
 * bindToService is ready at once; a book is any existing file of a format the engine stand-in reads.
 */
package org.geometerplus.android.fbreader.libraryService;

import android.content.Context;

import org.geometerplus.fbreader.book.Book;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BookCollectionShadow {
    private static final List<String> FORMATS = Arrays.asList("epub", "mobi", "azw3", "txt");

    public void bindToService(Context context, Runnable onBindAction) {
        if (onBindAction != null) {
            onBindAction.run();
        }
    }

    public Book getBookByFile(String path) {
        File file = new File(path);
        String name = file.getName().toLowerCase(Locale.ROOT);
        String extension = name.substring(name.lastIndexOf('.') + 1);
        return file.isFile() && FORMATS.contains(extension) ? new Book(file) : null;
    }
}
