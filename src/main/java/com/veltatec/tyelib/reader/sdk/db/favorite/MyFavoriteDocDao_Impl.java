/*
 * Maps rows of the my_favorite_doc table to MyFavoriteDocEntity objects and back, on top of a
 * RoomDatabase. The constructor builds four reusable statements: an insert, a delete by id, an
 * update by id and a table-wide delete. Each write method runs its statement inside its own
 * transaction. Each read method compiles a pooled RoomSQLiteQuery, binds its arguments, reads
 * every column by name into fresh entities and then closes the cursor and returns the query to the
 * pool. Every method asserts that the caller is not inside a suspending transaction before it
 * touches the database.
 */
package com.veltatec.tyelib.reader.sdk.db.favorite;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements each MyFavoriteDocDao method with hand-written SQL and manual column binding. The
 * column order used in the insert and update binders must stay the same as the column lists in
 * their SQL strings, or values land in the wrong columns.
 */
public final class MyFavoriteDocDao_Impl implements MyFavoriteDocDao {
  /**
   * Database that owns the connection and transactions; every statement and query below is tied to
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR ABORT statement and binds all twelve entity fields into it; used by both
   * insert and insertAll.
   */
  private final EntityInsertionAdapter<MyFavoriteDocEntity> __insertionAdapterOfMyFavoriteDocEntity;

  /**
   * Deletes one row matching the entity's id; only the id field of the passed entity is read.
   */
  private final EntityDeletionOrUpdateAdapter<MyFavoriteDocEntity> __deletionAdapterOfMyFavoriteDocEntity;

