/*
 * Resolves the app's folders under app-specific external storage and builds part-file download
 * tasks that save into them. Each get*Dir method creates its folder when absent and returns the
 * path with a trailing separator, so callers can append file names directly. Files keyed by an md5
 * go into a subfolder of the doc folder named from the md5's first eight characters. getSubDir
 * creates that subfolder, while findSubDir only looks it up. get supplies a value from
 * PlayServicesClient.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;

import com.veltatec.tyelib.reader.app.BaseApp;

import java.io.File;
import java.net.URLEncoder;
import java.util.function.Supplier;

import app.download.FileDownloader;
import download.Downloader;
import download.Md5Downloader;

import service.IdentityHolder;
import service.IdentityProvider;

import client.PlayServicesClient;

public final class AppStorage implements Supplier<Object> {
    public static final AppStorage INSTANCE = new AppStorage();
    public static AppStorage sInstance;
    /**
     * This array and reservedParamKeys each hold fifteen entries.
     */
    public static final String[] reservedEventKeys = {"firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id"};
    public static final String[] reservedParamKeys = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};

    public static String getSubDir(Context context, String md5) {
        // An md5 that is null, empty or at most eight characters long has no subfolder and maps to
        // the doc folder itself.
        if (TextUtils.isEmpty(md5) || md5.length() <= 8) {
            return getDocDir(context);
        }
        String docDir = getDocDir(context);
        // For example, md5 0123456789abcdef gives <doc>/01234567/.
        String subDirPath = new StringBuilder(docDir).append(md5.substring(0, 8)).append(File.separator).toString();
        File file = new File(subDirPath);
        if (file.exists() && file.isDirectory()) {
            return subDirPath;
        }
        // If the folder cannot be created, the doc folder is returned instead of failing.
        return file.mkdirs() ? subDirPath : docDir;
    }

    public static String getApkDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir("apk");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        String absolutePath = externalFilesDir.getAbsolutePath();
        return absolutePath.endsWith(File.separator) ? absolutePath : absolutePath + File.separator;
    }

    public static String getCoverDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir("cover");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        String absolutePath = externalFilesDir.getAbsolutePath();
        return absolutePath.endsWith(File.separator) ? absolutePath : absolutePath + File.separator;
    }

    public static String findSubDir(Context context, String md5) {
        if (TextUtils.isEmpty(md5) || md5.length() <= 8) {
            return getDocDir(context);
        }
        String docDir = getDocDir(context);
        String subDirPath = new StringBuilder(docDir).append(md5.substring(0, 8)).append(File.separator).toString();
        File file = new File(subDirPath);
        // Unlike getSubDir, this never creates anything: a missing path or a non-directory yields
        // the doc folder.
        return (!file.exists() || !file.isDirectory()) ? docDir : subDirPath;
    }

    public Downloader buildPartDownloadTask(String baseUrl, String md5, String filename) {
        String encodedFileName;
        try {
            // If encoding throws, the raw name goes into the query unchanged; md5 is always
            // appended without encoding.
            encodedFileName = URLEncoder.encode(filename, "utf-8");
        } catch (Exception e) {
            encodedFileName = filename;
        }
        // startPos and endPos are both fixed at 0 in every request built here.
        String url = baseUrl + "v1/partDownload?md5=" + md5 + "&auth=dddd&name=" + encodedFileName + "&startPos=0&endPos=0";
        String tempFilePath = getTempFilePath(md5, filename);
        String filePath = getPartFilePath(md5, filename);
        FileDownloader md5Downloader = new Md5Downloader(url, tempFilePath, filePath);
        // Every task built here carries a retryCount of 3.
        md5Downloader.retryCount = 3;
        return md5Downloader;
    }

    public static String getUploadPartDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir("uploadPart");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        String absolutePath = externalFilesDir.getAbsolutePath();
        return absolutePath.endsWith(File.separator) ? absolutePath : absolutePath + File.separator;
    }

    /**
     * Resolves through getSubDir on BaseApp.context, so calling this may create the md5
     * subdirectory.
     */
    public static String getPartFilePath(String md5, String fileName) {
        return getSubDir(BaseApp.context, md5) + fileName;
    }

    public static String getTempFilePath(String md5, String fileName) {
        // The temp path is the part path plus a .temp suffix, in the same md5 subfolder.
        return getSubDir(BaseApp.context, md5) + fileName + ".temp";
    }

    public static String getDocDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir("doc");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        String absolutePath = externalFilesDir.getAbsolutePath();
        // getSubDir and findSubDir rely on this trailing separator when they append the
        // eight-character folder name.
        return absolutePath.endsWith(File.separator) ? absolutePath : absolutePath + File.separator;
    }

    public static String getTempDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir("fbreaderTemp");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        String absolutePath = externalFilesDir.getAbsolutePath();
        return absolutePath.endsWith(File.separator) ? absolutePath : absolutePath + File.separator;
    }

    @Override
    public Object get() {
        // touches IdentityProvider so that it is initialized
        IdentityHolder holder = IdentityProvider.holder;
        // Returns getValue() of whatever object PlayServicesClient.supplier yields at call time.
        return PlayServicesClient.supplier.get().getValue();
    }

    /**
     * Merged library code (a SoLoader internal, not served); nothing calls it.
     */
    public boolean isEnabled() {
        return false;
    }
}
