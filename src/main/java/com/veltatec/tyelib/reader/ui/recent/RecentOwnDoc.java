/*
 * Recent entry for a document stored as a local file path.
 */
package com.veltatec.tyelib.reader.ui.recent;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;

import java.io.File;

public class RecentOwnDoc extends BaseRecentDoc {

    public RecentOwnDoc(RecentReadDoc dbData) {
        super(dbData);
    }

    @Override
    public boolean exist() {
        if (isExist != null) {
            return isExist;
        }
        String path = getPath();
        // An empty path returns false without caching, so it is checked again on the next call; a
        // non-empty path caches the File.exists() result.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        isExist = new File(path).exists();
        return isExist;
    }
}
