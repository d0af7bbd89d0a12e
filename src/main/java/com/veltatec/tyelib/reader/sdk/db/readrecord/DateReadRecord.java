/*
 * Groups the read records of one date and totals their reading time: getTotalSec adds each
 * record's duration in seconds, and setRecords can replace the list after construction.
 */
package com.veltatec.tyelib.reader.sdk.db.readrecord;

import java.util.List;
import java.util.Random;

public class DateReadRecord {
    private String mDate;
    private List<DeviceReadRecordData> mRecords;

    private int mSecs = 0;

    public DateReadRecord(String date, List<DeviceReadRecordData> datas) {
        mDate = date;
        mRecords = datas;
        Random random = new Random();
        mSecs = random.nextInt(200) * 60;
    }

    /**
     * A null or empty list gives 0; for example, records of 120 and 45 seconds give 165.
     */
    public int getTotalSec() {
        if (mRecords != null && !mRecords.isEmpty()) {
            int secs = 0;
            for (DeviceReadRecordData data: mRecords) {
                secs += data.getReadDurationSec();
            }
            return secs;
        } else {
            return 0;
        }
    }

    public String getDate() {
        return mDate;
    }

    public void setRecords(List<DeviceReadRecordData> records) {
        mRecords = records;
    }

}
