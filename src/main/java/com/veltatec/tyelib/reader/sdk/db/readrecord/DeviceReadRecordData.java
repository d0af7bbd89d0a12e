/*
 * Wraps one stored reading record and exposes its fields through read-only getters; getMd5 returns
 * the record's doc_id value.
 */
package com.veltatec.tyelib.reader.sdk.db.readrecord;

public class DeviceReadRecordData {
    private DeviceReadRecordEntity mDbData;

    /**
     * Every getter except getData dereferences dbData, so a null entity makes them throw
     * NullPointerException.
     */
    public DeviceReadRecordData(DeviceReadRecordEntity dbData) {
        mDbData = dbData;
    }

    public DeviceReadRecordEntity getData() {
        return mDbData;
    }

    public int getDate() {
        return mDbData.getReadDate();
    }

    public int getEndTime() {
        return mDbData.getEndTime();
    }

    public String getMd5() {
        return mDbData.getDocID();
    }

    public int getProgress() {
        return mDbData.getProgress();
    }

    public int getReadDurationSec() {
        return mDbData.getDurationSec();
    }

    public int getStartTime() {
        return mDbData.getStartTime();
    }

    public long getUpdateTime() {
        return mDbData.getUpdateTime();
    }
}
