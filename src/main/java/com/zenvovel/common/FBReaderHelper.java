package com.zenvovel.common;

import android.content.Context;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;

/**
 * Gives a screen FBReader's book collection: null until bindToService has connected it.
 */
public class FBReaderHelper {
    private final Context context;
    private BookCollectionShadow collection;

    public FBReaderHelper(Context context) {
        this.context = context;
    }

    /**
     * Connects the collection; onBound (may be null) runs once it is ready.
     */
    public void bindToService(final Runnable onBound) {
        final BookCollectionShadow shadow = new BookCollectionShadow();
        shadow.bindToService(context, new Runnable() {
            @Override
            public void run() {
                collection = shadow;
                if (onBound != null) {
                    onBound.run();
                }
            }
        });
    }

    public BookCollectionShadow getCollection() {
        return collection;
    }
}
