/*
 * Declares the storage operations on LocalDocBean rows: single and bulk inserts, deletes by row or
 * of all rows, updates, lookups by id, md5, path, or path plus name, and paged listing.
 */
package com.veltatec.tyelib.reader.sdk.db.bean;

import java.util.List;

public interface LocalDocDao {
    List<LocalDocBean> getAll();

    List<LocalDocBean> loadAllByIds(int[] userIds);

    void insertAll(LocalDocBean... users);

    void insert(LocalDocBean localDocBean);

    void delete(LocalDocBean localDocBean);

    void deleteAll();

    LocalDocBean findById(String id);

    LocalDocBean findByMd5(String md5);

    LocalDocBean findByPath(String path);

    LocalDocBean findByDirAndName(String path, String name);

    void update(LocalDocBean localDocBean);


    List<LocalDocBean> loadByPage(int limit, int offset);

}
