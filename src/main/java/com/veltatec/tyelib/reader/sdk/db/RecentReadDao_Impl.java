/*
 * Stores and looks up reading-history records for documents in the recent_read_doc SQLite table
 * through Room. The constructor prepares reusable statements for insert, delete by id, full-row
 * update by id and clear-all, all bound to one shared RoomDatabase. Each write method runs its
 * statement inside its own transaction, which commits only when the statement returns without
 * throwing. Each read method binds its arguments into a pooled query, copies every result row
 * column by column into a new RecentReadDoc, and then closes the cursor and releases the query in
 * a finally block. Every call is synchronous on the caller's thread.
 */
package com.veltatec.tyelib.reader.sdk.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.StringUtil;


import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

/**
 * Implements RecentReadDoc persistence on top of Room. Reads and writes the same sixteen columns
 * in the same order everywhere, so a column added to the table must be added to the insert, update
 * and every read mapping together.
 */
public final class RecentReadDao_Impl implements RecentReadDao {
  /**
   * Database shared by every adapter and query here. It supplies the transactions and runs the
   * cursors that each method opens.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT statement once and reuses it on each insert call, binding one
   * RecentReadDoc per execution.
   */
  private final EntityInsertionAdapter<RecentReadDoc> __insertionAdapterOfRecentReadDoc;

  /**
   * Reusable DELETE keyed only on id. Only the id field of the passed document matters; its other
   * fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<RecentReadDoc> __deletionAdapterOfRecentReadDoc;

  /**
   * Reusable UPDATE that rewrites all sixteen columns of the row whose id matches the document's
   * id.
   */
  private final EntityDeletionOrUpdateAdapter<RecentReadDoc> __updateAdapterOfRecentReadDoc;

