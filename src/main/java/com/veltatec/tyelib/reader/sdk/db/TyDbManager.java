/*
 * Gives the app one shared access point to three stores, namely recent documents, read records and
 * favorites, plus one call that empties all three.
 */
package com.veltatec.tyelib.reader.sdk.db;

import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.db.favorite.FavoriteDocOperatorImpl;
import com.veltatec.tyelib.reader.sdk.db.favorite.IFavoriteDocOperator;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordOperator;
import com.veltatec.tyelib.reader.sdk.db.readrecord.IReadRecordOperator;
import com.veltatec.tyelib.reader.sdk.db.recent.IRecentDocOperator;
import com.veltatec.tyelib.reader.sdk.db.recent.RecentDocOperator;

/**
 * Process-wide holder. Each operator is created lazily on first use, bound to BaseApp.context, and
 * reused after that.
 */
public class TyDbManager {
    private static TyDbManager instance;

    /*
     * 单例模式创建
     */
    public static synchronized TyDbManager getInstance() {
        // getInstance is synchronized on the class, so concurrent first calls create only one
        // instance.
        if (instance == null) {
            instance = new TyDbManager();
        }

        return instance;
    }


    private IRecentDocOperator mRecentDocOperator = null;

    public synchronized IRecentDocOperator getRecentDocOperator() {
        if (mRecentDocOperator == null) {
            // BaseApp.context is read on the first call and handed to the operator, so it must be
            // set before any code asks for an operator.
            mRecentDocOperator = new RecentDocOperator(BaseApp.context);
        }
        return mRecentDocOperator;
    }

    private  IReadRecordOperator mReadRecordOperator = null;
    /**
     * All three getters lock the same instance monitor, so a slow operator construction briefly
     * blocks the other two.
     */
    public synchronized IReadRecordOperator getReadRecordOperator() {
        if (mReadRecordOperator == null) {
            mReadRecordOperator = new DeviceReadRecordOperator(BaseApp.context);
        }
        return mReadRecordOperator;
    }

    private IFavoriteDocOperator<MyFavoriteDoc> mFavoriteDocOperator = null;

    public synchronized IFavoriteDocOperator<MyFavoriteDoc> getFavDocOperator() {
        if (mFavoriteDocOperator == null) {
            mFavoriteDocOperator = new FavoriteDocOperatorImpl(BaseApp.context);
        }
        return mFavoriteDocOperator;
    }


    /**
     * 清除阅读记录、收藏夹和最近阅读。
     */
    public void clearUserData() {
        // The stores are cleared in order: recent, then read records, then favorites, with no
        // transaction spanning them; if one throws, the later ones are skipped.
        getRecentDocOperator().clear();
        getReadRecordOperator().clear();
        getFavDocOperator().clear();
    }
}
