/*
 * Records a file in the LocalDocBean table through localDocDao, splitting its path into parent
 * directory and file name. Only missing directory and name pairs are inserted.
 */
package com.veltatec.tyelib.reader.sdk.db.local;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocBean;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocDao;

import java.io.File;
import java.util.UUID;

/**
 * 本地文档util
 */
public class LocalDocNewDaoUtil {

    /**
     * 添加本地文档，路径已存在时不重复插入
     */
    public static void addToLocal(Context context, String path, String name, String md5) {
        // The size comes from the disk through f.length(), which is 0 when the file does not
        // exist.
        File f = new File(path);
        //插入数据  localDocDao
        LocalDocDao localDocDao = AppDatabase.getInstance(context).localDocDao();
        LocalDocBean localDocBean = localDocDao.findByDirAndName(f.getParent(), f.getName());
        // An existing row is left as it is, so a changed md5 or size is not written.
        if (localDocBean == null) {
            localDocBean = new LocalDocBean();
            localDocBean.setId(UUID.randomUUID().toString());
            localDocBean.setMd5(md5);//md5
            localDocBean.setFileSize(f.length());
            localDocBean.setName(f.getName());
            localDocBean.setPath(f.getParent());
            localDocDao.insert(localDocBean);
        }
    }

}
