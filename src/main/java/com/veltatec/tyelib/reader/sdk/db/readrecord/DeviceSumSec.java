/*
 * Holds one day's total reading seconds, with read_date as a yyyyMMdd string that the getters
 * split by integer division and remainder.
 */
package com.veltatec.tyelib.reader.sdk.db.readrecord;

public class DeviceSumSec {
    /**
     * 日期 例如：20210101
     */
    public String read_date;
    /**
     * 阅读的总秒数
     */
    public int    total_sec;

    public int getDay() {
        return Integer.parseInt(read_date) % 100;
    }

    public int getMonth() {
        return Integer.parseInt(read_date) % 10000 / 100;
    }

    public int getYear() {
        return Integer.parseInt(read_date) / 10000;
    }
}
