/*
 * Adapts one MyFavoriteDocEntity to the AbsFavDoc API: each getter reads the wrapped entity at
 * call time, so edits to that entity show at once. The cover URL is derived from the md5 through
 * AuthConfig rather than stored.
 */
package com.veltatec.tyelib.reader.sdk.db.favorite;

import config.AuthConfig;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

public class MyFavoriteDoc extends AbsFavDoc {
    private MyFavoriteDocEntity mDbData;

    public MyFavoriteDoc(MyFavoriteDocEntity dbData) {
        mDbData = dbData;
    }

    @Override
    public void gotoDetailActivity(Context c) {
        // File size is sent as a decimal string, e.g. 2048 becomes "2048".
        TyDocDetailActivity.start(c, getMd5(), getZlibPageUrl(), getName(), getAuthor(), getDocType(), getFileSize() + "");
    }

    @Override
    public String getAuthor() {
        return mDbData.getAuthor();
    }

    @Override
    public String getCoverUrl() {
        return AuthConfig.getCoverUrl(getMd5());
    }

    public MyFavoriteDocEntity getData() {
        return mDbData;
    }

    @Override
    public String getDocType() {
        return mDbData.getDocType();
    }

    @Override
    public long getFileSize() {
        return mDbData.getFileSize();
    }

    public String getID() {
        return mDbData.getId();
    }

    @Override
    public String getMd5() {
        return mDbData.getMd5();
    }

    @Override
    public String getName() {
        return mDbData.getName();
    }

    @Override
    public int getOwnFlag() {
        return mDbData.getIsOwn();
    }

    @Override
    public String getZlibPageUrl() {
        return mDbData.getZlibPageUrl();
    }

    /**
     * Changes only the in-memory entity; it reaches the database once the doc is passed to the
     * operator's update.
     */
    public void updateBookSourceType(int flag) {
        mDbData.setIsOwn(flag);
    }
}
