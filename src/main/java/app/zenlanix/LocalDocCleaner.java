package app.zenlanix;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.data.LocalDocInfo;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocBean;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocDao;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Shared instance that removes a local document's file and its database row.
 */
public final class LocalDocCleaner {
    public LocalDocDao dao = null;
    public ConcurrentHashMap cache = new ConcurrentHashMap<>();
    public ArrayList items;
    public ArrayList<LocalDocChangeListener> listeners;

    public static LocalDocCleaner instance = new LocalDocCleaner();

    public LocalDocCleaner(){
        Executors.newFixedThreadPool(4);
        items = new ArrayList<>();
        new ArrayList<>();
        listeners = new ArrayList<>();
    }

    public interface LocalDocChangeListener{
        void onChanged();
    }


    /**
     * A null or empty path deletes neither file nor row. The row is matched by parent directory
     * and file name, and is removed whether or not the file existed or its delete succeeded.
     * Listeners are not notified here.
     */
    public final void deleteLocalDoc(LocalDocInfo info){
        String filePath = info.getFilePath();
        if(!TextUtils.isEmpty(filePath)) {
            File localFile = new File(filePath);
            if (localFile.exists()) {
                localFile.delete();
            }
        }

        String filePath1 = info.getFilePath();
        if(!TextUtils.isEmpty(filePath1)) {
            File localFile = new File(filePath1);
            // The dao is fetched lazily on first use and then reused.
            if (dao == null) {
                dao = AppDatabase.getInstance(BaseApp.context).localDocDao();
            }
            LocalDocBean docBean = dao.findByDirAndName(localFile.getParent(), localFile.getName());
            if (docBean != null) {
                if (dao == null) {
                    dao = AppDatabase.getInstance(BaseApp.context).localDocDao();
                }
                dao.delete(docBean);
            }
        }
    }


    /**
     * Calls listeners in registration order on the calling thread.
     */
    public final void notifyListeners(){
        for(LocalDocChangeListener listener : listeners){
            listener.onChanged();
        }
    }

}
