/*
 * Defines the concrete Room database for the reader's eight tables. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates the schema at version 14, and the
 * open helper calls those hooks as the file is created, migrated or opened. On open, the handle is
 * stored in mDatabase and the invalidation tracker is started for the tables named in
 * createInvalidationTracker. Each DAO accessor builds its implementation on first call, passing
 * this database, and returns that same instance afterwards. clearAllTables empties every table in
 * one transaction, then checkpoints and vacuums the file.
 */
package com.veltatec.tyelib.reader.sdk.db;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocDao;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocDao_Impl;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDocDao;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDocDao_Impl;
import com.veltatec.tyelib.reader.sdk.db.local.LocalDocNewDao;
import com.veltatec.tyelib.reader.sdk.db.local.LocalDocNewDao_Impl;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordDao;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Final subclass of AppDatabase that implements the parent's abstract DAO getters, each backed by
 * one cached field below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once, inside synchronized(this) in its accessor;
  // volatile lets threads that read it outside the lock see a fully built instance.
  private volatile DownloadedDao _downloadedDao;

  private volatile RecentReadDao _recentReadDao;

  private volatile LocalDocDao _localDocDao;

  private volatile ReadRecordDao _readRecordDao;

  private volatile LocalDocNewDao _localDocNewDao;

  private volatile DeviceReadRecordDao _deviceReadRecordDao;

  private volatile MyFavoriteDocDao _myFavoriteDocDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 14. The two strings after it are the identity hash and
    // the legacy hash, which RoomOpenHelper compares with the hash stored in room_master_table to
    // decide whether the file's schema matches this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      // Runs when a new database file is created. Every statement uses IF NOT EXISTS, so a table
      // that already exists is left untouched instead of raising an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _sqLiteDatabase = (SupportSQLiteDatabase) _db;
        // In every table here, id is a NOT NULL TEXT primary key. fileSize is NOT NULL with no
        // default, so each insert into favorite_doc must supply it.
        _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `favorite_doc` (`id` TEXT NOT NULL, `md5` TEXT, `name` TEXT, `fileSize` INTEGER NOT NULL, `author` TEXT, `coverUrl` TEXT, PRIMARY KEY(`id`))");
        _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_doc` (`id` TEXT NOT NULL, `md5` TEXT, `name` TEXT, `fileSize` INTEGER NOT NULL, `author` TEXT, PRIMARY KEY(`id`))");
        // recent_read_doc mixes camelCase and snake_case column names. Only its last five columns
        // carry DEFAULT 0, and onValidateSchema expects exactly those defaults, so changing the
        // default on only one side makes validation fail.
        _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `recent_read_doc` (`id` TEXT NOT NULL, `md5` TEXT, `name` TEXT, `fileSize` INTEGER NOT NULL, `author` TEXT, `displayOrientation` INTEGER NOT NULL, `lastPageNum` INTEGER NOT NULL, `totalReadSec` INTEGER NOT NULL, `local_path` TEXT, `last_update_time` INTEGER NOT NULL, `fromLocal` INTEGER NOT NULL, `file_source_type` INTEGER NOT NULL DEFAULT 0, `uploaded` INTEGER NOT NULL DEFAULT 0, `synced` INTEGER NOT NULL DEFAULT 0, `device_id` INTEGER NOT NULL DEFAULT 0, `read_progress` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `table_local_doc` (`id` TEXT NOT NULL, `md5` TEXT, `name` TEXT, `fileSize` INTEGER NOT NULL, `path` TEXT, `imagePath` TEXT, PRIMARY KEY(`id`))");
        // read_record keeps date as nullable TEXT. Its two second counters are NOT NULL with no
        // default, so every insert needs both values.
        _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `read_record` (`id` TEXT NOT NULL, `md5` TEXT, `date` TEXT, `total_read_sec` INTEGER NOT NULL, `unreport_read_sec` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // table_local_doc_new uses snake_case file_size and image_path, and adds defaults that
        // table_local_doc lacks. Queries written for one table cannot use the other's column
        // names.
        _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `table_local_doc_new` (`id` TEXT NOT NULL, `md5` TEXT, `name` TEXT, `file_size` INTEGER NOT NULL DEFAULT 0, `path` TEXT, `image_path` TEXT, `file_source_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // device_id is TEXT in this table but INTEGER in recent_read_doc, so the two columns do
        // not share a SQL type.
        _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `device_read_record` (`id` TEXT NOT NULL, `device_id` TEXT, `doc_id` TEXT, `read_date` INTEGER NOT NULL DEFAULT 0, `start_time` INTEGER NOT NULL DEFAULT 0, `end_time` INTEGER NOT NULL DEFAULT 0, `update_time` INTEGER NOT NULL DEFAULT 0, `duration_sec` INTEGER NOT NULL DEFAULT 0, `progress` INTEGER NOT NULL DEFAULT 0, `uploaded` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // The text columns of my_favorite_doc are nullable but default to an empty string literal.
        // A row inserted without them gets that default, while an explicit NULL is still accepted.
        _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `my_favorite_doc` (`id` TEXT NOT NULL, `md5` TEXT DEFAULT '', `name` TEXT DEFAULT '', `file_size` INTEGER NOT NULL DEFAULT 0, `author` TEXT DEFAULT '', `doc_type` TEXT DEFAULT '', `zlib_page_url` TEXT DEFAULT '', `is_own` INTEGER NOT NULL DEFAULT 0, `cover_url` TEXT DEFAULT '', `tag` TEXT DEFAULT '', `update_time` INTEGER NOT NULL DEFAULT 0, `is_uploaded` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // room_master_table holds one row that records which schema hash wrote this file.
        _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id overwrites the single row instead of adding another.
        // The hash written here is the same string passed as the first hash to RoomOpenHelper
        // below, and the open check relies on the two agreeing.
        _sqLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afde591974c447b2552a53faeef16e2a')");
      }

      // Drops the eight entity tables but not room_master_table. IF EXISTS prevents failures on
      // tables that were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _sqLiteDatabase = (SupportSQLiteDatabase) _db;
        _sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `favorite_doc`");
        _sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `downloaded_doc`");
        _sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `recent_read_doc`");
        _sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `table_local_doc`");
        _sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `read_record`");
        _sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `table_local_doc_new`");
        _sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `device_read_record`");
        _sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `my_favorite_doc`");
        // This loop only checks that each registered callback entry is non-null, throwing
        // NullPointerException on a null one. No callback method is called from it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((RoomDatabase.Callback) mCallbacks.get(_i));
          }
        }
      }

      // Runs once after createAllTables on a new file. Like dropAllTables, it only null-checks the
      // entries of mCallbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((RoomDatabase.Callback) mCallbacks.get(_i));
          }
        }
      }

      // Runs on every successful open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker starts and before any callback runs, so code
        // reached from those steps works on an instance whose mDatabase is already set.
        mDatabase = _db;
        // Sets up change tracking on this connection so that writes to the tables named in
        // createInvalidationTracker can notify observers.
        internalInitInvalidationTracker(_db);
        // Unlike the create and drop hooks, this loop calls onOpen on each registered callback, in
        // list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Runs before migrations are applied and removes FTS sync triggers through the library
      // helper.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty: no step follows a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one at a time, in a fixed order, comparing each expected shape with what
      // TableInfo.read finds in the file. It returns on the first mismatch with a message naming
      // the table, its entity class and both descriptions. A later mismatch stays unreported until
      // the earlier one is resolved.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFavoriteDoc = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, type affinity, notNull, primary key position, default
        // value as SQL text, and a source flag. For example, id is TEXT, not null, key position 1
        // as the only key column, with no default, while every other column has position 0.
        _columnsFavoriteDoc.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFavoriteDoc.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsFavoriteDoc.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        // fileSize is expected NOT NULL with a null default, matching the CREATE statement that
        // gives it no DEFAULT clause.
        _columnsFavoriteDoc.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsFavoriteDoc.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsFavoriteDoc.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
        // No table declares foreign keys or indices, so empty sets are expected. An index that
        // exists only in the file would therefore make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteDoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteDoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteDoc = new TableInfo("favorite_doc", _columnsFavoriteDoc, _foreignKeysFavoriteDoc, _indicesFavoriteDoc);
        final TableInfo _existingFavoriteDoc = TableInfo.read(_db, "favorite_doc");
        // TableInfo equality covers columns, foreign keys and indices. A table that is missing
        // reads back with no columns, so it also fails here.
        if (!_infoFavoriteDoc.equals(_existingFavoriteDoc)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_doc(com.veltatec.tyelib.reader.sdk.db.FavoriteDoc).\n"
                  + " Expected:\n" + _infoFavoriteDoc + "\n"
                  + " Found:\n" + _existingFavoriteDoc);
        }
        // downloaded_doc has the same shape as favorite_doc without coverUrl, which gives five
        // expected columns.
        final HashMap<String, TableInfo.Column> _columnsDownloadedDoc = new HashMap<String, TableInfo.Column>(5);
        _columnsDownloadedDoc.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDownloadedDoc.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsDownloadedDoc.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDownloadedDoc.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsDownloadedDoc.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedDoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedDoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedDoc = new TableInfo("downloaded_doc", _columnsDownloadedDoc, _foreignKeysDownloadedDoc, _indicesDownloadedDoc);
        final TableInfo _existingDownloadedDoc = TableInfo.read(_db, "downloaded_doc");
        if (!_infoDownloadedDoc.equals(_existingDownloadedDoc)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_doc(com.veltatec.tyelib.reader.sdk.db.DownloadedDoc).\n"
                  + " Expected:\n" + _infoDownloadedDoc + "\n"
                  + " Found:\n" + _existingDownloadedDoc);
        }
        // Sixteen entries, one for each column in the recent_read_doc CREATE statement. The
        // constructor argument only sizes the map and places no limit on it.
        final HashMap<String, TableInfo.Column> _columnsRecentReadDoc = new HashMap<String, TableInfo.Column>(16);
        _columnsRecentReadDoc.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRecentReadDoc.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsRecentReadDoc.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRecentReadDoc.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsRecentReadDoc.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsRecentReadDoc.put("displayOrientation", new TableInfo.Column("displayOrientation", "INTEGER", true, 0, null, 1));
        _columnsRecentReadDoc.put("lastPageNum", new TableInfo.Column("lastPageNum", "INTEGER", true, 0, null, 1));
        _columnsRecentReadDoc.put("totalReadSec", new TableInfo.Column("totalReadSec", "INTEGER", true, 0, null, 1));
        _columnsRecentReadDoc.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, 1));
        _columnsRecentReadDoc.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, null, 1));
        _columnsRecentReadDoc.put("fromLocal", new TableInfo.Column("fromLocal", "INTEGER", true, 0, null, 1));
        // The expected default "0" is compared with the default recorded in the file. A column
        // added without DEFAULT 0 would therefore be reported as a mismatch.
        _columnsRecentReadDoc.put("file_source_type", new TableInfo.Column("file_source_type", "INTEGER", true, 0, "0", 1));
        _columnsRecentReadDoc.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, "0", 1));
        _columnsRecentReadDoc.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, "0", 1));
        _columnsRecentReadDoc.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, "0", 1));
        _columnsRecentReadDoc.put("read_progress", new TableInfo.Column("read_progress", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentReadDoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentReadDoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentReadDoc = new TableInfo("recent_read_doc", _columnsRecentReadDoc, _foreignKeysRecentReadDoc, _indicesRecentReadDoc);
        final TableInfo _existingRecentReadDoc = TableInfo.read(_db, "recent_read_doc");
        if (!_infoRecentReadDoc.equals(_existingRecentReadDoc)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_read_doc(com.veltatec.tyelib.reader.sdk.db.RecentReadDoc).\n"
                  + " Expected:\n" + _infoRecentReadDoc + "\n"
                  + " Found:\n" + _existingRecentReadDoc);
        }
        // table_local_doc is checked under the camelCase names fileSize and imagePath, with no
        // defaults on any column.
        final HashMap<String, TableInfo.Column> _columnsTableLocalDoc = new HashMap<String, TableInfo.Column>(6);
        _columnsTableLocalDoc.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTableLocalDoc.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsTableLocalDoc.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTableLocalDoc.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsTableLocalDoc.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsTableLocalDoc.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableLocalDoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableLocalDoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableLocalDoc = new TableInfo("table_local_doc", _columnsTableLocalDoc, _foreignKeysTableLocalDoc, _indicesTableLocalDoc);
        final TableInfo _existingTableLocalDoc = TableInfo.read(_db, "table_local_doc");
        if (!_infoTableLocalDoc.equals(_existingTableLocalDoc)) {
          return new RoomOpenHelper.ValidationResult(false, "table_local_doc(com.veltatec.tyelib.reader.sdk.db.bean.LocalDocBean).\n"
                  + " Expected:\n" + _infoTableLocalDoc + "\n"
                  + " Found:\n" + _existingTableLocalDoc);
        }
        final HashMap<String, TableInfo.Column> _columnsReadRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsReadRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsReadRecord.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsReadRecord.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsReadRecord.put("total_read_sec", new TableInfo.Column("total_read_sec", "INTEGER", true, 0, null, 1));
        _columnsReadRecord.put("unreport_read_sec", new TableInfo.Column("unreport_read_sec", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadRecord = new TableInfo("read_record", _columnsReadRecord, _foreignKeysReadRecord, _indicesReadRecord);
        final TableInfo _existingReadRecord = TableInfo.read(_db, "read_record");
        if (!_infoReadRecord.equals(_existingReadRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "read_record(com.veltatec.tyelib.reader.sdk.db.ReadRecord).\n"
                  + " Expected:\n" + _infoReadRecord + "\n"
                  + " Found:\n" + _existingReadRecord);
        }
        // Seven expected columns, where file_size and file_source_type must carry default "0".
        final HashMap<String, TableInfo.Column> _columnsTableLocalDocNew = new HashMap<String, TableInfo.Column>(7);
        _columnsTableLocalDocNew.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTableLocalDocNew.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsTableLocalDocNew.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTableLocalDocNew.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, "0", 1));
        _columnsTableLocalDocNew.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsTableLocalDocNew.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, 1));
        _columnsTableLocalDocNew.put("file_source_type", new TableInfo.Column("file_source_type", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableLocalDocNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableLocalDocNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableLocalDocNew = new TableInfo("table_local_doc_new", _columnsTableLocalDocNew, _foreignKeysTableLocalDocNew, _indicesTableLocalDocNew);
        final TableInfo _existingTableLocalDocNew = TableInfo.read(_db, "table_local_doc_new");
        if (!_infoTableLocalDocNew.equals(_existingTableLocalDocNew)) {
          return new RoomOpenHelper.ValidationResult(false, "table_local_doc_new(com.veltatec.tyelib.reader.sdk.db.local.LocalDocNewBean).\n"
                  + " Expected:\n" + _infoTableLocalDocNew + "\n"
                  + " Found:\n" + _existingTableLocalDocNew);
        }
        // Every INTEGER column of device_read_record is NOT NULL with default "0". Only id,
        // device_id and doc_id are TEXT, and the last two are nullable.
        final HashMap<String, TableInfo.Column> _columnsDeviceReadRecord = new HashMap<String, TableInfo.Column>(10);
        _columnsDeviceReadRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDeviceReadRecord.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
        _columnsDeviceReadRecord.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0, null, 1));
        _columnsDeviceReadRecord.put("read_date", new TableInfo.Column("read_date", "INTEGER", true, 0, "0", 1));
        _columnsDeviceReadRecord.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, "0", 1));
        _columnsDeviceReadRecord.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, "0", 1));
        _columnsDeviceReadRecord.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1));
        _columnsDeviceReadRecord.put("duration_sec", new TableInfo.Column("duration_sec", "INTEGER", true, 0, "0", 1));
        _columnsDeviceReadRecord.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, "0", 1));
        _columnsDeviceReadRecord.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceReadRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceReadRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceReadRecord = new TableInfo("device_read_record", _columnsDeviceReadRecord, _foreignKeysDeviceReadRecord, _indicesDeviceReadRecord);
        final TableInfo _existingDeviceReadRecord = TableInfo.read(_db, "device_read_record");
        if (!_infoDeviceReadRecord.equals(_existingDeviceReadRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "device_read_record(com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordEntity).\n"
                  + " Expected:\n" + _infoDeviceReadRecord + "\n"
                  + " Found:\n" + _existingDeviceReadRecord);
        }
        // Twelve expected columns for my_favorite_doc, each with a default except id.
        final HashMap<String, TableInfo.Column> _columnsMyFavoriteDoc = new HashMap<String, TableInfo.Column>(12);
        _columnsMyFavoriteDoc.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // The default is given as the quoted SQL literal, so it matches the DEFAULT '' clause in
        // createAllTables character for character.
        _columnsMyFavoriteDoc.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, "''", 1));
        _columnsMyFavoriteDoc.put("name", new TableInfo.Column("name", "TEXT", false, 0, "''", 1));
        _columnsMyFavoriteDoc.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, "0", 1));
        _columnsMyFavoriteDoc.put("author", new TableInfo.Column("author", "TEXT", false, 0, "''", 1));
        _columnsMyFavoriteDoc.put("doc_type", new TableInfo.Column("doc_type", "TEXT", false, 0, "''", 1));
        _columnsMyFavoriteDoc.put("zlib_page_url", new TableInfo.Column("zlib_page_url", "TEXT", false, 0, "''", 1));
        _columnsMyFavoriteDoc.put("is_own", new TableInfo.Column("is_own", "INTEGER", true, 0, "0", 1));
        _columnsMyFavoriteDoc.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, "''", 1));
        _columnsMyFavoriteDoc.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, "''", 1));
        _columnsMyFavoriteDoc.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1));
        _columnsMyFavoriteDoc.put("is_uploaded", new TableInfo.Column("is_uploaded", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyFavoriteDoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyFavoriteDoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyFavoriteDoc = new TableInfo("my_favorite_doc", _columnsMyFavoriteDoc, _foreignKeysMyFavoriteDoc, _indicesMyFavoriteDoc);
        final TableInfo _existingMyFavoriteDoc = TableInfo.read(_db, "my_favorite_doc");
        if (!_infoMyFavoriteDoc.equals(_existingMyFavoriteDoc)) {
          return new RoomOpenHelper.ValidationResult(false, "my_favorite_doc(com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDocEntity).\n"
                  + " Expected:\n" + _infoMyFavoriteDoc + "\n"
                  + " Found:\n" + _existingMyFavoriteDoc);
        }
        // Reached only after all eight tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "afde591974c447b2552a53faeef16e2a", "825c936362c49733b6523782c2ac1995");
    // The context is checked before the SQLite configuration is built. A null context fails fast
    // with IllegalArgumentException.
    final Context _context = configuration.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper is keyed by configuration.name and sends every lifecycle event to _openCallback,
    // which is how the delegate hooks above are reached.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
    // The configured factory picks the concrete SQLite helper. This method returns it without
    // opening the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the eight tables observers can watch for changes. The names must match the ones created
  // above, or notifications for a table are lost.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_doc","downloaded_doc","recent_read_doc","table_local_doc","read_record","table_local_doc_new","device_read_record","my_favorite_doc");
  }

  // Deletes every row but keeps the tables and the schema hash, so the file still passes
  // validation afterwards.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built, because the statements below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = (SupportSQLiteDatabase) super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any statement throws, none of the deletes is
      // committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorite_doc`");
      _db.execSQL("DELETE FROM `downloaded_doc`");
      _db.execSQL("DELETE FROM `recent_read_doc`");
      _db.execSQL("DELETE FROM `table_local_doc`");
      _db.execSQL("DELETE FROM `read_record`");
      _db.execSQL("DELETE FROM `table_local_doc_new`");
      _db.execSQL("DELETE FROM `device_read_record`");
      _db.execSQL("DELETE FROM `my_favorite_doc`");
      // Without this mark, endTransaction would roll back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure, and commits only if setTransactionSuccessful was reached.
      super.endTransaction();
      // A FULL checkpoint writes pending WAL content back into the main file. The cursor is closed
      // at once because only that side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. In that case the space freed by the deletes is not reclaimed by
      // this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked lazy creation. The unlocked read returns a cached DAO cheaply, and the
  // second check inside the lock stops two threads that both saw null from building two instances.
  @Override
  public DownloadedDao downloadedDao() {
    if (_downloadedDao != null) {
      return _downloadedDao;
    } else {
      synchronized(this) {
        if(_downloadedDao == null) {
          _downloadedDao = new DownloadedDao_Impl(this);
        }
        return _downloadedDao;
      }
    }
  }

  // Same lazy pattern, caching a RecentReadDao_Impl. The accessor name recentDao does not match
  // the field name.
  @Override
  public RecentReadDao recentDao() {
    if (_recentReadDao != null) {
      return _recentReadDao;
    } else {
      synchronized(this) {
        if(_recentReadDao == null) {
          _recentReadDao = new RecentReadDao_Impl(this);
        }
        return _recentReadDao;
      }
    }
  }

  // Same lazy pattern for the table_local_doc DAO, built from the imported LocalDocDao_Impl.
  @Override
  public LocalDocDao localDocDao() {
    if (_localDocDao != null) {
      return _localDocDao;
    } else {
      synchronized(this) {
        if(_localDocDao == null) {
          _localDocDao = new LocalDocDao_Impl(this);
        }
        return _localDocDao;
      }
    }
  }

  // Same lazy pattern for the read_record DAO.
  @Override
  public ReadRecordDao readRecordDao() {
    if (_readRecordDao != null) {
      return _readRecordDao;
    } else {
      synchronized(this) {
        if(_readRecordDao == null) {
          _readRecordDao = new ReadRecordDao_Impl(this);
        }
        return _readRecordDao;
      }
    }
  }

  // Same lazy pattern for the table_local_doc_new DAO.
  @Override
  public LocalDocNewDao localDocNewDao() {
    if (_localDocNewDao != null) {
      return _localDocNewDao;
    } else {
      synchronized(this) {
        if(_localDocNewDao == null) {
          _localDocNewDao = new LocalDocNewDao_Impl(this);
        }
        return _localDocNewDao;
      }
    }
  }

  // Same lazy pattern for the device_read_record DAO.
  @Override
  public DeviceReadRecordDao deviceReadRecordDao() {
    if (_deviceReadRecordDao != null) {
      return _deviceReadRecordDao;
    } else {
      synchronized(this) {
        if(_deviceReadRecordDao == null) {
          _deviceReadRecordDao = new DeviceReadRecordDao_Impl(this);
        }
        return _deviceReadRecordDao;
      }
    }
  }

  // Same lazy pattern. favoriteDao returns the MyFavoriteDocDao, whose field is named after
  // my_favorite_doc rather than favorite_doc.
  @Override
  public MyFavoriteDocDao favoriteDao() {
    if (_myFavoriteDocDao != null) {
      return _myFavoriteDocDao;
    } else {
      synchronized(this) {
        if(_myFavoriteDocDao == null) {
          _myFavoriteDocDao = new MyFavoriteDocDao_Impl(this);
        }
        return _myFavoriteDocDao;
      }
    }
  }
}
