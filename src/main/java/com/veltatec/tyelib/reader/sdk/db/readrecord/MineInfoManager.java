/*
 * Keeps a process-wide cache of read records for the 42 days ending today, keyed by yyyyMMdd
 * strings. The records come from the read-record operator that TyDbManager supplies. reload drops
 * the old map and queries the store once per day. getDateRecord reads only that map, so reload
 * must run before it because the map starts as null. getAllReadTime bypasses the cache and asks
 * the store.
 */
package com.veltatec.tyelib.reader.sdk.db.readrecord;

import com.veltatec.tyelib.reader.sdk.db.TyDbManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于保存本地数据库中的每日阅读记录
 *
 */
public class MineInfoManager {
    private static final String TAG = "MineInfoManager";
    private static MineInfoManager instance;


    /**
     * Lazy singleton; synchronized so concurrent first calls create only one instance.
     */
    synchronized public static MineInfoManager getInstance() {
        if (instance == null)
            instance = new MineInfoManager();
        return instance;
    }

    // 读取记录
    private Map<String, DateReadRecord> mDateRecord = null;

    private IReadRecordOperator getDbOperator() {
        return TyDbManager.getInstance().getReadRecordOperator();
    }

    private void loadDateReadRecords() {
        // Builds only when the map is null, which is why reload sets it to null first.
        if (null == mDateRecord) { // 最近6周的读取记录
            mDateRecord = new ConcurrentHashMap<>();

            DateFormat format = new SimpleDateFormat("yyyyMMdd");
            for (int i = 0;i<42;i++) {
                // A fresh Calendar per pass makes each offset count back from now: i = 0 is today,
                // i = 41 is 41 days earlier.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH,-i);
                String date = format.format(calendar.getTime());
                List<DeviceReadRecordData> records = getDbOperator().
                        findAllByDate(Integer.parseInt(date));
                DateReadRecord dateReadRecord = new DateReadRecord(date,records);
                mDateRecord.put(date,dateReadRecord);

            }
        }
    }

    public DateReadRecord getDateRecord(String date) {
        // Dates outside the 42-day window return null.
        if (mDateRecord.get(date) != null)
            return mDateRecord.get(date);
        return null;
    }

    public void reload() {
        if (mDateRecord != null) {
            mDateRecord.clear();
            mDateRecord = null;
        }
        loadDateReadRecords();
    }

    public int getAllReadTime() {
     return getDbOperator().getAllReadTime();
    }

}
