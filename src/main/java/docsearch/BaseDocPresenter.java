/*
 * Holds one document's md5, name, page URL, extension and size for a detail screen, and from them
 * derives the local file name and whether a usable copy is already stored. baseName() cleans the
 * name, and fileName() adds the lower-cased extension. checkLocalFile() looks for that name in the
 * md5's storage directory and, when an md5 is set, compares the file's hash with it.
 */
package docsearch;

import android.content.Context;
import android.text.TextUtils;

import app.cache.AppStorage;
import app.mvp.FavoritePresenter;

import com.artifex.mupdf.utils.MD5Utils;

import java.io.File;

public abstract class BaseDocPresenter<T extends DocDetailView> extends FavoritePresenter<T> {
    public String md5;
    public String name = "";
    public String zlibPageUrl = "";
    public String extension = "";
    public long fileSize = 0;

    public BaseDocPresenter(Context context, T view, String md5) {
        super(context, view);
        this.md5 = md5;
    }

    /**
     * Rejects an empty name, zlibPageUrl or extension. md5 and fileSize are not checked, and the short
     * constructor leaves the three fields empty.
     */
    public BaseDocPresenter(Context context, T view, String md5, String name, String zlibPageUrl, String extension, long fileSize) {
        super(context, view);
        this.md5 = md5;
        this.name = name;
        this.zlibPageUrl = zlibPageUrl;
        this.extension = extension;
        this.fileSize = fileSize;
        if (TextUtils.isEmpty(this.name) || TextUtils.isEmpty(this.zlibPageUrl) || TextUtils.isEmpty(this.extension)) {
            throw new RuntimeException("argument error");
        }
    }

    public final String baseName() {
        // Slashes become underscores and the result is cut to its first 32 characters; for example
        // " a/b " gives "a_b".
        String replace = this.name.trim().replace("/", "_");
        if (replace.length() > 32) {
            replace = replace.substring(0, 32);
        }
        return replace;
    }

    public final String fileName() {
        // With name "a/b" and extension " PDF " this gives "a_b.pdf".
        return baseName() + '.' + this.extension.trim().toLowerCase();
    }

    public final LocalFileState checkLocalFile() {
        String findSubDir = AppStorage.findSubDir(this.mContext, this.md5);
        // No separator is inserted between findSubDir's result and the file name.
        File file = new File(new StringBuilder(findSubDir).append(fileName()).toString());
        if (!file.exists()) {
            return new LocalFileState(false, fileName());
        }
        if (!TextUtils.isEmpty(this.md5)) {
            // On a hash mismatch the stored file is left alone and a new name carrying the first 8
            // md5 characters is proposed, e.g. "a_b_01234567.pdf". Here md5 needs at least 8
            // characters, or substring throws.
            return MD5Utils.getMd5ByFile(file).equalsIgnoreCase(this.md5) ? new LocalFileState(true, fileName()) : new LocalFileState(false, baseName() + "_" + this.md5.substring(0, 8) + "." + this.extension.trim().toLowerCase());
        } else if (file.exists()) {
            return new LocalFileState(true, fileName());
        } else {
            return new LocalFileState(false, fileName());
        }
    }
}
