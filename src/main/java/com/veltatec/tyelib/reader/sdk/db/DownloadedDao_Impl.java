/*
 * Implements DownloadedDao by running fixed SQL against downloaded_doc through one shared
 * RoomDatabase. The constructor builds three statement adapters once; they bind a DownloadedDoc's
 * fields for insert, delete and update. Each write method wraps its adapter call in a transaction
 * so that a thrown failure rolls back. Each read method acquires a pooled query, binds its
 * arguments, maps every cursor row to a new DownloadedDoc through the setters, and closes the
 * cursor and releases the statement in a finally block.
 */
package com.veltatec.tyelib.reader.sdk.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedDao_Impl implements DownloadedDao {
    // Runs every query and transaction in this class.
    private final RoomDatabase __db;

    // Reused for every insert, so the INSERT statement text is built once.
    private final EntityInsertionAdapter<DownloadedDoc> __insertionAdapterOfDownloadedDoc;

    private final EntityDeletionOrUpdateAdapter<DownloadedDoc> __deletionAdapterOfDownloadedDoc;

    private final EntityDeletionOrUpdateAdapter<DownloadedDoc> __updateAdapterOfDownloadedDoc;

    public DownloadedDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The column list order id, md5, name, fileSize, author must match bind positions 1 to 5
        // below.
        this.__insertionAdapterOfDownloadedDoc = new EntityInsertionAdapter<DownloadedDoc>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, any constraint violation stops the statement and throws. Nothing
                // is silently replaced.
                return "INSERT OR ABORT INTO `downloaded_doc` (`id`,`md5`,`name`,`fileSize`,`author`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadedDoc value) {
                // Null strings cannot go through bindString, so each nullable field is bound with
                // bindNull instead.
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
                // fileSize is a primitive long, so it is never null and is bound directly.
                stmt.bindLong(4, value.fileSize);
                if (value.author == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.author);
                }
            }
        };
        // Only the id is bound, so every other field of the passed document is ignored when
        // deleting.
        this.__deletionAdapterOfDownloadedDoc = new EntityDeletionOrUpdateAdapter<DownloadedDoc>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `downloaded_doc` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadedDoc value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__updateAdapterOfDownloadedDoc = new EntityDeletionOrUpdateAdapter<DownloadedDoc>(__db) {
            @Override
            public String createQuery() {
                // Six parameters are bound: the five SET values, then the id again for the WHERE
                // clause. Because the same id fills both, the update rewrites the fields of the
                // row that already has that id.
                return "UPDATE OR ABORT `downloaded_doc` SET `id` = ?,`md5` = ?,`name` = ?,`fileSize` = ?,`author` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadedDoc value) {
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
                // The sixth parameter feeds WHERE `id` = ?. A null id binds NULL, which matches no
                // row, so nothing is updated.
                if (value.id == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.id);
                }
            }
        };
    }

    @Override
    public void insert(DownloadedDoc doc) {
        // A Room check that throws if this blocking call runs inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The transaction commits only if setTransactionSuccessful is reached. An exception skips
        // that call, and endTransaction then rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDownloadedDoc.insert(doc);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(DownloadedDoc doc) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns an affected-row count that is ignored here. If no row has the id,
            // nothing changes and no error is raised.
            __updateAdapterOfDownloadedDoc.handle(doc);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(DownloadedDoc... repoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All documents are inserted in one transaction, so one failure rolls back the whole
            // batch.
            __insertionAdapterOfDownloadedDoc.insert(repoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(DownloadedDoc user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by id only; a missing id is a silent no-op.
            __deletionAdapterOfDownloadedDoc.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DownloadedDoc findById(String id) {
        final String _sql = "select * from downloaded_doc where id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL is never true in SQL, so the lookup then returns
        // null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            // Column positions are resolved once before reading. getColumnIndexOrThrow throws if
            // the result lacks a column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final DownloadedDoc _result;
            // Only the first row is read. An empty result makes the method return null rather than
            // an empty object.
            if (_cursor.moveToFirst()) {
                _result = new DownloadedDoc();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
                _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The finally block closes the cursor and returns the statement to Room's pool, even
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DownloadedDoc> getAll() {
        final String _sql = "SELECT * FROM downloaded_doc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            // The list is presized to the row count, so an empty table gives an empty list, never
            // null.
            final List<DownloadedDoc> _result = new ArrayList<DownloadedDoc>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadedDoc _item;
                _item = new DownloadedDoc();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
                _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DownloadedDoc> loadByPage(int pageSize, int skip) {
        // Ordering by id keeps pages stable between calls. For example, pageSize 20 and skip 40
        // return the 41st to 60th rows by id.
        final String _sql = "select * from downloaded_doc order by id limit (?) offset (?);";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The first placeholder is LIMIT and the second is OFFSET, so the argument order must stay
        // pageSize then skip.
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 2;
        _statement.bindLong(_argIndex, skip);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final List<DownloadedDoc> _result = new ArrayList<DownloadedDoc>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadedDoc _item;
                _item = new DownloadedDoc();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
                _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DownloadedDoc> loadAllByIds(int[] userIds) {
        // The SQL is built per call because the IN list length depends on the array.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM downloaded_doc WHERE id IN (");
        // A null array throws here. The ids {3, 7} produce "IN (?,?)", while an empty array
        // produces "IN ()", which SQLite treats as matching no rows.
        final int _inputSize = userIds.length;
        // one "?" placeholder per requested id
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders appended above.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (int _item : userIds) {
            // Each int is bound as a long at positions 1 to n, in array order.
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final List<DownloadedDoc> _result = new ArrayList<DownloadedDoc>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadedDoc _item_1;
                _item_1 = new DownloadedDoc();
                _item_1.setId(_cursor.getString(_cursorIndexOfId));
                _item_1.setMd5(_cursor.getString(_cursorIndexOfMd5));
                _item_1.setName(_cursor.getString(_cursorIndexOfName));
                _item_1.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
                _item_1.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
