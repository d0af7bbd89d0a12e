/*
 * Checked exception type that carries an optional message about a document.
 */
package com.veltatec.tyelib.reader.ui.recent.view;

public class NotSupportDocException extends Exception {
    public NotSupportDocException() {
    }

    public NotSupportDocException(String detailMessage) {
        super(detailMessage);
    }
}