  /**
   * Rewrites all twelve columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<MyFavoriteDocEntity> __updateAdapterOfMyFavoriteDocEntity;

  /**
   * Reusable compiled statement that empties the table; acquired and released around each clear()
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only creates the adapter objects; each one builds its SQL from createQuery when its statement
   * is first needed, and reuses it afterwards.
   */
  public MyFavoriteDocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binder for inserts: positions 1 to 12 follow the column list in createQuery exactly, so
    // adding a column means changing both in the same order.
    this.__insertionAdapterOfMyFavoriteDocEntity = new EntityInsertionAdapter<MyFavoriteDocEntity>(__db) {
      
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a repeated unique key, fail the statement
        // with an exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `my_favorite_doc` (`id`,`md5`,`name`,`file_size`,`author`,`doc_type`,`zlib_page_url`,`is_own`,`cover_url`,`tag`,`update_time`,`is_uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyFavoriteDocEntity value) {
        // Position 1 is the id column, the key that the delete, update and find-by-id statements
        // all match on.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMd5());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // file_size, is_own, update_time and is_uploaded come from getters that are never
        // null-checked, so they are bound as integers and always carry a value.
        stmt.bindLong(4, value.getFileSize());
        if (value.getAuthor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthor());
        }
        if (value.getDocType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDocType());
        }
        if (value.getZlibPageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZlibPageUrl());
        }
        // is_own is bound with bindLong, so an int getter value is widened to long; for example 1
        // is stored as the integer 1.
        stmt.bindLong(8, value.getIsOwn());
        if (value.getCoverUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverUrl());
        }
        if (value.getTag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTag());
        }
        stmt.bindLong(11, value.getUpdateTime());
        stmt.bindLong(12, value.getIsUploaded());
      }
    };
    // Delete binder: only the id is bound, so two entities with the same id delete the same row
    // regardless of their other fields.
    this.__deletionAdapterOfMyFavoriteDocEntity = new EntityDeletionOrUpdateAdapter<MyFavoriteDocEntity>(__db) {
      
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true in SQL, so deleting an entity without
        // an id removes no row.
        return "DELETE FROM `my_favorite_doc` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyFavoriteDocEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update binder: 13 placeholders, the first 12 set the columns and the 13th selects the row.
    this.__updateAdapterOfMyFavoriteDocEntity = new EntityDeletionOrUpdateAdapter<MyFavoriteDocEntity>(__db) {
      
      @Override
      public String createQuery() {
        // The WHERE clause uses the same id that is written back into the id column, so this
        // statement cannot change a row's id; it only rewrites the other eleven columns.
        return "UPDATE OR ABORT `my_favorite_doc` SET `id` = ?,`md5` = ?,`name` = ?,`file_size` = ?,`author` = ?,`doc_type` = ?,`zlib_page_url` = ?,`is_own` = ?,`cover_url` = ?,`tag` = ?,`update_time` = ?,`is_uploaded` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyFavoriteDocEntity value) {
        // Positions 1 to 12 mirror the insert binder so both statements store a given entity
        // identically.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMd5());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getFileSize());
        if (value.getAuthor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthor());
        }
        if (value.getDocType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDocType());
        }
        if (value.getZlibPageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZlibPageUrl());
        }
        stmt.bindLong(8, value.getIsOwn());
        if (value.getCoverUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverUrl());
        }
        if (value.getTag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTag());
        }
        stmt.bindLong(11, value.getUpdateTime());
        stmt.bindLong(12, value.getIsUploaded());
        // Position 13 feeds WHERE id = ?; with a null id nothing matches and the update changes no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
    // No bind method is overridden because the clear statement has no placeholders.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause this removes every row of the table.
        final String _query = "delete from my_favorite_doc";
        return _query;
      }
    };
  }

  /**
   * Inserts all given entities in one transaction: if any insert fails with an exception,
   * setTransactionSuccessful is skipped and endTransaction rolls back the earlier inserts of the
   * same call, so either all rows are added or none. An empty array runs an empty transaction.
   */
  @Override
  public void insertAll(final MyFavoriteDocEntity... myFavoriteDocs) {
    // Throws if called from inside a suspending (coroutine) transaction, where this blocking call
    // must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the insert once per entity, reusing the same compiled
      // statement.
      __insertionAdapterOfMyFavoriteDocEntity.insert(myFavoriteDocs);
      // Marks the work as committed; reached only when every insert returned without throwing.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if marked successful, otherwise rolls back; in a finally block so a thrown
      // exception never leaves the transaction open.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertAll for a single entity; a conflict under OR ABORT throws
   * and leaves the table unchanged.
   */
  @Override
  public void insert(final MyFavoriteDocEntity myFavoriteDoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyFavoriteDocEntity.insert(myFavoriteDoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals myFavoriteDoc's id; a missing row is not an error and simply
   * deletes nothing.
   */
  @Override
  public void delete(final MyFavoriteDocEntity myFavoriteDoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the delete statement and runs it; the affected-row count it
      // returns is dropped here.
      __deletionAdapterOfMyFavoriteDocEntity.handle(myFavoriteDoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same id with all current field values of myFavoriteDoc;
   * if no row has that id, nothing is inserted.
   */
  @Override
  public void update(final MyFavoriteDocEntity myFavoriteDoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of updated rows is discarded, so callers cannot tell from this method whether a
      // row existed.
      __updateAdapterOfMyFavoriteDocEntity.handle(myFavoriteDoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction, using the shared compiled statement rather than building
   * a new one each call.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after it ends, so the statement is
    // not handed to another caller while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE; the number of removed rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to the shared slot after endTransaction, even when the delete threw.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Returns every stored row as an entity in the order SQLite yields them, since the query has no
   * ORDER BY; an empty table gives an empty list, never null.
   */
  @Override
  public List<MyFavoriteDocEntity> getAll() {
    final String _sql = "SELECT * FROM my_favorite_doc";
    // Takes a query object from Room's pool sized for 0 bind arguments; it must be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing null means the query cannot be cancelled through a cancellation signal.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are looked up by name, so SELECT * column order does not matter; a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
      final int _cursorIndexOfZlibPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zlib_page_url");
      final int _cursorIndexOfIsOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_own");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      // Pre-sizes the list to the row count so it never has to grow while rows are added.
      final List<MyFavoriteDocEntity> _result = new ArrayList<MyFavoriteDocEntity>(_cursor.getCount());
      // Each row becomes a new entity; no entity object is shared between rows.
      while (_cursor.moveToNext()) {
        final MyFavoriteDocEntity _item;
        _item = new MyFavoriteDocEntity();
        final String _tmpId;
        // getString returns null for a NULL column, so null string fields round-trip through
        // insert and read.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpFileSize;
        // Read into a primitive long, so a NULL in file_size cannot come back as null in the
        // entity.
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final String _tmpDocType;
        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
        _item.setDocType(_tmpDocType);
        final String _tmpZlibPageUrl;
        _tmpZlibPageUrl = _cursor.getString(_cursorIndexOfZlibPageUrl);
        _item.setZlibPageUrl(_tmpZlibPageUrl);
        final int _tmpIsOwn;
        _tmpIsOwn = _cursor.getInt(_cursorIndexOfIsOwn);
        _item.setIsOwn(_tmpIsOwn);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item.setIsUploaded(_tmpIsUploaded);
        _result.add(_item);
      }
      // The list is complete before the finally block closes the cursor, so no entity depends on
      // the open cursor.
      return _result;
    } finally {
      // Closing the cursor and releasing the query run on both normal return and exception;
      // releasing hands the query back to the pool, so it must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of rows, newest update_time first; for example limit 20 and offset 40 skips
   * the 40 newest rows and returns rows 41 to 60, fewer at the end of the table and none past it.
   */
  @Override
  public List<MyFavoriteDocEntity> loadByPage(final int limit, final int offset) {
    // Rows with the same update_time have no defined order between them in SQL, so their relative
    // order across pages is up to SQLite.
    final String _sql = "select * from my_favorite_doc order by update_time desc limit (?) offset (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // limit binds to the first placeholder and offset to the second; in SQLite a negative LIMIT
    // means no limit.
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
      final int _cursorIndexOfZlibPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zlib_page_url");
      final int _cursorIndexOfIsOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_own");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final List<MyFavoriteDocEntity> _result = new ArrayList<MyFavoriteDocEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyFavoriteDocEntity _item;
        _item = new MyFavoriteDocEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final String _tmpDocType;
        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
        _item.setDocType(_tmpDocType);
        final String _tmpZlibPageUrl;
        _tmpZlibPageUrl = _cursor.getString(_cursorIndexOfZlibPageUrl);
        _item.setZlibPageUrl(_tmpZlibPageUrl);
        final int _tmpIsOwn;
        _tmpIsOwn = _cursor.getInt(_cursorIndexOfIsOwn);
        _item.setIsOwn(_tmpIsOwn);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item.setIsUploaded(_tmpIsUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose is_uploaded is 0, in whatever order SQLite yields them; rows with any
   * other value, including 1, are left out.
   */
  @Override
  public List<MyFavoriteDocEntity> getUnSyncDoc() {
    // Only the exact value 0 matches, so a NULL is_uploaded column is not returned here.
    final String _sql = "SELECT * FROM my_favorite_doc where is_uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
      final int _cursorIndexOfZlibPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zlib_page_url");
      final int _cursorIndexOfIsOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_own");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final List<MyFavoriteDocEntity> _result = new ArrayList<MyFavoriteDocEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyFavoriteDocEntity _item;
        _item = new MyFavoriteDocEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final String _tmpDocType;
        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
        _item.setDocType(_tmpDocType);
        final String _tmpZlibPageUrl;
        _tmpZlibPageUrl = _cursor.getString(_cursorIndexOfZlibPageUrl);
        _item.setZlibPageUrl(_tmpZlibPageUrl);
        final int _tmpIsOwn;
        _tmpIsOwn = _cursor.getInt(_cursorIndexOfIsOwn);
        _item.setIsOwn(_tmpIsOwn);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item.setIsUploaded(_tmpIsUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getUnSyncDoc but caps the result at size rows, in unspecified order; for example with 7
   * pending rows and size 5, five are returned and the other two still have is_uploaded = 0.
   */
  @Override
  public List<MyFavoriteDocEntity> getUnSyncDocWithSize(final int size) {
    // Without ORDER BY, which pending rows fill the limit is up to SQLite.
    final String _sql = "SELECT * FROM my_favorite_doc where is_uploaded = 0 limit (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // size 0 gives an empty list; a negative size removes the cap in SQLite and returns all
    // pending rows.
    _statement.bindLong(1, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
      final int _cursorIndexOfZlibPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zlib_page_url");
      final int _cursorIndexOfIsOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_own");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final List<MyFavoriteDocEntity> _result = new ArrayList<MyFavoriteDocEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyFavoriteDocEntity _item;
        _item = new MyFavoriteDocEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final String _tmpDocType;
        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
        _item.setDocType(_tmpDocType);
        final String _tmpZlibPageUrl;
        _tmpZlibPageUrl = _cursor.getString(_cursorIndexOfZlibPageUrl);
        _item.setZlibPageUrl(_tmpZlibPageUrl);
        final int _tmpIsOwn;
        _tmpIsOwn = _cursor.getInt(_cursorIndexOfIsOwn);
        _item.setIsOwn(_tmpIsOwn);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item.setIsUploaded(_tmpIsUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose id is in ids, built with one placeholder per array element; duplicates
   * in ids do not duplicate rows, and result order follows SQLite, not the array.
   */
  @Override
  public List<MyFavoriteDocEntity> loadAllByIds(final int[] ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The IN list is built at run time because its length depends on the array.
    _stringBuilder.append(" FROM my_favorite_doc WHERE id IN (");
    final int _inputSize = ids.length;
    // Appends comma-separated question marks, one per element; for ids {4, 7, 9} the SQL becomes
    // SELECT * FROM my_favorite_doc WHERE id IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the argument count equals the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds elements to positions 1, 2, 3 in array order, matching the placeholders left to right.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
      final int _cursorIndexOfZlibPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zlib_page_url");
      final int _cursorIndexOfIsOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_own");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      // Identical mapping to getAll; the loop variable is named _item_1 because _item is already
      // used by the binding loop above.
      final List<MyFavoriteDocEntity> _result = new ArrayList<MyFavoriteDocEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyFavoriteDocEntity _item_1;
        _item_1 = new MyFavoriteDocEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item_1.setMd5(_tmpMd5);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item_1.setFileSize(_tmpFileSize);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item_1.setAuthor(_tmpAuthor);
        final String _tmpDocType;
        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
        _item_1.setDocType(_tmpDocType);
        final String _tmpZlibPageUrl;
        _tmpZlibPageUrl = _cursor.getString(_cursorIndexOfZlibPageUrl);
        _item_1.setZlibPageUrl(_tmpZlibPageUrl);
        final int _tmpIsOwn;
        _tmpIsOwn = _cursor.getInt(_cursorIndexOfIsOwn);
        _item_1.setIsOwn(_tmpIsOwn);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item_1.setCoverUrl(_tmpCoverUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item_1.setTag(_tmpTag);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item_1.setIsUploaded(_tmpIsUploaded);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose md5 equals the argument, or null when none matches; with several
   * matches, which one comes first is up to SQLite since there is no ORDER BY.
   */
  @Override
  public MyFavoriteDocEntity findByMd5(final String md5) {
    // A null md5 binds NULL, and md5 = NULL is never true, so findByMd5(null) returns null even
    // when rows have a NULL md5.
    final String _sql = "select * from my_favorite_doc where md5= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (md5 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
      final int _cursorIndexOfZlibPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zlib_page_url");
      final int _cursorIndexOfIsOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_own");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final MyFavoriteDocEntity _result;
      // moveToFirst is false on an empty result, which leads to the null return below; only the
      // first row is read and any others are ignored.
      if (_cursor.moveToFirst()) {
        _result = new MyFavoriteDocEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _result.setMd5(_tmpMd5);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _result.setAuthor(_tmpAuthor);
        final String _tmpDocType;
        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
        _result.setDocType(_tmpDocType);
        final String _tmpZlibPageUrl;
        _tmpZlibPageUrl = _cursor.getString(_cursorIndexOfZlibPageUrl);
        _result.setZlibPageUrl(_tmpZlibPageUrl);
        final int _tmpIsOwn;
        _tmpIsOwn = _cursor.getInt(_cursorIndexOfIsOwn);
        _result.setIsOwn(_tmpIsOwn);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _result.setCoverUrl(_tmpCoverUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        _result.setIsUploaded(_tmpIsUploaded);
      } else {
        // Callers must handle null for a missing match; no exception is thrown.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as findByMd5 but on zlib_page_url: first matching row or null, and a null argument
   * never matches.
   */
  @Override
  public MyFavoriteDocEntity findByZlibPageUrl(final String zlibPageUrl) {
    // Exact string comparison, so URLs that differ in any character do not match.
    final String _sql = "select * from my_favorite_doc where zlib_page_url= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (zlibPageUrl == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, zlibPageUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
      final int _cursorIndexOfZlibPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zlib_page_url");
      final int _cursorIndexOfIsOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_own");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final MyFavoriteDocEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new MyFavoriteDocEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _result.setMd5(_tmpMd5);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _result.setAuthor(_tmpAuthor);
        final String _tmpDocType;
        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
        _result.setDocType(_tmpDocType);
        final String _tmpZlibPageUrl;
        _tmpZlibPageUrl = _cursor.getString(_cursorIndexOfZlibPageUrl);
        _result.setZlibPageUrl(_tmpZlibPageUrl);
        final int _tmpIsOwn;
        _tmpIsOwn = _cursor.getInt(_cursorIndexOfIsOwn);
        _result.setIsOwn(_tmpIsOwn);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _result.setCoverUrl(_tmpCoverUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        _result.setIsUploaded(_tmpIsUploaded);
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
   * Looks up a single row by id and returns it, or null if no row has that id.
   */
  @Override
  public MyFavoriteDocEntity findById(final String id) {
    final String _sql = "select * from my_favorite_doc where id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // findById(null) binds NULL, and id = NULL matches nothing, so it always returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
      final int _cursorIndexOfZlibPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zlib_page_url");
      final int _cursorIndexOfIsOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_own");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final MyFavoriteDocEntity _result;
      // If several rows shared an id, only the first returned by SQLite would be read.
      if (_cursor.moveToFirst()) {
        _result = new MyFavoriteDocEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _result.setMd5(_tmpMd5);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _result.setAuthor(_tmpAuthor);
        final String _tmpDocType;
        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
        _result.setDocType(_tmpDocType);
        final String _tmpZlibPageUrl;
        _tmpZlibPageUrl = _cursor.getString(_cursorIndexOfZlibPageUrl);
        _result.setZlibPageUrl(_tmpZlibPageUrl);
        final int _tmpIsOwn;
        _tmpIsOwn = _cursor.getInt(_cursorIndexOfIsOwn);
        _result.setIsOwn(_tmpIsOwn);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _result.setCoverUrl(_tmpCoverUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        _result.setIsUploaded(_tmpIsUploaded);
      } else {
        // A null result here means no row had the id, which is the same result a delete or update
        // would silently get for that id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
