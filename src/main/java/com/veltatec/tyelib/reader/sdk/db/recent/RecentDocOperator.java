/*
 * Stores recently read documents through the recent-document DAO of the base database operator. A
 * document is identified by md5, and deleteByPath removes one by local path. saveRecentDoc is the
 * write path for new reads. The three save shortcuts only fix its SourceType. It inserts a full
 * row for an unknown md5 and refreshes just path and source on a known one. The other methods
 * forward to the DAO unchanged.
 */
package com.veltatec.tyelib.reader.sdk.db.recent;

import android.content.Context;
import android.text.TextUtils;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDao;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.local.BaseDbOperator;

import java.util.List;

import source.SourceType;

public class RecentDocOperator extends BaseDbOperator implements IRecentDocOperator {

    private RecentReadDao getDao() {
        return getDb().recentDao();
    }

    @Override
    public void deleteByPath(String localPath) {
        // An empty or null path returns before any query.
        if (TextUtils.isEmpty(localPath))
            return;
        RecentReadDoc doc = getDao().findByPath(localPath);

        // An unknown path is a no-op.
        if (doc != null) {
            getDao().delete(doc);
        }
    }

    public RecentDocOperator(Context appCtx) {
        super(appCtx);
    }

    @Override
    public void clear() {
        getDao().clear();
    }

    @Override
    public void delete(RecentReadDoc doc) {
        getDao().delete(doc);
    }

    @Override
    public List<RecentReadDoc> findAllByMd5(String md5) {
        return getDao().findAllByMd5(md5);
    }

    @Override
    public RecentReadDoc findByPath (String localPath) {
        return getDao().findByPath(localPath);
    }
    @Override
    public RecentReadDoc findFirstByMd5(String md5) {
        return getDao().findByMd5(md5);
    }

    @Override
    public List<RecentReadDoc> loadAll() {
        return getDao().getRecentAll();
    }

    @Override
    public List<RecentReadDoc> loadByPage(int offset, int count) {
        // The DAO takes the count first, then the offset.
        return getDao().loadByPage(count,offset);
    }

    @Override
    public List<RecentReadDoc> loadUnUploaded(int count) {
        return getDao().loadNotUploadedDocs(count);
    }

    @Override
    public List<RecentReadDoc> loadUnSynchronized(int count) {
        return getDao().loadUnSynchronizedDocs(count);
    }

    // 保存刚阅读的文档
    @Override
    public boolean saveRecentDoc(String md5, String localPath, String fileName, long size,SourceType sourceType) {
        // Returns false without touching the database when md5 or path is empty; otherwise the
        // result is true.
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(localPath))
            return false;

        // Matching by md5 rather than path means the same file opened from a new path updates one
        // row instead of adding another.
        RecentReadDoc doc = getDao().findByMd5(md5);
        // 如果db中不存在该doc，则需要插入doc记录
        if (doc == null) {
            doc = new RecentReadDoc();
            doc.setMd5(md5);
            doc.setLocalPath(localPath);
            doc.setFileSourceType(sourceType.getValue());
            doc.setFileSize(size);
            doc.setLastUpdateTime(System.currentTimeMillis());
            doc.setName(fileName);
            getDao().insert(doc);
        } else {
            // Name, size and last update time keep their stored values on an existing row.
            doc.setFileSourceType(sourceType.getValue());
            doc.setLocalPath(localPath);
            getDao().update(doc);
        }
        return true;
    }

    @Override
    public boolean saveFileUriDoc(String md5,String localPath,String fileName,long size) {
        return saveRecentDoc(md5,localPath,fileName,size,SourceType.FileUri);
    }

    @Override
    public boolean saveContentUriDoc(String md5,String localPath,String fileName,long size) {
        return saveRecentDoc(md5,localPath,fileName,size,SourceType.ContentUri);
    }

    @Override
    public boolean saveOwnDoc(String md5,String localPath,String fileName,long size) {
        return saveRecentDoc(md5,localPath,fileName,size,SourceType.Own);
    }

    @Override
    public void update(RecentReadDoc doc) {
        getDao().update(doc);
    }
}
