/*
 * A Room row for one reading session of a document on this device, with its day, start and end,
 * its summed seconds, its progress and an upload flag.
 */
package com.veltatec.tyelib.reader.sdk.db.readrecord;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * 设备阅读时长记录表：一次阅读（文档、日期、开始时间）一行
 */
@Entity(tableName = "device_read_record")
@Data
public class DeviceReadRecordEntity {
    /**
     * The primary key is a string that is never null and defaults to empty.
     */
    @PrimaryKey
    @NonNull
    public String id = "";

    @ColumnInfo(name = "device_id")
    private String deviceID;

    /** 文档 md5 */
    @ColumnInfo(name = "doc_id")
    private String docID;

    /** yyyyMMdd */
    @ColumnInfo(name = "read_date", defaultValue = "0")
    private int readDate;

    /**
     * Seconds since the epoch, as ViewerReadRecorder computes them.
     */
    @ColumnInfo(name = "start_time", defaultValue = "0")
    private int startTime;

    @ColumnInfo(name = "end_time", defaultValue = "0")
    private int endTime;

    @ColumnInfo(name = "update_time", defaultValue = "0")
    private long updateTime;

    /**
     * The seconds of each resumed stretch are added here.
     */
    @ColumnInfo(name = "duration_sec", defaultValue = "0")
    private int durationSec;

    /**
     * The progress ranges from 0 to 10000.
     */
    @ColumnInfo(name = "progress", defaultValue = "0")
    private int progress;

    /** 1 = 已上传 */
    @ColumnInfo(name = "uploaded", defaultValue = "0")
    private int uploaded;
}
