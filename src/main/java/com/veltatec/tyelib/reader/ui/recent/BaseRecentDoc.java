/*
 * Wraps one RecentReadDoc row as an IRecentDoc, and every getter reads straight from that row, so
 * changes made through this object land on the shared row. Subclasses add only exist(), and they
 * use isExist as a cache.
 */
package com.veltatec.tyelib.reader.ui.recent;

import config.AuthConfig;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;

public abstract class BaseRecentDoc implements IRecentDoc {
    public RecentReadDoc mDbData;
    /**
     * Null means existence has not been checked yet; subclasses store the first exist() result
     * here and reuse it.
     */
    public Boolean isExist = null;

    public BaseRecentDoc(RecentReadDoc dbData) {
        this.mDbData = dbData;
    }

    @Override
    public void updateTime(long timeStamp) {
        mDbData.setLastUpdateTime(timeStamp);
        mDbData.setToUnSynced();
    }

    @Override
    public String getDocType() {
        return mDbData.getDocType();
    }

    @Override
    public int getUploaded() {
        return mDbData.getUploaded();
    }

    @Override
    public String getName() {
        return mDbData.getName();
    }

    @Override
    public long getFileSize() {
        return mDbData.fileSize;
    }

    @Override
    public int getReadProgress() {
        return mDbData.getReadProgress();
    }

    @Override
    public void setReadProgress(int progress) {
        mDbData.setReadProgress(progress);

    }

    @Override
    public String getMd5() {
        return mDbData.getMd5();
    }

    @Override
    public String getPath() {
        return mDbData.getLocalPath();
    }

    @Override
    public String getCoverUrl() {
        return AuthConfig.getCoverUrl(getMd5());
    }

}
