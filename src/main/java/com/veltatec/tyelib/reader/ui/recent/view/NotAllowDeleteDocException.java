/*
 * Checked exception type that carries an optional message about a document delete.
 */
package com.veltatec.tyelib.reader.ui.recent.view;

public class NotAllowDeleteDocException extends Exception {
    public NotAllowDeleteDocException() {
    }

    public NotAllowDeleteDocException(String detailMessage) {
        super(detailMessage);
    }
}
