/*
 * Holds one read_record row, with an id, a document md5, a date and two seconds counters; Lombok
 * @Data supplies the accessors that the DAO binding uses.
 */
package com.veltatec.tyelib.reader.sdk.db;

import androidx.room.ColumnInfo;

import lombok.Data;

@Data
public class ReadRecord {
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "md5")
    private String md5 = "";

    @ColumnInfo(name = "date")
    private String date = "";

    @ColumnInfo(name = "total_read_sec")
    private int totalReadSec;

    @ColumnInfo(name = "unreport_read_sec")
    private int unReportReadSec;
}
