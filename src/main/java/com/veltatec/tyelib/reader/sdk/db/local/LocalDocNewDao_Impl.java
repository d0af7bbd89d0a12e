/*
 * Stores, changes and reads LocalDocNewBean records in the table_local_doc_new table through a
 * RoomDatabase. The constructor builds an insert adapter, a delete adapter, an update adapter and
 * a shared delete-all statement. Each adapter holds its SQL and a bind routine that copies bean
 * fields into numbered placeholders. Each write method wraps one adapter call in a transaction
 * that commits only when the call returns normally, so a thrown exception rolls the transaction
 * back. Each read method binds its arguments into a pooled query and maps every cursor row to a
 * new bean by column name. It then closes the cursor and releases the query in a finally block,
 * whether mapping succeeded or threw.
 */
package com.veltatec.tyelib.reader.sdk.db.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;


public final class LocalDocNewDao_Impl implements LocalDocNewDao {
  /**
   * The database every method checks, runs transactions on and queries; the adapters and the
   * shared statement are built against this same instance, so they all act on one connection pool.
   */
  private final RoomDatabase __db;

  /**
   * Inserts with OR ABORT, so a constraint conflict throws instead of replacing the existing row
   * or silently skipping the new one.
   */
  private final EntityInsertionAdapter<LocalDocNewBean> __insertionAdapterOfLocalDocNewBean;

