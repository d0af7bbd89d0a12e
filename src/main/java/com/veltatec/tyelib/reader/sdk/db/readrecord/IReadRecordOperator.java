/*
 * Declares the read-record store: lookups by document key, date and session start, two forms of
 * session upsert, reading-time sums per day and in total, and a batch of unsynced records.
 */
package com.veltatec.tyelib.reader.sdk.db.readrecord;

import java.util.List;

public interface IReadRecordOperator {
    void clear();
    DeviceReadRecordData findFirstRecord();
    List<DeviceReadRecordData> findAllByDoc(String md5);
    List<DeviceReadRecordData> findAllByDate(int date);
    List<DeviceReadRecordData> findAllByDocAndDate(String md5, int date);
    DeviceReadRecordData findFirstReadRecord(String md5, int date,int startTime);
    DeviceReadRecordData findLastReadRecord(String md5);
    /**
     * Same as the seven-argument form without an end time; the implementation stores 0 for it.
     */
    boolean insertOrUpdate(String deviceId,String md5, int date,int startTime, int duration,int progress);
    boolean insertOrUpdate(String deviceId,String md5, int date, int startTime,int endTime,int duration,int progress);
    void update(DeviceReadRecordEntity entity);
    int getAllReadTime();
    List<DeviceSumSec> getEveryDayReadTime();
    List<DeviceReadRecordData> findUnSyncWithSize(int size);

}
