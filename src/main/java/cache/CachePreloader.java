package cache;

import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;

/**
 * Run by the splash on an io thread: opens the app's database (and runs its migrations) before the
 * main screen's tabs read from it.
 */
public final class CachePreloader {
    public static void preload() {
        AppDatabase.getInstance(BaseApp.context).getOpenHelper().getWritableDatabase();
    }
}
