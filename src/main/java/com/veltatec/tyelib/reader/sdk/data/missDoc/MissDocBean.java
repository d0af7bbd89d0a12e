/*
 * Data bean for one missing document, with Lombok accessors, equality and toString. It also
 * derives a storage key (getKey) and local file paths from that key: getPath builds the final path
 * under the app's external "annaDoc" directory, and getTempPath builds the in-progress path.
 */
package com.veltatec.tyelib.reader.sdk.data.missDoc;

import config.AuthConfig;

import android.content.Context;
import android.text.TextUtils;

import com.veltatec.tyelib.reader.app.BaseApp;

import java.io.File;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @FileName MissDocBean
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class MissDocBean {

    private String md5;
    private String zliPageUrl;
    private String name;
    private String fileType;
    private long fileSize; //文件大小
    private String nasInfo;
    private int nasCount;
    private int missReason;

    /**
     * Uses md5 when set; if it is null or empty, falls back to AuthConfig.md5(zliPageUrl), so
     * every bean still gets a key.
     */
    public String getKey(){
      return TextUtils.isEmpty(md5)?AuthConfig.md5(zliPageUrl):md5;
    }


    // <external files>/annaDoc/<key>/<key>
    public String getPath() {
        // BaseApp.context is dereferenced directly, so it must be set before any path is
        // requested.
        Context context = BaseApp.context;
        String key = getKey();
        File dir = context.getExternalFilesDir("annaDoc");
        // Only the annaDoc directory is created here; the per-key subdirectory is not, so writers
        // must create it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String dirPath = dir.getAbsolutePath();
        // Adding a trailing separator only when it is missing prevents a doubled or absent
        // separator before the key.
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return dirPath + key + File.separator + getKey();
    }

    public String getTempPath() {
        // The temp file sits beside the final file in the same key directory.
        return getPath() + ".temp";
    }
}
