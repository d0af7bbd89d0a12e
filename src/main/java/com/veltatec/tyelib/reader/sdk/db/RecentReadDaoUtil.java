/*
 * Upserts a document's recent-read entry by docId, stamping it with the current time in
 * milliseconds.
 */
package com.veltatec.tyelib.reader.sdk.db;

import android.content.Context;

import java.io.File;

public class RecentReadDaoUtil {

    public static void addToRecent(Context ctx, String localPath, String docId, String md5) {
        File file = new File(localPath);
        RecentReadDoc doc;
        RecentReadDao docDao = AppDatabase.getInstance(ctx).recentDao();
        RecentReadDoc existedDoc = docDao.findById(docId);
        // An existing row keeps its name, size, page and upload flag; only md5, path and time
        // change, even when localPath now names a different file.
        if (null != existedDoc) {
            existedDoc.setMd5(md5);
            existedDoc.setLocalPath(localPath);
            existedDoc.setLastUpdateTime(System.currentTimeMillis());
            docDao.update(existedDoc);
        } else {
            // A new row takes its name and size from the file, where a missing file gives size 0,
            // and starts on page 1, marked as not uploaded.
            doc = new RecentReadDoc(docId);
            doc.setMd5(md5);
            doc.setAuthor("");
            doc.setName(file.getName());
            doc.setFileSize(file.length());
            doc.setLocalPath(localPath);
            doc.setLastUpdateTime(System.currentTimeMillis());
            doc.setLastPageNum(1);
            doc.setUploaded(0);
            docDao.insert(doc);
        }
    }
}
