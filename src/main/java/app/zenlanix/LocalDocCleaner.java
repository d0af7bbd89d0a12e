/*
 * Finds PDF documents on external storage and records each one in the local document table,
 * reporting progress to scan listeners. It also deletes a local document's file and its database
 * row. A boolean guarded by the instance lock lets only one scan run at a time on the shared
 * executor. Change listeners are told only when notifyListeners is called.
 */
package app.zenlanix;

import android.os.Environment;
import android.text.TextUtils;

import com.artifex.mupdf.utils.MD5Utils;
import com.blankj.utilcode.util.SPUtils;

import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.data.LocalDocInfo;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.LocalDocDaoUtil;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocBean;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared instance that finds the documents on the device (startScan) and removes a local
 * document's file and its database row.
 */
public final class LocalDocCleaner {
    /**
     * Created on first use in deleteLocalDoc.
     */
    public LocalDocDao dao = null;
    public ConcurrentHashMap cache = new ConcurrentHashMap<>();
    public ArrayList items;
    /**
     * Only notifyListeners reads this list, on the caller's thread.
     */
    public ArrayList<LocalDocChangeListener> listeners;
    /**
     * A copy-on-write list, so listeners can be added while the scan thread is iterating over it.
     */
    public List<ScanFileListener> scanListeners;
    /**
     * Has four threads, but the scanning flag keeps at most one scan task running.
     */
    public ExecutorService executor;
    private boolean scanning = false;

    /**
     * The document types the local tab's reader (TyDocReaderActivity) opens.
     */
    public static final String[] DOC_TYPES = {"pdf"};

    public static LocalDocCleaner instance = new LocalDocCleaner();

    public LocalDocCleaner(){
        executor = Executors.newFixedThreadPool(4);
        items = new ArrayList<>();
        scanListeners = new CopyOnWriteArrayList<>();
        listeners = new ArrayList<>();
    }

    public interface LocalDocChangeListener{
        void onChanged();
    }

    /**
     * Told of each document the scan finds (with the list found so far) and of the scan's end.
     * Called on the scan's thread.
     */
    public interface ScanFileListener {
        void onFileFound(List<File> docList, File curFile, String md5);

        void onScanFinished(List<File> docList);
    }

    /**
     * Scans the device's storage for documents on a worker thread, unless a scan is running: each
     * one found is saved in table_local_doc and reported to the scan listeners; at the end
     * "scan_result" is set to 1.
     */
    public final void startScan() {
        // The check and the set happen under one lock, so two concurrent calls cannot both start a
        // scan.
        synchronized (this) {
            if (scanning) {
                return;
            }
            scanning = true;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> found = new ArrayList<>();
                try {
                    scanDir(Environment.getExternalStorageDirectory(), found);
                    // The list is replaced only after a complete scan. If scanDir throws, items
                    // keeps the previous list.
                    items = found;
                    SPUtils.getInstance().put("scan_result", 1);
                } finally {
                    // Runs even when the scan fails, so a later startScan is not blocked.
                    // Listeners then get onScanFinished with the partial list.
                    synchronized (LocalDocCleaner.this) {
                        scanning = false;
                    }
                    for (ScanFileListener listener : scanListeners) {
                        listener.onScanFinished(found);
                    }
                }
            }
        });
    }

    /**
     * Walks the tree depth-first and adds each matching file to found in the order visited.
     */
    private void scanDir(File dir, List<File> found) {
        File[] files = dir.listFiles();
        // listFiles returns null for directories that cannot be read, and these are skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Hidden names are skipped, and hidden directories are not descended into.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scanDir(file, found);
            } else if (isDoc(file.getName())) {
                // Each document is hashed and stored in the database before it is reported, so
                // listeners only see files that are already saved.
                String md5 = MD5Utils.getMd5ByFile(file);
                LocalDocDaoUtil.addToLocal(BaseApp.context, file.getPath(), null, md5);
                found.add(file);
                for (ScanFileListener listener : scanListeners) {
                    // Every call passes the same growing list, not a copy of it.
                    listener.onFileFound(found, file, md5);
                }
            }
        }
    }

    /**
     * Compares the text after the last dot, lower-cased. "Report.PDF" matches, "notes" (no dot)
     * gives "" and fails, and "a.pdf.zip" gives "zip" and fails.
     */
    private static boolean isDoc(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String type : DOC_TYPES) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Deletes the file, then the row found by its parent directory and file name. An empty path
     * does nothing, and a missing file or row is skipped.
     */
    public final void deleteLocalDoc(LocalDocInfo info){
        String filePath = info.getFilePath();
        if(!TextUtils.isEmpty(filePath)) {
            File localFile = new File(filePath);
            if (localFile.exists()) {
                localFile.delete();
            }
        }

        if(!TextUtils.isEmpty(filePath)) {
            File localFile = new File(filePath);
            if (dao == null) {
                dao = AppDatabase.getInstance(BaseApp.context).localDocDao();
            }
            // The row is looked up by directory and name taken from the path, so it is found even
            // after the file is gone.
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
     * deleteLocalDoc does not call this, so callers must call it themselves after a change.
     */
    public final void notifyListeners(){
        for(LocalDocChangeListener listener : listeners){
            listener.onChanged();
        }
    }

}
