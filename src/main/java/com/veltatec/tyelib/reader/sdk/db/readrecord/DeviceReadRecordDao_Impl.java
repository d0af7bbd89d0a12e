/*
 * Implements the read-record DAO over one RoomDatabase. The constructor builds four statement
 * objects, which handle insert, update, delete by id and wiping the table, and each of these
 * writes runs inside its own transaction. Every query binds its arguments into a pooled
 * RoomSQLiteQuery and reads the cursor by column name into DeviceReadRecordEntity or DeviceSumSec
 * objects. It then closes the cursor and releases the query in a finally block. Single-row lookups
 * return null when nothing matches, and list queries return an empty list. Each method first
 * checks that no suspending transaction is open.
 */
package com.veltatec.tyelib.reader.sdk.db.readrecord;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceReadRecordDao_Impl implements DeviceReadRecordDao {
    // Database that every statement and query in this class runs against; it also supplies the
    // begin, success and end transaction calls.
    private final RoomDatabase __db;

    // Holds the INSERT text and the binding of all ten columns, used by insert().
    private final EntityInsertionAdapter<DeviceReadRecordEntity> __insertionAdapterOfDeviceReadRecordEntity;

    // Deletes by id only, used by delete().
    private final EntityDeletionOrUpdateAdapter<DeviceReadRecordEntity> __deletionAdapterOfDeviceReadRecordEntity;

    // Rewrites every column of the row found by id, used by update().
    private final EntityDeletionOrUpdateAdapter<DeviceReadRecordEntity> __updateAdapterOfDeviceReadRecordEntity;

    // Shared statement that empties the table; each copy clear() acquires must be released back to
    // it.
    private final SharedSQLiteStatement __preparedStmtOfClear;

    // The constructor body only creates the statement objects: each one supplies its SQL through
    // createQuery and its values through bind.
    public DeviceReadRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceReadRecordEntity = new EntityInsertionAdapter<DeviceReadRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes any constraint violation, such as a clashing key, fail the
                // statement with an exception rather than replace or skip the row. The column
                // order here fixes the bind indexes 1 to 10 below.
                return "INSERT OR ABORT INTO `device_read_record` (`id`,`device_id`,`doc_id`,`read_date`,`start_time`,`end_time`,`update_time`,`duration_sec`,`progress`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceReadRecordEntity value) {
                // String columns are bound as NULL when the value is null, because bindString does
                // not accept null.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.getDeviceID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeviceID());
                }
                if (value.getDocID() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDocID());
                }
                // Int fields are widened to long for bindLong; update_time is already a long and
                // is bound as it is.
                stmt.bindLong(4, (long) value.getReadDate());
                stmt.bindLong(5, (long) value.getStartTime());
                stmt.bindLong(6, (long) value.getEndTime());
                stmt.bindLong(7, value.getUpdateTime());
                stmt.bindLong(8, (long) value.getDurationSec());
                stmt.bindLong(9, (long) value.getProgress());
                stmt.bindLong(10, (long) value.getUploaded());
            }
        };
        this.__deletionAdapterOfDeviceReadRecordEntity = new EntityDeletionOrUpdateAdapter<DeviceReadRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id selects the row and the other entity fields are ignored; a null id
                // binds NULL, which matches no row, so nothing is deleted.
                return "DELETE FROM `device_read_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceReadRecordEntity value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__updateAdapterOfDeviceReadRecordEntity = new EntityDeletionOrUpdateAdapter<DeviceReadRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // The row is located by the entity's own id, and the same id is written back into
                // the id column, so this statement cannot change a row's id.
                return "UPDATE OR ABORT `device_read_record` SET `id` = ?,`device_id` = ?,`doc_id` = ?,`read_date` = ?,`start_time` = ?,`end_time` = ?,`update_time` = ?,`duration_sec` = ?,`progress` = ?,`uploaded` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceReadRecordEntity value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.getDeviceID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeviceID());
                }
                if (value.getDocID() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDocID());
                }
                stmt.bindLong(4, (long) value.getReadDate());
                stmt.bindLong(5, (long) value.getStartTime());
                stmt.bindLong(6, (long) value.getEndTime());
                stmt.bindLong(7, value.getUpdateTime());
                stmt.bindLong(8, (long) value.getDurationSec());
                stmt.bindLong(9, (long) value.getProgress());
                stmt.bindLong(10, (long) value.getUploaded());
                // Index 11 is the WHERE parameter and gets the same id as index 1; a null id
                // matches no row, so nothing is updated.
                if (value.id == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.id);
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                String query = "delete from device_read_record";
                return query;
            }
        };
    }

    @Override
    public void insert(DeviceReadRecordEntity readRecordEntity) {
        // The check throws if a suspending transaction is open. The insert runs inside a
        // transaction that commits only once setTransactionSuccessful is reached, so an aborted
        // insert leaves the table unchanged and its exception reaches the caller.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDeviceReadRecordEntity.insert(readRecordEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction runs even on failure; without the success mark it rolls the
            // transaction back.
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(DeviceReadRecordEntity readRecordEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE for this one entity; an id that is absent from the table
            // changes no row and raises no error.
            this.__updateAdapterOfDeviceReadRecordEntity.handle(readRecordEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(DeviceReadRecordEntity readRecordEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same transaction pattern as insert; deleting an id that is not stored changes
            // nothing.
            this.__deletionAdapterOfDeviceReadRecordEntity.handle(readRecordEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and is handed back in the
        // finally block after the transaction ends, so it is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<DeviceReadRecordEntity> findAllByDocID(String docID) {
        // Returns every row whose doc_id equals the argument, in no order that the query fixes. A
        // null docID binds NULL, and doc_id = NULL is never true in SQL, so it returns an empty
        // list rather than the rows whose doc_id is null.
        final String _sql = "select * from device_read_record where doc_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (docID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, docID);
        }
        this.__db.assertNotSuspendingTransaction();
        // The null second argument passes no cancellation signal.
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the column order of select *. A missing column throws instead of
            // filling the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfDocID = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_sec");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            // The list is presized to the row count; an empty result gives an empty list, never
            // null.
            final List<DeviceReadRecordEntity> _result = new ArrayList<DeviceReadRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceReadRecordEntity _item;
                _item = new DeviceReadRecordEntity();
                // id is set as a public field while the other columns go through setters. getInt
                // reads read_date, the times, duration, progress and uploaded as int, while
                // update_time keeps its long.
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
                _item.setDocID(_cursor.getString(_cursorIndexOfDocID));
                _item.setReadDate(_cursor.getInt(_cursorIndexOfReadDate));
                _item.setStartTime(_cursor.getInt(_cursorIndexOfStartTime));
                _item.setEndTime(_cursor.getInt(_cursorIndexOfEndTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setDurationSec(_cursor.getInt(_cursorIndexOfDurationSec));
                _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement goes back to its pool, even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DeviceReadRecordEntity> findAllByDate(int date) {
        // date is matched exactly against read_date as an integer across all documents; for
        // example, date 5 returns every row stored with read_date 5, whatever its doc_id.
        final String _sql = "select * from device_read_record where read_date=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) date);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfDocID = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_sec");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            final List<DeviceReadRecordEntity> _result = new ArrayList<DeviceReadRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceReadRecordEntity _item;
                _item = new DeviceReadRecordEntity();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
                _item.setDocID(_cursor.getString(_cursorIndexOfDocID));
                _item.setReadDate(_cursor.getInt(_cursorIndexOfReadDate));
                _item.setStartTime(_cursor.getInt(_cursorIndexOfStartTime));
                _item.setEndTime(_cursor.getInt(_cursorIndexOfEndTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setDurationSec(_cursor.getInt(_cursorIndexOfDurationSec));
                _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DeviceReadRecordEntity> findAllByDocIDAndDate(String docID, int date) {
        // Both conditions must hold, so a null docID again yields an empty list.
        final String _sql = "select * from device_read_record where doc_id= ? and read_date=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (docID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, docID);
        }
        // Bind indexes are 1-based and follow the order of the placeholders in the SQL text.
        _argIndex = 2;
        _statement.bindLong(_argIndex, (long) date);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfDocID = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_sec");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            final List<DeviceReadRecordEntity> _result = new ArrayList<DeviceReadRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceReadRecordEntity _item;
                _item = new DeviceReadRecordEntity();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
                _item.setDocID(_cursor.getString(_cursorIndexOfDocID));
                _item.setReadDate(_cursor.getInt(_cursorIndexOfReadDate));
                _item.setStartTime(_cursor.getInt(_cursorIndexOfStartTime));
                _item.setEndTime(_cursor.getInt(_cursorIndexOfEndTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setDurationSec(_cursor.getInt(_cursorIndexOfDurationSec));
                _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DeviceReadRecordEntity findFirst(String docID, int date, int startTime) {
        // Matches the exact document, read date and start time. Only the first row the cursor
        // yields is mapped, so if several rows share this triple the rest are ignored; no match
        // returns null.
        final String _sql = "select * from device_read_record where doc_id=? and read_date=? and start_time=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (docID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, docID);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, (long) date);
        _argIndex = 3;
        _statement.bindLong(_argIndex, (long) startTime);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfDocID = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_sec");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            final DeviceReadRecordEntity _result;
            // moveToFirst returns false for an empty cursor, which is the null case below.
            if (_cursor.moveToFirst()) {
                _result = new DeviceReadRecordEntity();
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
                _result.setDocID(_cursor.getString(_cursorIndexOfDocID));
                _result.setReadDate(_cursor.getInt(_cursorIndexOfReadDate));
                _result.setStartTime(_cursor.getInt(_cursorIndexOfStartTime));
                _result.setEndTime(_cursor.getInt(_cursorIndexOfEndTime));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setDurationSec(_cursor.getInt(_cursorIndexOfDurationSec));
                _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _result.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DeviceReadRecordEntity findFirstReadRecord(String docID, int date, int startTime) {
        // Uses the same filter and mapping as findFirst, and the SQL differs only by a space, so
        // both methods match the same rows for the same arguments.
        final String _sql = "select * from device_read_record where doc_id= ? and read_date=? and start_time=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (docID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, docID);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, (long) date);
        _argIndex = 3;
        _statement.bindLong(_argIndex, (long) startTime);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfDocID = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_sec");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            final DeviceReadRecordEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new DeviceReadRecordEntity();
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
                _result.setDocID(_cursor.getString(_cursorIndexOfDocID));
                _result.setReadDate(_cursor.getInt(_cursorIndexOfReadDate));
                _result.setStartTime(_cursor.getInt(_cursorIndexOfStartTime));
                _result.setEndTime(_cursor.getInt(_cursorIndexOfEndTime));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setDurationSec(_cursor.getInt(_cursorIndexOfDurationSec));
                _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _result.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DeviceReadRecordEntity findLastOneByDocID(String docID) {
        // Sorting by update_time in descending order with limit 1 picks the most recently updated
        // row for this document. If several rows share the greatest update_time, the query does
        // not fix which one comes back; a document with no rows gives null.
        final String _sql = "select * from device_read_record where doc_id=? order by update_time desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (docID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, docID);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfDocID = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_sec");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            final DeviceReadRecordEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new DeviceReadRecordEntity();
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
                _result.setDocID(_cursor.getString(_cursorIndexOfDocID));
                _result.setReadDate(_cursor.getInt(_cursorIndexOfReadDate));
                _result.setStartTime(_cursor.getInt(_cursorIndexOfStartTime));
                _result.setEndTime(_cursor.getInt(_cursorIndexOfEndTime));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setDurationSec(_cursor.getInt(_cursorIndexOfDurationSec));
                _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _result.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DeviceSumSec getAllReadTime() {
        // An aggregate with no GROUP BY yields exactly one row, so the result is not null even for
        // an empty table. total_sec sums duration_sec over every row of every document, and
        // read_date comes from a row that SQLite chooses, or is NULL when the table is empty.
        final String _sql = "select read_date, SUM(duration_sec) as total_sec from device_read_record";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
            final int _cursorIndexOfTotalSec = CursorUtil.getColumnIndexOrThrow(_cursor, "total_sec");
            final DeviceSumSec _result;
            if (_cursor.moveToFirst()) {
                _result = new DeviceSumSec();
                // read_date is stored as an integer but read here as a string, which SQLite
                // returns in its text form.
                _result.read_date = _cursor.getString(_cursorIndexOfReadDate);
                // SUM over no rows is NULL in SQL, which is the value this column holds for an
                // empty table.
                _result.total_sec = _cursor.getInt(_cursorIndexOfTotalSec);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DeviceSumSec> getEveryDayReadDuration() {
        // Produces one row per distinct read_date, with total_sec summing duration_sec across all
        // documents with that read_date. For example, rows (read_date 5, 30 s), (5, 45 s) and (6,
        // 10 s) give two items: 5 with 75 and 6 with 10. The query sets no order for the groups.
        final String _sql = "select read_date, SUM(duration_sec) as total_sec from device_read_record group by read_date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
            final int _cursorIndexOfTotalSec = CursorUtil.getColumnIndexOrThrow(_cursor, "total_sec");
            // An empty table yields no groups and therefore an empty list.
            final List<DeviceSumSec> _result = new ArrayList<DeviceSumSec>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceSumSec _item;
                _item = new DeviceSumSec();
                _item.read_date = _cursor.getString(_cursorIndexOfReadDate);
                _item.total_sec = _cursor.getInt(_cursorIndexOfTotalSec);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DeviceReadRecordEntity> getUnSyncDocWithSize(int size) {
        // Returns at most size rows whose uploaded flag is 0, in no order that the query fixes. A
        // size of 0 gives an empty list, and a negative size returns all such rows, since SQLite
        // treats a negative LIMIT as no limit.
        final String _sql = "SELECT * FROM device_read_record where uploaded = 0 limit (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) size);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfDocID = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_sec");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            // Rows are mapped exactly as in findAllByDocID, so the uploaded value read here is 0
            // for every item.
            final List<DeviceReadRecordEntity> _result = new ArrayList<DeviceReadRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceReadRecordEntity _item;
                _item = new DeviceReadRecordEntity();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
                _item.setDocID(_cursor.getString(_cursorIndexOfDocID));
                _item.setReadDate(_cursor.getInt(_cursorIndexOfReadDate));
                _item.setStartTime(_cursor.getInt(_cursorIndexOfStartTime));
                _item.setEndTime(_cursor.getInt(_cursorIndexOfEndTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setDurationSec(_cursor.getInt(_cursorIndexOfDurationSec));
                _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
