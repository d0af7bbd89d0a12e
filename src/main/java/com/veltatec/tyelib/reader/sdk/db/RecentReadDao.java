/*
 * Lists the operations on RecentReadDoc rows: single lookups by id, path or md5, list lookups by
 * md5, ids or page, and lists of not-uploaded and unsynchronized docs taking a top count. It also
 * covers insert, update, delete and clear; the signatures alone fix no SQL or ordering.
 */
package com.veltatec.tyelib.reader.sdk.db;

import java.util.List;

public interface RecentReadDao {
    RecentReadDoc findById(String id);

    RecentReadDoc findByPath(String path);

    RecentReadDoc findByMd5(String md5);

    List<RecentReadDoc> findAllByMd5(String md5);

    List<RecentReadDoc> getAll();

    List<RecentReadDoc> getRecentAll();

    List<RecentReadDoc> loadAllByIds(int[] userIds);

    List<RecentReadDoc> loadByPage(int pageNum, int pageSize);

    List<RecentReadDoc> loadNotUploadedDocs(int top);

    List<RecentReadDoc> loadUnSynchronizedDocs(int top);

    void insertAll(RecentReadDoc... recentReadDocs);

    void insert(RecentReadDoc recentReadDoc);

    void update(RecentReadDoc recentReadDoc);

    void delete(RecentReadDoc recentReadDoc);

    void clear();
}
