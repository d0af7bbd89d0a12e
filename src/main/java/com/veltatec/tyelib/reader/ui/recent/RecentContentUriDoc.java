/*
 * Recent entry whose stored path is a content Uri string.
 */
package com.veltatec.tyelib.reader.ui.recent;

import android.net.Uri;

import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;

import app.util.AppUtils;

public class RecentContentUriDoc extends BaseRecentDoc {
    public RecentContentUriDoc(RecentReadDoc dbData) {
        super(dbData);
    }

    @Override
    public boolean exist() {
        if (isExist != null) {
            return isExist;
        }
        Uri uri = Uri.parse(getPath());
        isExist = AppUtils.isUriReadable(BaseApp.context, uri);
        return isExist;
    }
}
