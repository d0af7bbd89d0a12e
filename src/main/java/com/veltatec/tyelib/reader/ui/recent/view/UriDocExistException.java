/*
 * Raised when importing a content URI that already has a stored record.
 */
package com.veltatec.tyelib.reader.ui.recent.view;

public class UriDocExistException extends Exception {

    public UriDocExistException() {
        super();
    }

    public UriDocExistException(String msg) {
        super(msg);
    }
}
