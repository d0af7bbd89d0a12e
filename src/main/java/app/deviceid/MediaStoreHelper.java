/*
 * Writes a device id into shared media storage by inserting an audio entry named config.mp3 whose
 * TITLE column holds the id. It returns true when the content resolver hands back a Uri for the
 * new row and false otherwise.
 */
package app.deviceid;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public final class MediaStoreHelper {
    /**
     * 保存 Audio
     */
    public static boolean saveAudioToMusic(Context context, String appName, String deviceId) {
        String relativePath = Environment.DIRECTORY_MUSIC + File.separator + appName;
        ContentValues audioContent = new ContentValues();
        // With appName "Reader", the row is placed under Music/Reader.
        audioContent.put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath);
        audioContent.put(MediaStore.Audio.AudioColumns.DISPLAY_NAME, "config.mp3");
        audioContent.put(MediaStore.Audio.AudioColumns.MIME_TYPE, "audio/mp3");
        audioContent.put(MediaStore.Audio.AudioColumns.TITLE, deviceId);

        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioContent);
        return uri != null;
    }
}
