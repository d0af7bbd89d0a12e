/*
 * Holds the context and document that each opener's open() works on; subclasses extend it raw, so
 * mDoc is typed as IRecentDoc there.
 */
package com.veltatec.tyelib.reader.ui.recent.opener;

import android.content.Context;

import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;

public abstract class BaseDocOpener<T extends IRecentDoc> implements IDocOpener {
    public T mDoc;
    public Context mContext;


    public BaseDocOpener(Context context, T doc) {
        this.mContext = context;
        this.mDoc = doc;
    }
}
