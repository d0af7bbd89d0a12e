/*
 * Keeps the device id in MediaStore as the title of one audio entry, found by its relative path
 * Music/<app name>/ and its display name config.mp3. get queries that title, and saveId writes
 * through MediaStoreHelper only when the stored title differs from the new id.
 */
package scoped;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;

import app.deviceid.IdStore;
import app.deviceid.MediaStoreHelper;

import java.io.File;

/**
 * Android Q 起：deviceId 是 Music/&lt;应用名&gt;/config.mp3 这条媒体记录的标题（MediaStoreHelper 写入）
 */
public class AndroidQIdStore implements IdStore {

    private String appName() {
        return BaseApp.context.getString(R.string.app_name);
    }

    @Override
    public String get() {
        String[] projection = {MediaStore.Audio.AudioColumns.TITLE};
        String selection = MediaStore.Audio.Media.RELATIVE_PATH + "=? AND " + MediaStore.Audio.AudioColumns.DISPLAY_NAME + "=?";
        // The path argument ends in a separator, so it matches MediaStore's RELATIVE_PATH values,
        // which are stored with a trailing slash.
        String[] args = {Environment.DIRECTORY_MUSIC + File.separator + appName() + File.separator, "config.mp3"};
        try (Cursor c = BaseApp.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, args, null)) {
            // A missing cursor, no matching row or any exception all give "", so a caller cannot
            // tell "no id yet" from a failed query.
            return c != null && c.moveToFirst() ? c.getString(0) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean saveId(String deviceId) {
        // 已保存同一 id 时不再重复写入
        if (deviceId.equals(get())) {
            // The id must be non-null. When it equals the stored title, nothing is written and
            // success is reported.
            return true;
        }
        try {
            // A false return or any exception from the helper reports failure.
            return MediaStoreHelper.saveAudioToMusic(BaseApp.context, appName(), deviceId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
