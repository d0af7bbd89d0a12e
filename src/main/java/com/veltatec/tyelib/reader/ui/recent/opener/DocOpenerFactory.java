/*
 * Picks an opener for an entry from its document type. One eagerly built instance is shared, and
 * each call returns a new opener.
 */
package com.veltatec.tyelib.reader.ui.recent.opener;

import android.content.Context;

import com.zenvovel.common.FBReaderHelper;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;

public class DocOpenerFactory {
    private static DocOpenerFactory instance = new DocOpenerFactory();

    private DocOpenerFactory() {
    }

    public static DocOpenerFactory getInstance() {
        return instance;
    }

    public IDocOpener getOpener(Context context, IRecentDoc doc, FBReaderHelper helper) {
        IDocOpener docOpener = null;
        // Matching ignores case, so "EPUB" and "epub" both give CommonZipDocOpener, while an
        // unlisted type such as "docx" returns null, which the caller must handle.
        String type = doc.getDocType().toLowerCase();
        if (type.equalsIgnoreCase("pdf")) {
            docOpener = new CommonPdfOpener(context, doc);
        } else if (type.equalsIgnoreCase("epub")
                || type.equalsIgnoreCase("azw3")
                || type.equalsIgnoreCase("mobi")
                || type.equalsIgnoreCase("txt")) {
            docOpener = new CommonZipDocOpener(context, doc, helper);
        }

        return docOpener;
    }

    public IDocOpener getThirdPartyOpener(Context context, IRecentDoc doc) {
        return new ThirdPartyDocOpener(context, doc);
    }
}
