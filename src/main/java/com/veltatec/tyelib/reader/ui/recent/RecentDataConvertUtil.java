/*
 * Turns database rows into IRecentDoc objects, choosing the class from each row's source type. The
 * list version reuses the single-row one and drops rows it cannot map.
 */
package com.veltatec.tyelib.reader.ui.recent;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;

import java.util.ArrayList;
import java.util.List;

import source.SourceType;

public class RecentDataConvertUtil {
    public static IRecentDoc fromDbData(RecentReadDoc dbData) {
        if (dbData == null) {
            return null;
        }
        IRecentDoc doc = null;
        if (dbData.getSourceType() == SourceType.Own) {
            doc = new RecentOwnDoc(dbData);
        } else if (dbData.getSourceType() == SourceType.ContentUri) {
            doc = new RecentContentUriDoc(dbData);
        } else if (dbData.getSourceType() == SourceType.FileUri) {
            doc = new RecentFileDoc(dbData);
        } else if (dbData.getSourceType() == SourceType.Cloud) {
            doc = new RecentCloudDoc(dbData);
        }
        // A row with any source type other than the four checked above yields null.
        return doc;
    }

    /**
     * Keeps input order and skips null rows and unmapped types; for example, rows of type Own,
     * Cloud and one unmapped type give a two-item list. The list itself must be non-null.
     */
    public static List<IRecentDoc> fromDbData(List<RecentReadDoc> dbDoc) {
        List<IRecentDoc> docs = new ArrayList<>();
        for (RecentReadDoc item : dbDoc) {
            IRecentDoc doc = fromDbData(item);
            if (doc != null) {
                docs.add(doc);
            }
        }
        return docs;
    }
}
