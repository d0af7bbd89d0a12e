/*
 * Contract for favourite-document storage. T types only the listeners; lookups and lists always
 * return MyFavoriteDoc. FavoriteDocOperatorImpl implements it, sending add and remove events to
 * listeners.
 */
package com.veltatec.tyelib.reader.sdk.db.favorite;

import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;

import java.util.List;

import fav.doc.FavDocListener;

/**
 * 我的收藏书籍相关，操作数据库
 */
public interface IFavoriteDocOperator<T extends AbsFavDoc> {
    void add(String md5, String name, long size, String docType, String author, int isOwn, String zlibPageUrl, long updateTime);

    void addListener(FavDocListener<T> l);

    /**
     * 根据 md5 查询收藏中的书籍
     *
     * @param md5 书籍 md5
     * @return 返回 null 表示本地数据库没有这本书
     */
    MyFavoriteDoc findByMd5(String md5);

    MyFavoriteDoc findByZlibPageUrl(String zlibPageUrl);

    List<MyFavoriteDoc> getAllUnSyncDoc();

    List<MyFavoriteDoc> getAllUnSyncDocWithSize(int size);

    List<MyFavoriteDoc> loadByPages(int page, int pageSize);

    void remove(MyFavoriteDoc favDoc);

    void removeByMd5(String md5);

    void removeByZlibPageUrl(String zlibPageUrl);

    void removeListener(FavDocListener<T> l);

    /**
     * Persists changes made to the doc's entity, such as a flag set through updateBookSourceType.
     */
    void update(MyFavoriteDoc doc);

    void clear();
}
