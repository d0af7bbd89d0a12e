/*
 * Exercises the Room database behind the reader through its singleton and the operators from
 * TyDbManager: a hand-made version-4 file upgraded on open, recent documents, favourites with
 * their listener, per-day reading time and local documents. Every test starts from a database
 * reopened on the current Robolectric application and then emptied, and every query goes through
 * onWorker, off the main thread. The reopen helper swaps the private static instance by
 * reflection, so the singleton can be rebuilt on the same file or after the file has been deleted.
 */
package com.veltatec.tyelib.reader.sdk.db;

import static com.veltatec.tyelib.reader.TestSupport.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocBean;
import com.veltatec.tyelib.reader.sdk.db.favorite.IFavoriteDocOperator;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceSumSec;
import com.veltatec.tyelib.reader.sdk.db.readrecord.IReadRecordOperator;
import com.veltatec.tyelib.reader.sdk.db.recent.IRecentDocOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import fav.doc.FavDocListener;
import source.SourceType;

/** The app's Room database through the operators the jobs call, on a worker thread as the app does. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /**
     * Robolectric's application for the running test; the database path and the rebuilt singleton
     * are tied to it.
     */
    private Application app;

    @Before
    public void freshDatabase() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Drops whatever instance an earlier test left, which was built on that test's
        // application, and opens a new one here before the tables are emptied.
        reopen(false);
        // Room rejects clearAllTables on the main thread, so it runs on a worker like every other
        // query here.
        onWorker(() -> {
            AppDatabase.getInstance(app).clearAllTables();
            return null;
        });
    }

    @Test
    public void databaseOfVersion4IsMigratedAndPassesTheSchemaCheck() throws Exception {
        // Closes the singleton and deletes the file without reopening, so the next getInstance
        // finds only the file written below and has to upgrade it.
        reopen(true);
        File file = app.getDatabasePath("tianyi.db");
        // The databases directory may not exist yet on a fresh Robolectric file system.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `favorite_doc` (`id` TEXT NOT NULL, `md5` TEXT, `name` TEXT, `fileSize` INTEGER NOT NULL, `author` TEXT, `coverUrl` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `downloaded_doc` (`id` TEXT NOT NULL, `md5` TEXT, `name` TEXT, `fileSize` INTEGER NOT NULL, `author` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `recent_read_doc` (`id` TEXT NOT NULL, `md5` TEXT, `name` TEXT, `fileSize` INTEGER NOT NULL, `author` TEXT, `displayOrientation` INTEGER NOT NULL, `lastPageNum` INTEGER NOT NULL, `totalReadSec` INTEGER NOT NULL, `local_path` TEXT, `last_update_time` INTEGER NOT NULL, `fromLocal` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `table_local_doc` (`id` TEXT NOT NULL, `md5` TEXT, `name` TEXT, `fileSize` INTEGER NOT NULL, `path` TEXT, `imagePath` TEXT, PRIMARY KEY(`id`))");
        // One recent row in the old eleven-column layout; after the upgrade it must read back with
        // the columns added since then filled in.
        old.execSQL("INSERT INTO recent_read_doc VALUES ('r1', 'm1', 'old.pdf', 10, 'a', 0, 3, 60, '/sdcard/old.pdf', 1000, 0)");
        // Marking the file as schema version 4 makes the current Room database run its migration
        // path when it opens the file.
        old.setVersion(4);
        old.close();

        // This is the first getInstance after the reset, so this lookup is what opens and migrates
        // the old file.
        RecentReadDoc doc = onWorker(() -> AppDatabase.getInstance(app).recentDao().findByMd5("m1"));
        assertEquals("old.pdf", doc.getName());
        // The old row had no source or sync column, so Own and 0 are what the migration gave it.
        assertEquals(SourceType.Own, doc.getSourceType());
        assertEquals(0, doc.getSynced());
        // The read-record table did not exist in version 4; an empty result rather than an error
        // shows it was created.
        assertTrue(onWorker(() -> AppDatabase.getInstance(app).deviceReadRecordDao().findAllByDate(1)).isEmpty());
    }

    @Test
    public void recentDocsAreSavedPagedNewestFirstDeletedAndKeptOverAReopen() throws Exception {
        IRecentDocOperator recent = TyDbManager.getInstance().getRecentDocOperator();
        List<RecentReadDoc> page = onWorker(() -> {
            recent.saveOwnDoc("m1", "/d/a.pdf", "a.pdf", 1);
            recent.saveFileUriDoc("m2", "/d/b.epub", "b.epub", 2);
            recent.saveContentUriDoc("m3", "content://x/c.txt", "c.txt", 3);
            // Stamps m1, m2 and m3 with 2000, 3000 and 4000, so m3 is newest and m1 oldest.
            long t = 1000;
            for (String md5 : new String[]{"m1", "m2", "m3"}) {
                RecentReadDoc d = recent.findFirstByMd5(md5);
                d.setLastUpdateTime(t += 1000);
                recent.update(d);
            }
            // Saving m1 again updates its existing row: the path becomes /d/a2.pdf while the name
            // stays a.pdf, as asserted below.
            recent.saveOwnDoc("m1", "/d/a2.pdf", "ignored.pdf", 9);
            // Page 0 of size 2, newest first, gives m3 then m2.
            return recent.loadByPage(0, 2);
        });
        assertEquals("m3", page.get(0).getMd5());
        assertEquals(SourceType.ContentUri, page.get(0).getSourceType());
        assertEquals(SourceType.FileUri, page.get(1).getSourceType());
        RecentReadDoc own = onWorker(() -> recent.findFirstByMd5("m1"));
        assertEquals("/d/a2.pdf", own.getLocalPath());
        assertEquals("a.pdf", own.getName());

        onWorker(() -> {
            recent.delete(recent.findFirstByMd5("m2"));
            return null;
        });
        // Closing and reopening on the same file shows that the rows read below come from disk.
        reopen(false);
        List<RecentReadDoc> all = onWorker(recent::loadAll);
        assertEquals(2, all.size());
        assertEquals("m3", all.get(0).getMd5());
        // Neither remaining row is ever marked synced, so both come back under the limit of 20.
        assertEquals(2, onWorker(() -> recent.loadUnSynchronized(20)).size());
    }

    @Test
    public void localFavouritesAreAddedPagedAndRemovedWithTheListenerTold() throws Exception {
        IFavoriteDocOperator<MyFavoriteDoc> favs = TyDbManager.getInstance().getFavDocOperator();
        List<String> events = new ArrayList<>();
        FavDocListener<MyFavoriteDoc> listener = new FavDocListener<MyFavoriteDoc>() {
            @Override
            public void onFavDocRemoved(MyFavoriteDoc fav) {
                events.add("removed " + fav.getMd5());
            }

            @Override
            public void onFavDocAdded(MyFavoriteDoc fav) {
                events.add("added " + fav.getMd5());
            }
        };
        // The operator comes from a singleton, so the listener is taken off in finally to stop it
        // hearing later tests.
        favs.addListener(listener);
        try {
            List<MyFavoriteDoc> page = onWorker(() -> {
                favs.add("f1", "one.pdf", 10, "pdf", "A", 0, "/book/1/x", 100);
                favs.add("f2", "two.epub", 20, "epub", "B", 0, "/book/2/y", 300);
                favs.add("f3", "three.txt", 30, "txt", "C", 0, "/book/3/z", 200);
                // Finds f2 by its page URL and removes it, which the listener hears as the last
                // event.
                favs.remove(favs.findByZlibPageUrl("/book/2/y"));
                favs.removeByMd5("f9");       // no such row: nothing to tell
                return favs.loadByPages(10, 0);
            });
            // Two rows remain once f2 is gone, with f3 ahead of f1 on the first page.
            assertEquals(2, page.size());
            assertEquals("f3", page.get(0).getMd5());
            assertEquals("one.pdf", page.get(1).getName());
            assertNull(onWorker(() -> favs.findByMd5("f2")));
            assertEquals("[added f1, added f2, added f3, removed f2]", events.toString());
        } finally {
            favs.removeListener(listener);
        }
    }

    @Test
    public void readTimeIsInsertedAddedToAndSummedPerDay() throws Exception {
        IReadRecordOperator reads = TyDbManager.getInstance().getReadRecordOperator();
        List<DeviceSumSec> perDay = onWorker(() -> {
            // The first call for m1 on 20240101 at 36000 inserts a row of 60 seconds with progress
            // 10.
            reads.insertOrUpdate("dev", "m1", 20240101, 36000, 36060, 60, 10);
            // The same m1, date and 36000 key updates that row: 60 + 30 gives 90 seconds, and
            // progress becomes 12.
            reads.insertOrUpdate("dev", "m1", 20240101, 36000, 36090, 30, 12);
            reads.insertOrUpdate("dev", "m2", 20240101, 40000, 100, 20);
            reads.insertOrUpdate("dev", "m1", 20240102, 36000, 50, 30);
            return reads.getEveryDayReadTime();
        });
        assertEquals(2, perDay.size());
        assertEquals("20240101", perDay.get(0).read_date);
        // 20240101 sums m1's 90 and m2's 100 into 190; 20240102 holds m1's 50, and all days
        // together make 240.
        assertEquals(190, perDay.get(0).total_sec);
        assertEquals(50, perDay.get(1).total_sec);
        assertEquals(240, (int) onWorker(reads::getAllReadTime));
        // m1 and m2 are separate rows on the same day.
        assertEquals(2, onWorker(() -> reads.findAllByDate(20240101)).size());
        assertEquals(12, onWorker(() -> reads.findFirstReadRecord("m1", 20240101, 36000)).getProgress());
        assertEquals(90, onWorker(() -> reads.findFirstReadRecord("m1", 20240101, 36000)).getReadDurationSec());
    }

    @Test
    public void localDocsAreListedAndFoundByMd5() throws Exception {
        LocalDocBean found = onWorker(() -> {
            LocalDocBean bean = new LocalDocBean();
            bean.setMd5("l1");
            bean.setName("x.pdf");
            bean.setPath("/sdcard/Download");
            // The DAO is called directly here, not through an operator.
            AppDatabase.getInstance(app).localDocDao().insert(bean);
            assertEquals(1, AppDatabase.getInstance(app).localDocDao().getAll().size());
            return AppDatabase.getInstance(app).localDocDao().findByMd5("l1");
        });
        // getFilePath joins the directory and the name with the platform separator.
        assertEquals("/sdcard/Download" + File.separator + "x.pdf", found.getFilePath());
    }

    /** Closes the app's database; drops its file too when asked; then opens it on this test's context. */
    private void reopen(boolean deleteFile) throws Exception {
        // Reaches the private static singleton; setting it to null makes the next getInstance
        // build a new database.
        Field f = AppDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        AppDatabase db = (AppDatabase) f.get(null);
        if (db != null) {
            // Closed first so the file can be deleted or reopened with no handle left open by the
            // old instance.
            db.close();
        }
        f.set(null, null);
        if (deleteFile) {
            // Left closed: the caller writes the file itself before anything calls getInstance.
            app.deleteDatabase("tianyi.db");
        } else {
            AppDatabase.getInstance(app);
        }
    }
}