  /**
   * Deletes by id alone; the other bean fields are bound nowhere and play no part in which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<LocalDocNewBean> __deletionAdapterOfLocalDocNewBean;

  /**
   * Rewrites all seven columns of the row whose id equals the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<LocalDocNewBean> __updateAdapterOfLocalDocNewBean;

  /**
   * Reused for deleteAll; each call acquires it and must release it so the next call can take it
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocalDocNewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalDocNewBean = new EntityInsertionAdapter<LocalDocNewBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used in bind: id 1, md5 2, name 3,
        // file_size 4, path 5, image_path 6, file_source_type 7; changing one without the other
        // shifts values into the wrong columns.
        return "INSERT OR ABORT INTO `table_local_doc_new` (`id`,`md5`,`name`,`file_size`,`path`,`image_path`,`file_source_type`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalDocNewBean value) {
        // A null string field binds SQL NULL rather than being skipped, so every one of the seven
        // placeholders always receives a value.
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.md5 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.md5);
        }
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        // fileSize and fileSourceType are bound straight through bindLong with no null branch,
        // unlike the string fields around them.
        statement.bindLong(4, value.fileSize);
        if (value.path == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.path);
        }
        if (value.imagePath == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.imagePath);
        }
        statement.bindLong(7, value.fileSourceType);
      }
    };
    this.__deletionAdapterOfLocalDocNewBean = new EntityDeletionOrUpdateAdapter<LocalDocNewBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose id matches no row deletes nothing; a null id binds NULL, and id = NULL is
        // never true in SQL, so that also deletes nothing.
        return "DELETE FROM `table_local_doc_new` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalDocNewBean value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfLocalDocNewBean = new EntityDeletionOrUpdateAdapter<LocalDocNewBean>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched from the same field, so update cannot change a row's id:
        // for id "a" it sets id to "a" where id = "a". A bean whose id matches no row changes
        // nothing.
        return "UPDATE OR ABORT `table_local_doc_new` SET `id` = ?,`md5` = ?,`name` = ?,`file_size` = ?,`path` = ?,`image_path` = ?,`file_source_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalDocNewBean value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.md5 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.md5);
        }
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        statement.bindLong(4, value.fileSize);
        if (value.path == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.path);
        }
        if (value.imagePath == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.imagePath);
        }
        statement.bindLong(7, value.fileSourceType);
        // Placeholder 8 is the WHERE id and is bound from the same field as placeholder 1.
        if (value.id == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "delete from table_local_doc_new";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LocalDocNewBean book) {
    // The single insert runs in its own transaction; if the adapter throws, for example on an OR
    // ABORT conflict, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalDocNewBean.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final LocalDocNewBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in one transaction, so a conflict on any one throws and undoes the ones
      // inserted before it: of three beans where the second conflicts, none remain afterwards.
      __insertionAdapterOfLocalDocNewBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocalDocNewBean localDocNewBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this bean's id and runs the delete; the transaction commits even when no row
      // matched.
      __deletionAdapterOfLocalDocNewBean.handle(localDocNewBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalDocNewBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all eight placeholders from the bean and runs the update; a failure inside it
      // skips the commit below.
      __updateAdapterOfLocalDocNewBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and given back in the finally
    // block after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LocalDocNewBean> getAll() {
    final String _sql = "SELECT * FROM table_local_doc_new";
    // Pooled query with zero arguments; it must be released only after its cursor is closed, which
    // the finally block does in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before the loop; a column absent from the
      // result throws here instead of reading a wrong field later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      // Sized from the row count so the list need not grow while rows are added; an empty table
      // gives an empty list, never null.
      final List<LocalDocNewBean> _result = new ArrayList<LocalDocNewBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalDocNewBean _item;
        _item = new LocalDocNewBean();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the query goes back to the pool only
      // once nothing reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalDocNewBean> loadAllByIds(final int[] bookIds) {
    // Builds the IN list with one placeholder per id: for bookIds {3, 7, 9} the SQL ends WHERE id
    // IN (?,?,?) and 3, 7 and 9 are bound to positions 1 to 3.
    StringBuilder _stringBuilder = new StringBuilder("SELECT ").append("*").append(" FROM table_local_doc_new WHERE id IN (");
    // A null array throws NullPointerException here; an empty array gives no placeholders and zero
    // bound arguments.
    final int _inputSize = bookIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query must be acquired with exactly as many arguments as placeholders were
    // appended.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each int is bound with bindLong in array order, so position k carries bookIds[k-1].
    for (int _item : bookIds) {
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
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      // There is no ORDER BY, so the list need not follow the order of bookIds, and an id with no
      // matching row is simply absent.
      final List<LocalDocNewBean> _result = new ArrayList<LocalDocNewBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalDocNewBean _item_1;
        _item_1 = new LocalDocNewBean();
        _item_1.id = _cursor.getString(_cursorIndexOfId);
        _item_1.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item_1.name = _cursor.getString(_cursorIndexOfName);
        _item_1.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item_1.path = _cursor.getString(_cursorIndexOfPath);
        _item_1.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item_1.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalDocNewBean findById(final String id) {
    // A null id binds NULL, and id = NULL is never true in SQL, so the method then returns null.
    final String _sql = "select * from table_local_doc_new where id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final LocalDocNewBean _result;
      // Only the first row is read; when nothing matches the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new LocalDocNewBean();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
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
  public List<LocalDocNewBean> loadByPage(final int pageSize, final int offset) {
    // Rows are ordered by id before limit and offset pick a page: pageSize 20 with offset 40 skips
    // the first 40 rows and returns at most the next 20.
    final String _sql = "select * from table_local_doc_new order by id limit (?) offset (?);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both values are bound as parameters in the order limit then offset, matching the two
    // placeholders in the SQL.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      // An offset at or past the row count gives an empty list.
      final List<LocalDocNewBean> _result = new ArrayList<LocalDocNewBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalDocNewBean _item;
        _item = new LocalDocNewBean();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalDocNewBean findByDirAndName(final String dir, final String name) {
    // dir is matched against the path column and name against the name column; both must be equal,
    // and a null for either matches no row.
    final String _sql = "select * from table_local_doc_new where path= ? and name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dir == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dir);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final LocalDocNewBean _result;
      // With no ORDER BY, if several rows share this path and name, which one comes first is not
      // fixed, and only that one is returned; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new LocalDocNewBean();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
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
  public LocalDocNewBean findByMd5(final String md5) {
    // md5 is matched by exact equality; a null md5 binds NULL and so matches no row.
    final String _sql = "select * from table_local_doc_new where md5= ?";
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
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final LocalDocNewBean _result;
      // Only the first matching row becomes a bean; other rows with the same md5 are ignored, and
      // no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new LocalDocNewBean();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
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
  public LocalDocNewBean findByPath(final String path) {
    // Matches on path alone, so unlike findByDirAndName the name is not checked; a null path
    // matches no row.
    final String _sql = "select * from table_local_doc_new where path= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFileSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_source_type");
      final LocalDocNewBean _result;
      // If several rows share this path, only the first the cursor yields is returned, with no
      // fixed order among them; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new LocalDocNewBean();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.fileSourceType = _cursor.getInt(_cursorIndexOfFileSourceType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
