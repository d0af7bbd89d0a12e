/*
 * Declares the recent-document store: lookups by md5 or local path, loads that are full, paged, or
 * limited to documents not yet uploaded or synchronized, and saves that record where a file came
 * from. There is one generic save and three shortcuts with a fixed source.
 */
package com.veltatec.tyelib.reader.sdk.db.recent;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;

import java.util.List;

import source.SourceType;

public interface IRecentDocOperator {
    void clear();
    void delete(RecentReadDoc doc);
    List<RecentReadDoc> findAllByMd5(String md5);
    RecentReadDoc findByPath(String path);
    RecentReadDoc findFirstByMd5(String md5);
    List<RecentReadDoc> loadAll();
    /**
     * Arguments are offset first, then count.
     */
    List<RecentReadDoc> loadByPage(int offset, int count);
    List<RecentReadDoc> loadUnUploaded(int count);
    List<RecentReadDoc> loadUnSynchronized(int count);
    boolean saveRecentDoc(String md5,String localPath,String fileName,long size, SourceType sourceType);
    boolean saveOwnDoc(String md5,String localPath,String fileName,long size);
    boolean saveFileUriDoc(String md5,String localPath,String fileName,long size);
    boolean saveContentUriDoc(String md5,String localPath,String fileName,long size);
    void update(RecentReadDoc doc);
    void deleteByPath(String localPath);
}
