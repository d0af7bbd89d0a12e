/*
 * Stand-in for FBReader's org.geometerplus.fbreader.book.Book (FBReader is a reader engine that no registry serves;
 * plain stand-in, README "Stand-ins"): a book file and its title (the file name until the book is opened).
 */
package org.geometerplus.fbreader.book;

import java.io.File;

public class Book {
    private final String path;
    private String title;

    public Book(File file) {
        path = file.getPath();
        String name = file.getName();
        title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
