/*
 * Contract for FavoriteDoc rows, in the same shape as DownloadedDao: lookup by id, full, paged and
 * id-list reads, and single or batch writes.
 */
package com.veltatec.tyelib.reader.sdk.db;

import java.util.List;

@Deprecated
public interface FavoriteDao {
    FavoriteDoc findById(String id);

    List<FavoriteDoc> getAll();

    List<FavoriteDoc> loadByPage(int pageSize, int skip);

    List<FavoriteDoc> loadAllByIds(int[] userIds);

    void insert(FavoriteDoc doc);

    void update(FavoriteDoc doc);

    void insertAll(FavoriteDoc... repoList);

    void delete(FavoriteDoc user);
}
