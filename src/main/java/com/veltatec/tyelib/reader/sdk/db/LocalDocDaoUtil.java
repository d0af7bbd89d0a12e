package com.veltatec.tyelib.reader.sdk.db;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocBean;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocDao;

import java.io.File;
import java.util.UUID;

public class LocalDocDaoUtil {

    /**
     * Inserts a row only when no row has the same directory and name; an existing row is never updated. A missing
     * file gives fileSize 0 from File.length().
     */
    public static void addToLocal(Context ctx, String localPath, String docId, String md5) {
        File file = new File(localPath);
        LocalDocDao docDao = AppDatabase.getInstance(ctx).localDocDao();
        LocalDocBean existedDoc = docDao.findByDirAndName(file.getParent(), file.getName());
        if (null == existedDoc) {
            LocalDocBean doc = new LocalDocBean();
            doc.setId(UUID.randomUUID().toString());
            doc.setMd5(md5);
            doc.setFileSize(file.length());
            doc.setName(file.getName());
            doc.setPath(file.getParent());
            docDao.insert(doc);
        }
    }
}
