/*
 * Holds the shared access point to the recent-read database and swaps cloud entries for local ones
 * when the file is already downloaded. Used by both recent-document fetchers after they convert
 * the database rows.
 */
package app.zenlanix;

import android.text.TextUtils;

import com.artifex.mupdf.utils.MD5Utils;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.recent.IRecentDocOperator;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentCloudDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentDataConvertUtil;
import app.cache.AppStorage;
import source.SourceType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RecentDocManager {

    public static RecentDocManager instance = new RecentDocManager();

    public final IRecentDocOperator getRecentDocOperator(){
        return TyDbManager.getInstance().getRecentDocOperator();
    }

    /**
     * Replaces cloud docs whose file is already downloaded by their local record.
     */
    public static List<IRecentDoc> resolveLocalDocs(RecentDocManager manager, List<IRecentDoc> sourceDocs){
        // Both the order and the count of entries are kept. Entries that are not RecentCloudDoc
        // pass through unchanged.
        Objects.requireNonNull(manager);
        List<IRecentDoc> result = new ArrayList<>();
        for(IRecentDoc iRecentDoc : sourceDocs){
            if(iRecentDoc instanceof RecentCloudDoc){
                String fileMd5 = iRecentDoc.getMd5();
                // Looks in the storage subdirectory for this document's MD5. A file is accepted
                // only if its content hash matches the MD5, ignoring case.
                String dirPath = AppStorage.findSubDir(BaseApp.context, fileMd5);
                File file = new File(dirPath);
                String filepath = null;
                if(file.exists()){
                    File[] files = file.listFiles();
                    // A missing or empty directory leaves filepath null, so the cloud entry is
                    // kept.
                    if(files != null && files.length > 0){
                        for(File subFile : files){
                            // Every candidate file is read in full to hash it, so this runs on the
                            // fetchers' subscribing thread, not the UI. The first match wins.
                            if(subFile.isFile() && MD5Utils.getMd5ByFile(subFile).equalsIgnoreCase(fileMd5)){
                                filepath = subFile.getPath();
                                break;
                            }
                        }
                    }
                }
                if(TextUtils.isEmpty(filepath)){
                    result.add(iRecentDoc);
                }else{
                    // On a match, the stored row gets the local path and source type Own and is
                    // saved. The entry is then rebuilt from that updated row.
                    RecentReadDoc recentReadDoc = manager.getRecentDocOperator().findFirstByMd5(iRecentDoc.getMd5());
                    recentReadDoc.setLocalPath(filepath);
                    recentReadDoc.setFileSourceType(SourceType.Own.getValue());
                    manager.getRecentDocOperator().update(recentReadDoc);//更新状态
                    iRecentDoc = RecentDataConvertUtil.fromDbData(recentReadDoc);
                    result.add(iRecentDoc);
                }
            }else{
                result.add(iRecentDoc);
            }
        }
        return  result;
    }




}
