/*
 * Renders the first page of an open MuPDF document into a 200x300 JPEG in the app's cover
 * directory. It returns the file path, or an empty string when writing fails. The file is named
 * after the last path segment of name. If a file with that name already exists, its path is
 * returned without rendering, so an old cover stays until it is deleted.
 */
package app.docs;

import android.graphics.Bitmap;

import app.cache.AppStorage;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.viewer.MuPDFCore;
import com.veltatec.tyelib.reader.app.BaseApp;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ThumbnailWriter {

    public static String renderThumbnail(MuPDFCore core, String name){
        String path = AppStorage.getCoverDir(BaseApp.context) + new File(name).getName();

        if(new File(path).exists()) {
            return path;
        }

        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        // Draws page index 0 into the whole 200x300 bitmap, using a fresh Cookie.
        core.updatePage(bitmap, 0, 200, 300, 0, 0, 200, 300, new Cookie());

        if (bitmap == null) {
            return "";
        }

        boolean success = false;
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
            }
            BufferedOutputStream fileOutputStream = new BufferedOutputStream(new FileOutputStream(file));

            try {
                // Writes at JPEG quality 75. An exception while opening or writing the file is
                // printed, and the method returns the empty string.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            success = true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (success) {
            return path;
        }
        return "";
    }
}
