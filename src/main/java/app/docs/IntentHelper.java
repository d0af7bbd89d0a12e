/*
 * Starts system activities for documents: a picker for openable documents of any type, and a
 * viewer for a local file. viewFile wraps the file in a content URI from FileProvider above API
 * level M, or in a file URI otherwise. It then looks up the MIME type by the file's last extension
 * in the MimeTypes table.
 */
package app.docs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public final class IntentHelper {

    public static void openDocumentPicker(Activity activity, int requestCode, boolean allowMultiple){
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void viewFile(Context context, File file){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        Uri uri;
        // Only on this branch is the receiving app given read and write access to the content URI
        // through flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(context, "com.veltatec.tyelib.reader.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        // NEW_TASK is required when the given context is not an Activity, for example an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String fileName = file.getName();

        int index = fileName.lastIndexOf(".");
        String fileType = "*/*";

        if(index > 0) {
            String extension = fileName.substring(index, fileName.length()).toLowerCase(Locale.getDefault());
            HashMap<String, String> mimeMap = MimeTypes.getMimeTypes();
            if (TextUtils.isEmpty(extension) || !mimeMap.keySet().contains(extension)) {
                fileType = "*/*";
            } else {
                fileType = mimeMap.get(extension);
            }
        }

        intent.setDataAndType(uri, fileType);
        context.startActivity(intent);

    }
}
