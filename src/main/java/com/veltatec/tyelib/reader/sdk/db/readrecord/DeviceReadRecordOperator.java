/*
 * Stores and queries per-session reading records through the device read-record DAO, which it gets
 * from the base database operator on each call. Query results pass through fromEntities or
 * fromEntity to become data objects. insertOrUpdate identifies a session by document, read date
 * and start time. A new session gets a full row. A repeated report for the same session adds its
 * seconds to the stored row. Every write sets uploaded back to 0.
 */
package com.veltatec.tyelib.reader.sdk.db.readrecord;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.db.local.BaseDbOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceReadRecordOperator extends BaseDbOperator
        implements IReadRecordOperator {
    private static final String TAG = "DeviceReadRecord";

    /**
     * A null entity list becomes an empty list, so list queries never return null to callers.
     */
    private List<DeviceReadRecordData> fromEntities (List<DeviceReadRecordEntity> entities) {
        List<DeviceReadRecordData> data = new ArrayList<>();
        if (null == entities)
            return data;
        for (DeviceReadRecordEntity entity : entities) {
            data.add(fromEntity(entity));
        }
        return data;
    }

    /**
     * A missing row stays null, so single-record lookups return null when nothing matches.
     */
    private DeviceReadRecordData fromEntity(DeviceReadRecordEntity entity) {
        if (null == entity)
            return null;
        return new DeviceReadRecordData(entity);
    }

    private DeviceReadRecordDao getDao() {
        return getDb().deviceReadRecordDao();
    }

    public DeviceReadRecordOperator(Context appCtx) {
        super(appCtx);
    }

    @Override
    public void clear() {
        getDao().clear();
    }

    @Override
    public DeviceReadRecordData findFirstRecord() {
        return null;
    }

    @Override
    public List<DeviceReadRecordData> findAllByDoc(String docId) {
        return fromEntities(getDao().findAllByDocID(docId));
    }

    @Override
    public List<DeviceReadRecordData> findAllByDate(int date) {
        return fromEntities(getDao().findAllByDate(date));
    }

    @Override
    public List<DeviceReadRecordData> findAllByDocAndDate(String docId, int date) {
        return fromEntities(getDao().findAllByDocIDAndDate(docId,date));
    }

    @Override
    public boolean insertOrUpdate(String deviceId, String docId, int readDate, int startTime, int duration, int progress) {
        // The shorter form passes 0 as the end time.
        return insertOrUpdate(deviceId,docId,readDate,startTime,0,duration,progress);
    }

    @Override
    public boolean insertOrUpdate(String deviceId, String docId, int readDate, int startTime,int endTime,int duration, int progress) {
        // The lookup ignores deviceId; it is only written when a row is created.
        DeviceReadRecordEntity entity = getDao().findFirst(docId,readDate,startTime);
        if (null == entity) {
            entity = new DeviceReadRecordEntity();
            // The id is a random UUID with its dashes removed, leaving 32 hex characters.
            entity.setId(UUID.randomUUID().toString().replace("-",""));
            entity.setDeviceID(deviceId);
            entity.setDocID(docId);
            entity.setReadDate(readDate);
            entity.setStartTime(startTime);
            entity.setEndTime(endTime);
            entity.setUpdateTime(System.currentTimeMillis());
            entity.setDurationSec(duration);
            entity.setProgress(progress);
            entity.setUploaded(0);

            getDao().insert(entity);

            return true;
        }
        // Durations add up across reports: a stored 120 seconds plus a reported 30 gives 150. End
        // time and progress are replaced by the latest values instead.
        entity.setDurationSec(entity.getDurationSec() + duration);
        entity.setEndTime(endTime);
        entity.setUpdateTime(System.currentTimeMillis());
        entity.setProgress(progress);
        // Resetting uploaded on every change marks an already uploaded session as pending again.
        entity.setUploaded(0);

        getDao().update(entity);

        return true;
    }

    @Override
    public int getAllReadTime() {
        // Reads the total_sec column of the single sum row the DAO returns.
        return getDao().getAllReadTime().total_sec;
    }

    @Override
    public DeviceReadRecordData findFirstReadRecord(String docId, int date, int startTime) {
        return fromEntity (getDao().findFirstReadRecord(docId, date, startTime));
    }

    @Override
    public DeviceReadRecordData findLastReadRecord(String docId) {
        return fromEntity(getDao().findLastOneByDocID(docId));
    }

    @Override
    public List<DeviceReadRecordData> findUnSyncWithSize(int size) {
        return fromEntities(getDao().getUnSyncDocWithSize(size));
    }

    @Override
    public void update(DeviceReadRecordEntity entity) {
        getDao().update(entity);
    }

    @Override
    public List<DeviceSumSec> getEveryDayReadTime() {
        return getDao().getEveryDayReadDuration();
    }
}
