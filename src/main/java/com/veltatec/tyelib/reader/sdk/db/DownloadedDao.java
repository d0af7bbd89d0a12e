/*
 * Contract for the downloaded_doc table. It covers lookup by id, full, paged and id-list reads,
 * and single or batch writes of DownloadedDoc rows.
 */
package com.veltatec.tyelib.reader.sdk.db;

import java.util.List;

public interface DownloadedDao {

    DownloadedDoc findById(String id);

    List<DownloadedDoc> getAll();

    /**
     * Returns up to pageSize rows after skipping the first skip rows.
     */
    List<DownloadedDoc> loadByPage(int pageSize, int skip);

    List<DownloadedDoc> loadAllByIds(int[] userIds);

    void insert(DownloadedDoc doc);

    void update(DownloadedDoc doc);

    void insertAll(DownloadedDoc... repoList);

    void delete(DownloadedDoc user);
}
