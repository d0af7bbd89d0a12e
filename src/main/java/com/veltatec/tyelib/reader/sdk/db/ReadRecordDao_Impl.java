/*
 * Implements ReadRecordDao on a RoomDatabase. Writes use three statement adapters built once in
 * the constructor, and each write runs in its own transaction. Reads bind arguments to a pooled
 * RoomSQLiteQuery, look up cursor columns by name and copy each row into a new ReadRecord through
 * its setters. They then close the cursor and release the statement in a finally block.
 */
package com.veltatec.tyelib.reader.sdk.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadRecordDao_Impl implements ReadRecordDao {
  /**
   * Shared by every adapter and query below; all transactions and cursors come from it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReadRecord> __insertionAdapterOfReadRecord;

  private final EntityDeletionOrUpdateAdapter<ReadRecord> __deletionAdapterOfReadRecord;

  private final EntityDeletionOrUpdateAdapter<ReadRecord> __updateAdapterOfReadRecord;

  public ReadRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert uses OR ABORT, so a constraint conflict fails the statement with an exception instead
    // of replacing or skipping the existing row.
    this.__insertionAdapterOfReadRecord = new EntityInsertionAdapter<ReadRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `read_record` (`id`,`md5`,`date`,`total_read_sec`,`unreport_read_sec`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadRecord value) {
        // Placeholders 1 to 5 follow the column order in createQuery; null strings go through
        // bindNull because bindString does not accept null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMd5());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        // The two int counters are widened to long for bindLong; no other conversion is applied.
        stmt.bindLong(4, value.getTotalReadSec());
        stmt.bindLong(5, value.getUnReportReadSec());
      }
    };
    // Deletes match on id alone, so other fields of the passed record are ignored; a null id binds
    // NULL, and id = NULL is never true in SQL, so nothing is deleted.
    this.__deletionAdapterOfReadRecord = new EntityDeletionOrUpdateAdapter<ReadRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `read_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadRecord value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfReadRecord = new EntityDeletionOrUpdateAdapter<ReadRecord>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the object, including id, which is set to the same value
        // it is matched on; a record whose id has no row updates nothing and raises no error.
        return "UPDATE OR ABORT `read_record` SET `id` = ?,`md5` = ?,`date` = ?,`total_read_sec` = ?,`unreport_read_sec` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadRecord value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMd5());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        stmt.bindLong(4, value.getTotalReadSec());
        stmt.bindLong(5, value.getUnReportReadSec());
        // Placeholder 6 is the WHERE key and repeats the id bound at placeholder 1.
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(final ReadRecord... records) {
    // Room check that this blocking call is not made inside a suspending transaction; the same
    // guard comes before the work in every method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReadRecord.insert(records);
      // Marked successful only after every record is inserted, and endTransaction in finally then
      // commits; otherwise it rolls back, so for three records where the second conflicts, none of
      // the three remain.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ReadRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReadRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReadRecord recentReadDoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of rows affected, which is dropped here, so deleting an absent
      // record is silent.
      __deletionAdapterOfReadRecord.handle(recentReadDoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReadRecord recentReadDoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is discarded, so callers cannot tell whether a row
      // matched.
      __updateAdapterOfReadRecord.handle(recentReadDoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReadRecord> findByMd5(String md5) {
    final String _sql = "select * from read_record where md5= ?";
    // Taken from Room's statement pool, sized for one argument; the finally block releases it back
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null md5 binds NULL, and md5 = NULL matches no row, so findByMd5(null) returns an empty
    // list, not the rows whose md5 is null.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Indices are resolved by column name once, before the loop; a missing column throws rather
      // than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "total_read_sec");
      final int _cursorIndexOfUnReportReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "unreport_read_sec");
      // Presized to the row count; when no row matches, the method returns this empty list, never
      // null.
      final List<ReadRecord> _result = new ArrayList<ReadRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadRecord _item;
        _item = new ReadRecord();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        // The setters replace ReadRecord's empty-string defaults, so a NULL column leaves md5 or
        // date as null on the returned object.
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setUnReportReadSec(_cursor.getInt(_cursorIndexOfUnReportReadSec));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReadRecord findByMd5AndDate(String md5, String date) {
    final String _sql = "select * from read_record where md5= ? and date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "total_read_sec");
      final int _cursorIndexOfUnReportReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "unreport_read_sec");
      final ReadRecord _result;
      // Only the first matching row is read; with no ORDER BY, SQLite decides which row comes
      // first when several share md5 and date.
      if (_cursor.moveToFirst()) {
        _result = new ReadRecord();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
        _result.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _result.setUnReportReadSec(_cursor.getInt(_cursorIndexOfUnReportReadSec));
      } else {
        // No match gives null, unlike the list queries, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReadRecord> getAll() {
    final String _sql = "SELECT * FROM read_record";
    // There are no arguments to bind, and getAll loads every row of the table into memory at once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "total_read_sec");
      final int _cursorIndexOfUnReportReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "unreport_read_sec");
      final List<ReadRecord> _result = new ArrayList<ReadRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadRecord _item;
        _item = new ReadRecord();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setUnReportReadSec(_cursor.getInt(_cursorIndexOfUnReportReadSec));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
