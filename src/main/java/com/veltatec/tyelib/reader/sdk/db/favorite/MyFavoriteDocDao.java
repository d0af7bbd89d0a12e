/*
 * Database operations on favourite entities; FavoriteDocOperatorImpl reaches it through
 * getDb().favoriteDao() and wraps what it returns.
 */
package com.veltatec.tyelib.reader.sdk.db.favorite;

import java.util.List;

public interface MyFavoriteDocDao {

    void clear();

    void delete(MyFavoriteDocEntity doc);

    List<MyFavoriteDocEntity> getAll();

    /**
     * 获取未同步的数据
     */
    List<MyFavoriteDocEntity> getUnSyncDoc();

    /**
     * Receives size unchanged from getAllUnSyncDocWithSize.
     */
    List<MyFavoriteDocEntity> getUnSyncDocWithSize(int size);

    MyFavoriteDocEntity findById(String id);

    MyFavoriteDocEntity findByMd5(String md5);

    MyFavoriteDocEntity findByZlibPageUrl(String url);

    void insert(MyFavoriteDocEntity doc);

    void insertAll(MyFavoriteDocEntity... docs);

    List<MyFavoriteDocEntity> loadAllByIds(int[] userIds);

    /**
     * Receives page and pageSize unchanged from loadByPages.
     */
    List<MyFavoriteDocEntity> loadByPage(int page, int pageSize);

    void update(MyFavoriteDocEntity doc);
}
