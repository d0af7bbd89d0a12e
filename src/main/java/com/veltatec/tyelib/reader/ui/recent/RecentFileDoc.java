/*
 * File-Uri entry that reuses RecentOwnDoc's check, so openers treat it as a local file.
 */
package com.veltatec.tyelib.reader.ui.recent;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;

public class RecentFileDoc extends RecentOwnDoc {
    public RecentFileDoc(RecentReadDoc dbData) {
        super(dbData);
    }

}
