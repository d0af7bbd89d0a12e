/*
 * Declares the storage operations for device reading records: lookups by document, read date and
 * start time, the latest record of a document, insert, update, delete and wipe, duration sums per
 * date and overall, and a batch of records not yet uploaded.
 */
package com.veltatec.tyelib.reader.sdk.db.readrecord;

import java.util.List;

public interface DeviceReadRecordDao {
    List<DeviceReadRecordEntity> findAllByDocID(String docID);

    List<DeviceReadRecordEntity> findAllByDate(int date);

    List<DeviceReadRecordEntity> findAllByDocIDAndDate(String docID, int date);

    DeviceReadRecordEntity findFirst(String docID, int date, int startTime);

    DeviceReadRecordEntity findFirstReadRecord(String docID, int date, int startTime);

    // 从记录中分析出最后一个读用户记录
    DeviceReadRecordEntity findLastOneByDocID(String docID);

    // 保存阅读记录
    void insert(DeviceReadRecordEntity readRecordEntity);

    // 更新阅读记录
    void update(DeviceReadRecordEntity readRecordEntity);

    // 删除阅读记录
    void delete(DeviceReadRecordEntity readRecordEntity);

    DeviceSumSec getAllReadTime();

    List<DeviceSumSec> getEveryDayReadDuration();

    /**
     * size caps how many rows come back.
     */
    List<DeviceReadRecordEntity> getUnSyncDocWithSize(int size);

    void clear();
}
