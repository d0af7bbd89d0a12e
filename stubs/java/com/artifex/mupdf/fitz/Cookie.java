/*
 * Stand-in for MuPDF's com.artifex.mupdf.fitz.Cookie (MuPDF is a renderer that no registry serves; see README,
 * "Stand-ins"). A cookie lets a running page render be aborted.
 */
package com.artifex.mupdf.fitz;

public class Cookie {
    volatile boolean aborted;

    public void abort() {
        aborted = true;
    }

    public boolean isAborted() {
        return aborted;
    }

    public void destroy() {
    }
}
