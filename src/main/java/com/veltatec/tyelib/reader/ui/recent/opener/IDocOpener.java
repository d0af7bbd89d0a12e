/*
 * A deferred Observable that opens the document and emits it.
 */
package com.veltatec.tyelib.reader.ui.recent.opener;

import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;

import rx.Observable;

public interface IDocOpener {
    Observable<IRecentDoc> open();
}