  /**
   * Reusable table-wide DELETE with no arguments, shared across clear() calls through acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only builds the statement holders; their SQL is handed over through createQuery, so nothing is
   * compiled or run against the database until a method first uses them.
   */
  public RecentReadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentReadDoc = new EntityInsertionAdapter<RecentReadDoc>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a row that breaks a table constraint makes the statement throw; the
        // transaction in insert or insertAll is then rolled back rather than the row being
        // replaced or skipped.
        return "INSERT OR ABORT INTO `recent_read_doc` (`id`,`md5`,`name`,`fileSize`,`author`,`displayOrientation`,`lastPageNum`,`totalReadSec`,`local_path`,`last_update_time`,`fromLocal`,`file_source_type`,`uploaded`,`synced`,`device_id`,`read_progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers must follow the column order in createQuery: 1 is id, 2 md5, and so on
      // up to 16 read_progress. Reference fields are null-checked and bound as NULL; primitive
      // fields are always bound as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecentReadDoc value) {
        // A null id is stored as SQL NULL rather than raising an error at bind time.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.md5 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.md5);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        // fileSize is bound as a 64-bit integer, and getAll and the other readers read it back
        // with getLong, so large sizes survive the round trip.
        stmt.bindLong(4, value.fileSize);
        if (value.author == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.author);
        }
        // The getter-backed fields (orientation, page, seconds, flags, device, progress) are all
        // widened to long by bindLong.
        stmt.bindLong(6, value.getDisplayOrientation());
        stmt.bindLong(7, value.getLastPageNum());
        stmt.bindLong(8, value.getTotalReadSec());
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        // last_update_time is the sort key for getRecentAll and loadByPage, so the value written
        // here decides where the document appears in those lists.
        stmt.bindLong(10, value.getLastUpdateTime());
        stmt.bindLong(11, value.getFromLocal());
        stmt.bindLong(12, value.fileSourceType);
        stmt.bindLong(13, value.getUploaded());
        stmt.bindLong(14, value.getSynced());
        stmt.bindLong(15, value.getDeviceID());
        stmt.bindLong(16, value.getReadProgress());
      }
    };
    this.__deletionAdapterOfRecentReadDoc = new EntityDeletionOrUpdateAdapter<RecentReadDoc>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone; a document whose id is not in the table deletes nothing and raises
        // no error.
        return "DELETE FROM `recent_read_doc` WHERE `id` = ?";
      }

      // Binds only the id to the single placeholder in the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecentReadDoc value) {
        // With a null id the WHERE clause becomes id = NULL, which is never true in SQL, so no row
        // is deleted.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfRecentReadDoc = new EntityDeletionOrUpdateAdapter<RecentReadDoc>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 16 set the new values and placeholder 17 picks the row. Because both
        // come from the same document's id, the row keeps its id; an update can't move a record to
        // a new id.
        return "UPDATE OR ABORT `recent_read_doc` SET `id` = ?,`md5` = ?,`name` = ?,`fileSize` = ?,`author` = ?,`displayOrientation` = ?,`lastPageNum` = ?,`totalReadSec` = ?,`local_path` = ?,`last_update_time` = ?,`fromLocal` = ?,`file_source_type` = ?,`uploaded` = ?,`synced` = ?,`device_id` = ?,`read_progress` = ? WHERE `id` = ?";
      }

      // Same sixteen bindings as the insert adapter, followed by one extra binding for the WHERE
      // clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecentReadDoc value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.md5 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.md5);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.fileSize);
        if (value.author == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.author);
        }
        stmt.bindLong(6, value.getDisplayOrientation());
        stmt.bindLong(7, value.getLastPageNum());
        stmt.bindLong(8, value.getTotalReadSec());
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        stmt.bindLong(10, value.getLastUpdateTime());
        stmt.bindLong(11, value.getFromLocal());
        stmt.bindLong(12, value.fileSourceType);
        stmt.bindLong(13, value.getUploaded());
        stmt.bindLong(14, value.getSynced());
        stmt.bindLong(15, value.getDeviceID());
        stmt.bindLong(16, value.getReadProgress());
        // The WHERE id is bound last at index 17. A null id here matches no row, so the update
        // then changes nothing.
        if (value.id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.id);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in recent_read_doc is removed.
        final String _query = "delete from recent_read_doc";
        return _query;
      }
    };
  }

  /**
   * Inserts a single document in its own transaction. If the INSERT throws,
   * setTransactionSuccessful is skipped, endTransaction rolls back, and the exception reaches the
   * caller.
   */
  @Override
  public void insert(final RecentReadDoc doc) {
    // Room's check that this blocking call is not made from a coroutine context inherited from a
    // suspending transaction; it throws before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the document through the insertion adapter's bind method and executes the shared
      // INSERT.
      __insertionAdapterOfRecentReadDoc.insert(doc);
      // Marks the transaction to commit; it must come after the insert so that a thrown insert
      // never reaches it.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure, committing if marked successful and rolling back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Inserts all given documents in one transaction, so either every row is stored or, if any
   * insert aborts, none are. An empty varargs array commits an empty transaction.
   */
  @Override
  public void insertAll(final RecentReadDoc... docs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the same compiled INSERT once per element, in array order; for docs of length 3,
      // three rows are attempted.
      __insertionAdapterOfRecentReadDoc.insert(docs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals doc.id inside a transaction. The number of rows affected is
   * computed by handle but not returned.
   */
  @Override
  public void delete(final RecentReadDoc doc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds doc.id and runs the DELETE, returning the affected row count (0 or more),
      // which is discarded here.
      __deletionAdapterOfRecentReadDoc.handle(doc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every stored column of the row with doc's values, matched by id. A document with no
   * matching row leaves the table unchanged and the call returns normally.
   */
  @Override
  public void update(final RecentReadDoc doc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT; a constraint violation throws here and the transaction is rolled
      // back.
      __updateAdapterOfRecentReadDoc.handle(doc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction using the shared no-argument DELETE.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it has to be handed back with release afterwards so
    // later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is ignored; an already empty table just deletes
      // zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, still inside finally, so the shared statement is returned
      // even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Returns every stored document as a new list. The SQL has no ORDER BY, so the row order is
   * whatever SQLite produces and should not be relied on; an empty table gives an empty list, not
   * null.
   */
  @Override
  public List<RecentReadDoc> getAll() {
    final String _sql = "SELECT * FROM recent_read_doc";
    // Takes a pooled query object sized for zero bound arguments; it is given back to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor is opened before the try, so only
    // failures after this point reach the finally that closes it.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws here,
      // before any row is mapped. SELECT * makes the actual order of columns irrelevant.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDisplayOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrientation");
      final int _cursorIndexOfLastPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPageNum");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReadSec");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocal");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      // Pre-sizes the list to the cursor's row count, so a result of 12 rows allocates room for
      // exactly 12 entries.
      final List<RecentReadDoc> _result = new ArrayList<RecentReadDoc>(_cursor.getCount());
      // moveToNext starts before the first row, so this loop visits each row once and does not run
      // at all for an empty result.
      while(_cursor.moveToNext()) {
        final RecentReadDoc _item;
        _item = new RecentReadDoc();
        // String columns come back as Java null when the stored value is NULL, so id, md5, name,
        // author and local path may be null on returned objects.
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        // Fields with accessors are filled through their setters, while id, md5, name, fileSize,
        // author and fileSourceType are assigned directly; mapping must stay in sync with the
        // binding order used for writes.
        _item.setDisplayOrientation(_cursor.getInt(_cursorIndexOfDisplayOrientation));
        _item.setLastPageNum(_cursor.getInt(_cursorIndexOfLastPageNum));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _item.setFromLocal(_cursor.getInt(_cursorIndexOfFromLocal));
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced));
        _item.setDeviceID(_cursor.getInt(_cursorIndexOfDeviceID));
        _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress));
        _result.add(_item);
      }
      // The returned list belongs to the caller; the cursor is closed before the caller receives
      // it.
      return _result;
    } finally {
      // Closing the cursor frees its window; the mapped objects in the returned list do not depend
      // on it.
      _cursor.close();
      // Returns the query object to Room's pool; it must not be touched after this call.
      _statement.release();
    }
  }

  /**
   * Same mapping as getAll, but ordered newest first by last_update_time, so a document with a
   * larger timestamp comes earlier in the list.
   */
  @Override
  public List<RecentReadDoc> getRecentAll() {
    // Sorting is descending; rows with equal last_update_time have no defined order between them.
    final String _sql = "SELECT * FROM recent_read_doc order by last_update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDisplayOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrientation");
      final int _cursorIndexOfLastPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPageNum");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReadSec");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocal");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      final List<RecentReadDoc> _result = new ArrayList<RecentReadDoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentReadDoc _item;
        _item = new RecentReadDoc();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.setDisplayOrientation(_cursor.getInt(_cursorIndexOfDisplayOrientation));
        _item.setLastPageNum(_cursor.getInt(_cursorIndexOfLastPageNum));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _item.setFromLocal(_cursor.getInt(_cursorIndexOfFromLocal));
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced));
        _item.setDeviceID(_cursor.getInt(_cursorIndexOfDeviceID));
        _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the documents whose id is in the given array. The number of placeholders depends on
   * the array length, so the SQL text is assembled on every call instead of being a fixed string;
   * a null array throws at ids.length.
   */
  @Override
  public List<RecentReadDoc> loadAllByIds(final int[] ids) {
    // Starts the statement up to the opening parenthesis of the IN list; the placeholders and
    // closing parenthesis are appended below.
    StringBuilder _stringBuilder = new StringBuilder("SELECT ").append("*").append(" FROM recent_read_doc WHERE id IN (");
    final int _inputSize = ids.length;
    // Appends one comma-separated placeholder per id: for ids {3, 7} the SQL becomes SELECT * FROM
    // recent_read_doc WHERE id IN (?,?). With an empty array no placeholders are appended.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the array length, so the pooled query is sized for exactly the
    // placeholders just written.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : ids) {
      // Binds each element as an integer at positions 1, 2, 3 and so on: for {3, 7}, 3 goes to
      // position 1 and 7 to position 2. Duplicate ids bind twice but still match each row only
      // once.
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The result order is not specified by the SQL and need not follow the order of the ids array.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDisplayOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrientation");
      final int _cursorIndexOfLastPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPageNum");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReadSec");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocal");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      final List<RecentReadDoc> _result = new ArrayList<RecentReadDoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentReadDoc _item_1;
        _item_1 = new RecentReadDoc();
        _item_1.id = _cursor.getString(_cursorIndexOfId);
        _item_1.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item_1.name = _cursor.getString(_cursorIndexOfName);
        _item_1.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item_1.author = _cursor.getString(_cursorIndexOfAuthor);
        _item_1.setDisplayOrientation(_cursor.getInt(_cursorIndexOfDisplayOrientation));
        _item_1.setLastPageNum(_cursor.getInt(_cursorIndexOfLastPageNum));
        _item_1.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item_1.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item_1.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _item_1.setFromLocal(_cursor.getInt(_cursorIndexOfFromLocal));
        _item_1.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _item_1.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
        _item_1.setSynced(_cursor.getInt(_cursorIndexOfSynced));
        _item_1.setDeviceID(_cursor.getInt(_cursorIndexOfDeviceID));
        _item_1.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose id equals the argument, or null if there is none. The SQL has no
   * LIMIT, so if several rows matched, only the first the cursor returns is mapped.
   */
  @Override
  public RecentReadDoc findById(final String id) {
    final String _sql = "select * from recent_read_doc where id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL; since id = NULL is never true, findById(null) always returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDisplayOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrientation");
      final int _cursorIndexOfLastPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPageNum");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReadSec");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocal");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      final RecentReadDoc _result;
      // moveToFirst is false for an empty result, which leads to the null return below instead of
      // an exception.
      if(_cursor.moveToFirst()) {
        final RecentReadDoc _item;
        _item = new RecentReadDoc();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.setDisplayOrientation(_cursor.getInt(_cursorIndexOfDisplayOrientation));
        _item.setLastPageNum(_cursor.getInt(_cursorIndexOfLastPageNum));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _item.setFromLocal(_cursor.getInt(_cursorIndexOfFromLocal));
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced));
        _item.setDeviceID(_cursor.getInt(_cursorIndexOfDeviceID));
        _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress));
        _result = _item;
      } else {
        // No match is reported as null, so callers must null-check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks a document up by its stored local path, returning the first matching row or null;
   * matching is exact string equality.
   */
  @Override
  public RecentReadDoc findByPath(final String path) {
    // Compares local_path with =, so a null argument never matches, even rows whose local_path is
    // NULL.
    final String _sql = "select * from recent_read_doc where local_path= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // findByPath(null) therefore always returns null.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDisplayOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrientation");
      final int _cursorIndexOfLastPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPageNum");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReadSec");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocal");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      final RecentReadDoc _result;
      if(_cursor.moveToFirst()) {
        final RecentReadDoc _item;
        _item = new RecentReadDoc();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.setDisplayOrientation(_cursor.getInt(_cursorIndexOfDisplayOrientation));
        _item.setLastPageNum(_cursor.getInt(_cursorIndexOfLastPageNum));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _item.setFromLocal(_cursor.getInt(_cursorIndexOfFromLocal));
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced));
        _item.setDeviceID(_cursor.getInt(_cursorIndexOfDeviceID));
        _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress));
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one document with the given md5, or null. Several rows may share an md5, and with no
   * ORDER BY which one comes back is not defined.
   */
  @Override
  public RecentReadDoc findByMd5(final String md5) {
    // LIMIT 1 stops SQLite after the first match, so at most one row ever reaches the cursor.
    final String _sql = "select * from recent_read_doc where md5= ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDisplayOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrientation");
      final int _cursorIndexOfLastPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPageNum");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReadSec");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocal");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      final RecentReadDoc _result;
      if(_cursor.moveToFirst()) {
        final RecentReadDoc _item;
        _item = new RecentReadDoc();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.setDisplayOrientation(_cursor.getInt(_cursorIndexOfDisplayOrientation));
        _item.setLastPageNum(_cursor.getInt(_cursorIndexOfLastPageNum));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _item.setFromLocal(_cursor.getInt(_cursorIndexOfFromLocal));
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced));
        _item.setDeviceID(_cursor.getInt(_cursorIndexOfDeviceID));
        _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress));
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every document sharing the given md5, possibly an empty list; a null md5 matches
   * nothing and yields an empty list.
   */
  @Override
  public List<RecentReadDoc> findAllByMd5(final String md5) {
    final String _sql = "select * from recent_read_doc where md5= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDisplayOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrientation");
      final int _cursorIndexOfLastPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPageNum");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReadSec");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocal");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      // Sized from the cursor's row count; for an md5 held by three records the list holds three
      // objects.
      final List<RecentReadDoc> _result = new ArrayList<RecentReadDoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentReadDoc _item;
        _item = new RecentReadDoc();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.setDisplayOrientation(_cursor.getInt(_cursorIndexOfDisplayOrientation));
        _item.setLastPageNum(_cursor.getInt(_cursorIndexOfLastPageNum));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _item.setFromLocal(_cursor.getInt(_cursorIndexOfFromLocal));
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced));
        _item.setDeviceID(_cursor.getInt(_cursorIndexOfDeviceID));
        _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of documents, newest first. count is the page size and offset the number of
   * newest rows to skip: count 20 with offset 40 gives rows 41 to 60 of the recency order.
   */
  @Override
  public List<RecentReadDoc> loadByPage(final int count, final int offset) {
    // In SQLite a negative LIMIT means no upper bound and a negative OFFSET acts as zero, so
    // loadByPage(-1, 0) returns the whole table. Ties in last_update_time have no fixed order, so
    // pages may differ between calls.
    final String _sql = "select * from recent_read_doc order by last_update_time desc limit (?) offset (?);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is the LIMIT and placeholder 2 the OFFSET; swapping the arguments would swap
    // page size and position.
    _statement.bindLong(_argIndex, count);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDisplayOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrientation");
      final int _cursorIndexOfLastPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPageNum");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReadSec");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocal");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      final List<RecentReadDoc> _result = new ArrayList<RecentReadDoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentReadDoc _item;
        _item = new RecentReadDoc();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.setDisplayOrientation(_cursor.getInt(_cursorIndexOfDisplayOrientation));
        _item.setLastPageNum(_cursor.getInt(_cursorIndexOfLastPageNum));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _item.setFromLocal(_cursor.getInt(_cursorIndexOfFromLocal));
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced));
        _item.setDeviceID(_cursor.getInt(_cursorIndexOfDeviceID));
        _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to count documents whose uploaded flag is 0, ordered by id. Calling again after
   * some rows have been marked uploaded moves on to the next batch.
   */
  @Override
  public List<RecentReadDoc> loadNotUploadedDocs(final int count) {
    // Only rows with uploaded exactly 0 qualify; any other value, including 2, counts as uploaded
    // here.
    final String _sql = "select * from recent_read_doc where uploaded == 0 order by id  limit (?);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // count binds to the LIMIT; 0 yields an empty list, and a negative value lifts the limit in
    // SQLite.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDisplayOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrientation");
      final int _cursorIndexOfLastPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPageNum");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReadSec");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocal");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      // The list has at most count entries, fewer when fewer rows are pending.
      final List<RecentReadDoc> _result = new ArrayList<RecentReadDoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentReadDoc _item;
        _item = new RecentReadDoc();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.setDisplayOrientation(_cursor.getInt(_cursorIndexOfDisplayOrientation));
        _item.setLastPageNum(_cursor.getInt(_cursorIndexOfLastPageNum));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _item.setFromLocal(_cursor.getInt(_cursorIndexOfFromLocal));
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced));
        _item.setDeviceID(_cursor.getInt(_cursorIndexOfDeviceID));
        _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to count documents whose synced flag is 0, ordered by id, in the same way
   * loadNotUploadedDocs selects on the uploaded flag.
   */
  @Override
  public List<RecentReadDoc> loadUnSynchronizedDocs(final int count) {
    // Only synced exactly 0 selects a row; rows are read in id order so repeated calls move
    // through them in a stable sequence.
    final String _sql = "select * from recent_read_doc where synced == 0 order by id  limit (?);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single argument is the LIMIT; with count 50 at most 50 unsynced documents come back.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDisplayOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrientation");
      final int _cursorIndexOfLastPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPageNum");
      final int _cursorIndexOfTotalReadSec = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReadSec");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfFromLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocal");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      final List<RecentReadDoc> _result = new ArrayList<RecentReadDoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentReadDoc _item;
        _item = new RecentReadDoc();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.setDisplayOrientation(_cursor.getInt(_cursorIndexOfDisplayOrientation));
        _item.setLastPageNum(_cursor.getInt(_cursorIndexOfLastPageNum));
        _item.setTotalReadSec(_cursor.getInt(_cursorIndexOfTotalReadSec));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _item.setFromLocal(_cursor.getInt(_cursorIndexOfFromLocal));
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _item.setUploaded(_cursor.getInt(_cursorIndexOfUploaded));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced));
        _item.setDeviceID(_cursor.getInt(_cursorIndexOfDeviceID));
        _item.setReadProgress(_cursor.getInt(_cursorIndexOfReadProgress));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor even when mapping a row throws, so a failed read doesn't leave the
      // cursor open.
      _cursor.close();
      _statement.release();
    }
  }
}
