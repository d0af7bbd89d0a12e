/*
 * Recent entry for a cloud document.
 */
package com.veltatec.tyelib.reader.ui.recent;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;

public class RecentCloudDoc extends BaseRecentDoc {

    public RecentCloudDoc(RecentReadDoc dbData) {
        super(dbData);
    }

    @Override
    public boolean exist() {
        return !TextUtils.isEmpty(mDbData.getLocalPath());
    }
}
