/*
 * Stores and queries favourite documents through the DAO from the inherited getDb(), wrapping each
 * returned row in a MyFavoriteDoc. Add and the three remove methods write first, then notify every
 * registered listener in registration order with a wrapper over the affected row; update and clear
 * write without any callback.
 */
package com.veltatec.tyelib.reader.sdk.db.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.veltatec.tyelib.reader.sdk.db.local.BaseDbOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fav.doc.FavDocListener;

public class FavoriteDocOperatorImpl extends BaseDbOperator implements IFavoriteDocOperator<MyFavoriteDoc> {

    /**
     * Copy-on-write, so each notification loop walks a snapshot and listener changes made inside a
     * callback affect only later events.
     */
    private List<FavDocListener<MyFavoriteDoc>> mListeners = new CopyOnWriteArrayList<>();

    public FavoriteDocOperatorImpl(Context context) {
        super(context);
    }

    @Override
    public void add(String md5, String name, long fileSize, String docType, String author, int isOwn, String zlibPageUrl, long updateTime) {
        MyFavoriteDocEntity entity = new MyFavoriteDocEntity();
        entity.setName(name);
        entity.setMd5(md5);
        entity.setDocType(docType);
        entity.setFileSize(fileSize);
        entity.setAuthor(author);
        entity.setIsOwn(isOwn);
        entity.setZlibPageUrl(zlibPageUrl);
        entity.setUpdateTime(updateTime);
        favoriteDao().insert(entity);

        MyFavoriteDoc added = new MyFavoriteDoc(entity);
        for (FavDocListener<MyFavoriteDoc> l : mListeners) {
            l.onFavDocAdded(added);
        }
    }

    @Override
    public void addListener(FavDocListener<MyFavoriteDoc> l) {
        // Skips registration when an equal listener is already present, so one listener is called
        // at most once per event even if addListener is repeated.
        if (mListeners.contains(l)) {
            return;
        }
        mListeners.add(l);
    }

    @Override
    public MyFavoriteDoc findByMd5(String md5) {
        MyFavoriteDocEntity entity = favoriteDao().findByMd5(md5);
        if (entity == null) {
            return null;
        }
        return new MyFavoriteDoc(entity);
    }

    @Override
    public MyFavoriteDoc findByZlibPageUrl(String url) {
        MyFavoriteDocEntity entity = favoriteDao().findByZlibPageUrl(url);
        if (entity == null) {
            return null;
        }
        return new MyFavoriteDoc(entity);
    }

    @Override
    public List<MyFavoriteDoc> getAllUnSyncDoc() {
        // Every unsynced entity becomes its own MyFavoriteDoc in the DAO's order; an empty result
        // gives an empty list, never null.
        List<MyFavoriteDocEntity> entityList = favoriteDao().getUnSyncDoc();

        ArrayList<MyFavoriteDoc> retList = new ArrayList<>();
        for (MyFavoriteDocEntity entity : entityList) {
            retList.add(new MyFavoriteDoc(entity));
        }

        return retList;
    }

    @Override
    public List<MyFavoriteDoc> getAllUnSyncDocWithSize(int size) {
        List<MyFavoriteDocEntity> entityList = favoriteDao().getUnSyncDocWithSize(size);

        ArrayList<MyFavoriteDoc> retList = new ArrayList<>();
        for (MyFavoriteDocEntity entity : entityList) {
            retList.add(new MyFavoriteDoc(entity));
        }

        return retList;
    }

    @Override
    public List<MyFavoriteDoc> loadByPages(int page, int pageSize) {
        // page and pageSize are passed through unchanged; whether pages count from zero or one is
        // decided by the DAO.
        List<MyFavoriteDocEntity> entityList = favoriteDao().loadByPage(page, pageSize);

        ArrayList<MyFavoriteDoc> retList = new ArrayList<>();
        for (MyFavoriteDocEntity entity : entityList) {
            retList.add(new MyFavoriteDoc(entity));
        }

        return retList;
    }

    @Override
    public void remove(MyFavoriteDoc favDoc) {
        // No emptiness or existence check runs here: the caller's own wrapper is deleted and
        // passed to listeners.
        favoriteDao().delete(favDoc.getData());

        for (FavDocListener<MyFavoriteDoc> l : mListeners) {
            l.onFavDocRemoved(favDoc);
        }
    }

    @Override
    public void removeByMd5(String md5) {
        // Null or empty md5 returns at once with no database access and no callback.
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        // Looking the row up first gives delete a stored entity and lets a missing row end
        // silently, without notifying listeners.
        MyFavoriteDocEntity entity = favoriteDao().findByMd5(md5);
        if (entity == null) {
            return;
        }
        favoriteDao().delete(entity);

        MyFavoriteDoc removed = new MyFavoriteDoc(entity);
        for (FavDocListener<MyFavoriteDoc> l : mListeners) {
            l.onFavDocRemoved(removed);
        }
    }

    @Override
    public void removeByZlibPageUrl(String zlibPageUrl) {
        if (TextUtils.isEmpty(zlibPageUrl)) {
            return;
        }
        MyFavoriteDocEntity entity = favoriteDao().findByZlibPageUrl(zlibPageUrl);
        if (entity == null) {
            return;
        }
        favoriteDao().delete(entity);

        MyFavoriteDoc removed = new MyFavoriteDoc(entity);
        for (FavDocListener<MyFavoriteDoc> l : mListeners) {
            l.onFavDocRemoved(removed);
        }
    }

    @Override
    public void removeListener(FavDocListener<MyFavoriteDoc> l) {
        if (mListeners.contains(l)) {
            mListeners.remove(l);
        }
    }

    private MyFavoriteDocDao favoriteDao() {
        return getDb().favoriteDao();
    }

    @Override
    public void clear() {
        favoriteDao().clear();
    }

    @Override
    public void update(MyFavoriteDoc doc) {
        // Writes the wrapper's entity back, for example after updateBookSourceType changed its
        // flag; listeners are not called.
        favoriteDao().update(doc.getData());
    }
}
