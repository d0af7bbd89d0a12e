/*
 * Keeps the device id as a UTF-8 text file in a folder named after the app at the external storage
 * root. get returns the trimmed content, or "" when the file is absent or unreadable. saveId
 * overwrites the file and reports success as a boolean.
 */
package legacy;

import android.os.Environment;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;

import app.deviceid.IdStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Android Q 以下：deviceId 存在外部存储的 &lt;应用名&gt;/device_id 文件中，卸载重装后仍可取回
 */
public class LegacyIdStore implements IdStore {

    private File file() {
        // The path is rebuilt on each call from the app-name string resource.
        return new File(Environment.getExternalStorageDirectory(), BaseApp.context.getString(R.string.app_name) + "/device_id");
    }

    @Override
    public String get() {
        try {
            // trim removes surrounding whitespace and newlines, so a hand-edited file still yields
            // the bare id.
            return file().exists() ? new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8).trim() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean saveId(String deviceId) {
        File f = file();
        // The mkdirs result is ignored. If the folder cannot be created, opening the stream throws
        // and saveId returns false.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // FileOutputStream truncates the file, so an older id is replaced.
            out.write(deviceId.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
