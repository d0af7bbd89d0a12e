/*
 * Holds the app's single Room database file, "tianyi.db", which is created lazily by getInstance
 * and then shared by every caller. Creation registers a chain of schema migrations, and Room runs
 * them in order from the version found on disk up to the current one. Each step adds tables or
 * columns with defaults so that existing rows stay valid. Callers reach each table through the
 * abstract DAO getters once they hold the instance.
 */
package com.veltatec.tyelib.reader.sdk.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocDao;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDocDao;
import com.veltatec.tyelib.reader.sdk.db.local.LocalDocNewDao;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordDao;

public abstract class AppDatabase extends RoomDatabase {
    private static final String DB_NAME = "tianyi.db";
    /**
     * Caches the one instance for the process; volatile makes the assigned reference visible to
     * every thread.
     */
    private static volatile AppDatabase instance;

    /**
     * Synchronizing on the class stops two concurrent first callers from building two databases.
     * The context is only used on the call that creates the instance, and later calls return the
     * cached one.
     */
    public synchronized static AppDatabase getInstance(Context context) {
        if (null == instance) {
            instance = create(context);
        }
        return instance;
    }

    /**
     * Migrations must be added to the builder before build(), because Room reads them when it
     * opens and upgrades the file.
     */
    private static AppDatabase create(Context context) {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, DB_NAME);
        // Room chains the steps by matching each Migration's start and end versions. For example,
        // a database at version 9 runs 9→10, then 10→11, and so on up to 13→14.
        return builder.addMigrations(from_1to2, from_2to3, from_4to5, from_5to6, from_6to7, from_7to8
                , from_8to9, from_9to10, from_10to11, from_11to12, from_12to13, from_13to14)
                .build();
    }

    /**
     * Version 2 changed no tables. The empty step still lets Room advance the stored version
     * without touching data.
     */
    public static Migration from_1to2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // no schema changes
        }
    };

    public static Migration from_2to3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing rows get 0 for the new column. The column stays nullable because no NOT
            // NULL is given.
            database.execSQL("alter table recent_read_doc ADD COLUMN last_update_time INTEGER  DEFAULT 0");
        }
    };

    public static Migration from_4to5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes the step harmless if the table is already present. The two
            // second-count columns are NOT NULL with no default, so every insert must supply them.
            database.execSQL("CREATE TABLE IF NOT EXISTS read_record (md5 TEXT, date TEXT"
                    + ", total_read_sec INTEGER  NOT NULL"
                    + ", unreport_read_sec INTEGER  NOT NULL"
                    + ",  id TEXT NOT NULL PRIMARY KEY)");
        }
    };

    public static Migration from_5to6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite refuses to add a NOT NULL column without a non-null default. DEFAULT 0
            // satisfies that rule and gives every existing row the value 0.
            database.execSQL("alter table recent_read_doc ADD COLUMN uploaded INTEGER not null DEFAULT 0");
        }
    };

    public static Migration from_6to7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates the local-document table with a text primary key. The numeric columns
            // default to 0 so partial inserts still succeed.
            database.execSQL("CREATE TABLE IF NOT EXISTS table_local_doc_new (md5 TEXT, name TEXT, file_size INTEGER not null DEFAULT 0,path TEXT, image_path TEXT, file_source_type INTEGER not null DEFAULT 0" +
                    ",  id TEXT NOT NULL PRIMARY KEY)");
        }
    };

    public static Migration from_7to8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("alter table recent_read_doc ADD COLUMN file_source_type INTEGER not null DEFAULT 0");
        }
    };

    public static Migration from_8to9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates the per-device reading table. Every numeric column is NOT NULL DEFAULT 0, so
            // a row missing a time, duration, progress or upload flag reads as 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS device_read_record (id TEXT NOT NULL PRIMARY KEY"
                    + ", device_id TEXT, doc_id TEXT"
                    + ", read_date INTEGER not null DEFAULT 0"
                    + ", start_time INTEGER not null DEFAULT 0"
                    + ", duration_sec INTEGER not null  DEFAULT 0"
                    + ", progress INTEGER not null DEFAULT 0"
                    + ",  uploaded  INTEGER not null DEFAULT 0)");
        }
    };

    public static Migration from_9to10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rows created before this version report an update_time of 0.
            database.execSQL("alter table device_read_record ADD COLUMN update_time INTEGER not null DEFAULT 0");
        }
    };

    public static Migration from_10to11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The text columns default to an empty string, so rows inserted without those values
            // read as "" rather than NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS my_favorite_doc (id TEXT NOT NULL PRIMARY KEY"
                    + ", md5 TEXT DEFAULT ''"
                    + ", name TEXT DEFAULT ''"
                    + ", doc_type TEXT DEFAULT ''"
                    + ", file_size INTEGER not null DEFAULT 0"
                    + ", author TEXT DEFAULT ''"
                    + ", zlib_page_url TEXT DEFAULT ''"
                    + ", cover_url TEXT DEFAULT ''"
                    + ", tag TEXT DEFAULT ''"
                    + ", update_time INTEGER not null DEFAULT 0"
                    + ", is_own INTEGER not null DEFAULT 0"
                    + ", is_uploaded INTEGER not null DEFAULT 0)");
        }
    };

    public static Migration from_11to12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite's ALTER TABLE adds one column per statement, so the two new columns need two
            // calls.
            database.execSQL("alter table recent_read_doc ADD COLUMN device_id INTEGER not null DEFAULT 0");
            database.execSQL("alter table recent_read_doc ADD COLUMN read_progress INTEGER not null DEFAULT 0");
        }
    };

    public static Migration from_12to13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing recent-read rows start with synced = 0.
            database.execSQL("alter table recent_read_doc ADD COLUMN synced INTEGER not null DEFAULT 0");
        }
    };

    public static Migration from_13to14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Older device-read rows get an end_time of 0; only rows written afterwards can carry
            // a real value.
            database.execSQL("alter table device_read_record ADD COLUMN end_time INTEGER not null DEFAULT 0");
        }
    };

    /**
     * Room supplies the implementation of each getter, and each returns the DAO bound to this
     * database instance.
     */
    public abstract RecentReadDao recentDao();

    public abstract DownloadedDao downloadedDao();

    public abstract LocalDocDao localDocDao();

    public abstract ReadRecordDao readRecordDao();

    public abstract LocalDocNewDao localDocNewDao();

    public abstract DeviceReadRecordDao deviceReadRecordDao();

    public abstract MyFavoriteDocDao favoriteDao();
}
