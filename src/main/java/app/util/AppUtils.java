/*
 * Collects helpers used across the app: device and URI checks, colour, geometry and theme lookups,
 * byte and string formatting, list utilities, Parcel field writers, image cache keys and download
 * setup. For downloads, createDownloadItem builds a chain of downloaders for one file.
 * startDownload or startPartDownload then registers a task in the shared DownloadManager under its
 * key, notifies its listeners, reports the Init state and subscribes on the io scheduler. The
 * Parcel writers share one layout: beginObjectHeader reserves a length word, the payload follows,
 * and finishObjectHeader back-fills that word. The reflection helpers look up a non-public View
 * member once and keep it in static fields, and INSTANCE is the object that serves as the Dns
 * resolver and the Supplier.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.config.TyConfigResponse;
import com.veltatec.tyelib.reader.sdk.config.TyPrivateProxyManager;
import com.veltatec.tyelib.reader.sdk.data.storage.DocNasExistInfoReq;
import com.veltatec.tyelib.reader.sdk.data.storage.DocNasExistInfoResponse;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import rx.schedulers.Schedulers;

import app.cache.AppStorage;
import app.download.DownloadItem;
import app.download.DownloadListener;
import app.download.DownloadManager;
import app.download.DownloadState;
import app.download.DownloadTask;
import app.download.ItemDownloadSubscriber;
import app.download.UrlDownloadSubscriber;
import app.download.ZlibApiUrl;
import config.AuthConfig;
import download.CombineDownloader;
import java.util.function.Supplier;
import download.Downloader;
import download.Md5Downloader;
import app.util2.FileSizeFormatter;
import com.google.android.material.shape.MaterialShapeDrawable;
import zlib.api.ZlibLinkUtils;

import client.PlayServicesClient;
import androidx.core.graphics.ColorUtils;

import com.facebook.cache.common.CacheKey;
import okhttp3.Dns;

import kotlin.collections.EmptyList;
import service.IdentityHolder;
import service.IdentityProvider;

/**
 * Mixes static helpers with a few instance methods; the instance side implements OkHttp's Dns
 * through lookup and java.util.function.Supplier through get, and INSTANCE is the only instance
 * this code creates.
 */
public class AppUtils implements Dns, Supplier {
    public static AppUtils instanceHolder;
    public static AppUtils sharedInstance;
    /**
     * Created eagerly when the class loads, so the instance methods below can be reached without
     * further setup.
     */
    public static final AppUtils INSTANCE = new AppUtils();
    /**
     * Shared by showToast and created on first use, so repeated calls reuse one toast and replace
     * its text instead of queuing a new toast each time.
     */
    public static Toast toast;

    /**
     * Filled once by invokeSetFrame; setFrameLookupDone records that the lookup ran, so a failed
     * lookup leaves this null for good and the call becomes a no-op.
     */
    public static Method setFrameMethod;
    public static boolean setFrameLookupDone;

    /**
     * Same one-time caching as setFrameMethod, used by setViewFlags for the View field mViewFlags.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsLookupDone;

    /**
     * Returns null on any failure, such as a package manager lookup that throws, so callers must
     * handle a missing version name.
     */
    public static String getAppVersionName(Context context) {
        try {
            String pkName = context.getPackageName();
            String ver_name = context.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return ver_name;
        } catch (Exception e) {

            return null;

        }
    }

    /**
     * Lower-casing with Locale.ENGLISH keeps the comparison stable under locales with special case
     * rules; "LGE" and "Samsung" both match, while any other manufacturer gives false.
     */
    public static boolean isSamsungOrLge() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.toLowerCase(Locale.ENGLISH).equals("lge")
                || manufacturer.toLowerCase(Locale.ENGLISH)
                .equals("samsung");
    }

    /**
     * True only for content URIs whose authority is exactly "media"; a null uri returns false
     * instead of throwing.
     */
    public static boolean isMediaContentUri(Uri uri) {
        if (uri != null) {
            return "content".equals(uri.getScheme())
                    && "media".equals(uri.getAuthority());
        } else {
            return false;
        }
    }

    // A device counts as a tablet when its screen diagonal exceeds 7 inches.
    public static boolean isTablet(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Width and height are turned into inches by dividing pixels by the per-axis dpi; 1080 by
        // 1920 at 480 dpi gives 2.25 and 4 inches and a diagonal near 4.59, so the result is
        // false.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(y + x);
        return screenInches > 7.0;
    }

    /**
     * Judges readability by opening the stream and checking available() > 0; an empty stream, a
     * stream that reports 0 up front, or any exception, including a null stream, gives false, with
     * the exception printed.
     */
    public static boolean isUriReadable(Context context, Uri uri) {
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            boolean hasContent = is.available() > 0;
            is.close();
            return hasContent;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Scales fg's own alpha by opacity and composites the result over bg; fg alpha 200 with
     * opacity 0.5 becomes alpha 100 before compositing.
     */
    public static int blendColor(int bg, int fg, float opacity) {
        int alpha = Color.alpha(fg);
        alpha = Math.round(alpha * opacity);
        fg = ColorUtils.setAlphaComponent(fg, alpha);
        return ColorUtils.compositeColors(fg, bg);
    }

    /**
     * Returns the largest distance from (x0, y0) to the four corners of a w by h box anchored at
     * the origin; for (0, 0) in a 3 by 4 box the distances are 0, 3, 5 and 4, so 5 is returned.
     * Strict comparisons make ties fall to the later corner, which has the same value.
     */
    public static float maxCornerDistance(float x0, float y0, float w, float h) {
        float v1 = distance(x0, y0, 0, 0);
        float v2 = distance(x0, y0, w, 0);
        float v3 = distance(x0, y0, w, h);
        float v4 = distance(x0, y0, 0, h);
        if (v1 > v2 && v1 > v3 && v1 > v4)
            return v1;
        else if (v2 > v3 && v2 > v4)
            return v2;
        else if (v3 > v4)
            return v3;
        else
            return v4;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Returns the attribute's raw data, or defval when the theme does not define resId.
     */
    public static int getThemeAttrData(Context context, int resId, int defval) {
        TypedValue value = com.google.android.material.resources.MaterialAttributes.resolve(context, resId);
        return value == null ? defval : value.data;
    }

    /**
     * Throws when the attribute is missing, naming the view's class in the error.
     */
    public static int resolveThemeColor(View view, int resId) {
        return com.google.android.material.resources.MaterialAttributes.resolveOrThrow(view.getContext(), resId, view.getClass().getCanonicalName());
    }

    /**
     * Linear interpolation: v = 0 gives a, v = 1 gives b, and a = 0, b = 8, v = 0.25 gives 2; v
     * outside 0..1 extrapolates.
     */
    public static float lerp(float a, float b, float v) {
        return v * b + (1.0F - v) * a;
    }

    /**
     * Maps slot 0 to 5 onto 1 to 6 by returning slot + 1, so slot 2 gives 3; any other slot, such
     * as 9 or -1, falls through to 1.
     */
    public static int findSlotValue(int slot) {
        int[] slots = new int[]{1, 2, 3, 4, 5, 6};

        for (int i = 0; i < 6; ++i) {
            int nValue = slots[i];
            if (nValue == 0) {
                throw null;
            }

            if (nValue - 1 == slot) {
                return nValue;
            }
        }

        return 1;
    }

    /**
     * Tries the plain column name first, then the name wrapped in backticks; if neither exists,
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static int getColumnIndexSafe(Cursor c, String columnName) {
        int index = c.getColumnIndex(columnName);
        if (index >= 0) {
            return index;
        }
        return c.getColumnIndexOrThrow("`" + columnName + "`");
    }

    /**
     * Produces a C-style escaped text form of the bytes: quote, apostrophe and backslash get a
     * backslash, common control bytes use letter escapes, bytes 32 to 126 pass through, and
     * everything else becomes a three-digit octal escape.
     */
    public static String escapeBytes(com.google.protobuf.ByteString input) {
        StringBuilder builder = new StringBuilder(input.size());

        for (int i = 0; i < input.size(); ++i) {
            byte b = input.byteAt(i);
            switch (b) {
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                default:
                    // Bytes are signed, so values from 128 up arrive negative, fail this test and
                    // land in the octal branch.
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                    } else {
                        // Octal escape for non-printable bytes
                        builder.append('\\');
                        // The unsigned shifts with masks take three octal digits from the low 8
                        // bits; byte -1 gives digits 3, 7, 7, written as \377, and byte 1 gives
                        // \001.
                        builder.append((char) ((b >>> 6 & 3) + 48));
                        builder.append((char) ((b >>> 3 & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    }
                    break;
            }
        }

        return builder.toString();
    }

    /**
     * Multiplies the colour's existing alpha by alpha / 255 instead of replacing it; alpha 255
     * with 128 gives 128, and alpha 128 with 128 gives 64 after integer division.
     */
    public static int withAlpha(int accentColor, int alpha) {
        int accentAlpha = Color.alpha(accentColor);
        return ColorUtils.setAlphaComponent(accentColor, accentAlpha * alpha / 255);
    }

    /**
     * Uses the application context from BaseApp, so it does not depend on an activity;
     * Toast.makeText needs a thread with a Looper on the first call.
     */
    public static void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.context, "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    /**
     * Builds a resumable part download for md5 and registers it with the shared DownloadManager,
     * unless a download for md5 is already registered, in which case the new task is dropped.
     */
    public static void startPartDownload(Context context, String md5, String name, long size) {
        String downloadDir = AppStorage.getSubDir(context, md5);
        String filePath = downloadDir + md5;
        File file = new File(filePath);
        DownloadTask task;
        // A non-empty file already on disk means a resume: its length becomes startPos, so 1048576
        // bytes on disk request from offset 1048576; endPos stays 0 in both URLs.
        if (file.exists() && file.length() > 0L) {
            // Resume from the bytes already on disk
            String url = new StringBuilder(ApiRetrofit.getBaseUrl() + "v1/partDownload?md5=").append(md5).append("&startPos=").append(file.length())
                    .append("&endPos=0").toString();
            task = new DownloadTask(BaseApp.context, downloadDir, name, md5, url, size, file.length(), size);
        } else {
            String url = ApiRetrofit.getBaseUrl() + "v1/partDownload?md5=" + md5 + "&startPos=0&endPos=0";
            task = new DownloadTask(BaseApp.context, downloadDir, name, md5, url, size, 0L, size);
        }
        DownloadManager manager = DownloadManager.getInstance();
        // Locking the manager makes the lookup, insert, listener calls and subscription one step,
        // so two callers with the same md5 cannot both start a download.
        synchronized (manager) {
            // An empty md5 throws here, after the task was built but before anything is
            // registered.
            if (TextUtils.isEmpty(md5)) {
                throw new RuntimeException("key can not be null");
            }
            if (manager.downloads.get(md5) == null) {
                manager.downloads.put(md5, task);
                for (DownloadListener listener : (ArrayList<DownloadListener>) manager.listeners) {
                    listener.onDocDownloadStart(md5, task);
                }
                // Listeners hear onDocDownloadStart before the Init state is reported, and the
                // transfer starts only after both, on the io scheduler with a
                // UrlDownloadSubscriber.
                manager.reportDownloadState(md5, task.fileName, task.taskId, DownloadState.Init.getStateValue(), "");
                task.download().subscribeOn(Schedulers.io())
                        .subscribe(new UrlDownloadSubscriber(manager, md5, task, md5));
            }
        }
    }

    /**
     * Registers and starts a prepared DownloadItem under its key, in the same order as
     * startPartDownload; the key check runs before the lock, and Init is reported with the item's
     * md5 while the map uses its key.
     */
    public static void startDownload(DownloadItem item) {
        DownloadManager manager = DownloadManager.getInstance();
        if (TextUtils.isEmpty(item.getKey())) {
            throw new RuntimeException("key can not be null");
        }
        synchronized (manager) {
        if (manager.downloads.get(item.getKey()) == null) {
            manager.downloads.put(item.getKey(), item);
            for (DownloadListener listener : (ArrayList<DownloadListener>) manager.listeners) {
                listener.onDocDownloadStart(item.getKey(), item);
            }
            manager.reportDownloadState(item.getMd5(), item.getFileName(), item.getId(), DownloadState.Init.getStateValue(), "");
            item.download().subscribeOn(Schedulers.io()).subscribe(new ItemDownloadSubscriber(manager, item));
        }
        }
    }

    /**
     * Only the first configured base URL is tried; an empty string comes back when the config is
     * missing, the list is null or empty, the service check fails, or the check throws.
     * createDownloadItem tests the result with TextUtils.isEmpty.
     */
    public static String getZlibApiBaseUrl() {
        TyConfigResponse config = TyConfigManager.getInstance().getConfig();
        if (config == null) {
            return "";
        }
        if (config.getBaseZlibApiUrls() != null && !config.getBaseZlibApiUrls().isEmpty()) {
            String baseUrl = config.getBaseZlibApiUrls().get(0);
            try {
                if (ZlibLinkUtils.isServiceOk(baseUrl)) {
                    return baseUrl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Appends one element in this order of preference: the transform's result, a CharSequence as
     * is, a Character as a single char, otherwise String.valueOf. A null element takes the
     * CharSequence branch, where Appendable writes "null".
     */
    public static final void appendElement(Appendable appendable, Object element, kotlin.jvm.functions.Function1 transform) {
        try {
            if (transform != null) {
                appendable.append((CharSequence) transform.invoke(element));
            } else if (element != null ? element instanceof CharSequence : true) {
                appendable.append((CharSequence) element);
            } else if (element instanceof Character) {
                appendable.append(((Character) element).charValue());
            } else {
                appendable.append(String.valueOf(element));
            }
        } catch (Throwable undeclared) {
            // An IOException from the Appendable leaves unwrapped through rethrow, even though
            // this method declares no checked exception.
            throw rethrow(undeclared);
        }
    }

    public static com.google.android.material.shape.CornerTreatment createCornerTreatment(int cornerFamily) {
        // 1 gives CutCornerTreatment. Every other value, including 0, gives RoundedCornerTreatment.
        if (cornerFamily != 0) {
            if (cornerFamily != 1) {
                return new com.google.android.material.shape.RoundedCornerTreatment();
            }
            return new com.google.android.material.shape.CutCornerTreatment();
        }
        return new com.google.android.material.shape.RoundedCornerTreatment();
    }

    /**
     * Chooses a downloader chain for one file and wraps it in a download.DownloadTask. Three tiers
     * are tried in order: storage nodes returned for md5, a link from the zlib api base URL, and
     * finally three server endpoints. Every path that reaches the end assigns item, so the method
     * returns a task or throws but never returns null.
     */
    public static DownloadItem createDownloadItem(String key, String md5, String pageUrl, String fileName, long size,
            String fileType) {
        AppStorage storage = new AppStorage();
        boolean empty = TextUtils.isEmpty(md5);
        download.DownloadTask apiItem = null;
        download.DownloadTask item;
        if (!empty) {
            try {
                DocNasExistInfoReq req = new DocNasExistInfoReq();
                req.setMd5(md5);
                // toBlocking().first() waits on the calling thread for the storage query, so this
                // method must not run on the main thread.
                DocNasExistInfoResponse response = ApiRetrofit.getInstance()
                        .getTyApiServiceV2().getStorageNasInfo(req).toBlocking().first();
                if (response != null && response.getNasNodes() != null && !response.getNasNodes().isEmpty()) {
                    String tempPath = AppStorage.getTempFilePath(md5, fileName);
                    String filePath = AppStorage.getPartFilePath(md5, fileName);
                    Log.e("MultiDownObject", "get nas node:" + response.getNasNodes().size() + " for:" + md5);
                    // With one node the chain is that node, then the zlib page fallback, with null
                    // in the third slot; with two or more, only the first two nodes are used,
                    // followed by the zlib fallback.
                    if (response.getNasNodes().size() == 1) {
                        Log.e("MultiDownObject", "use one nas");
                        Downloader nas = storage.buildPartDownloadTask(
                                response.getNasNodes().get(0).getNodeUrl(), md5, fileName);
                        ZlibApiUrl zlib = new ZlibApiUrl(tempPath, filePath, md5, pageUrl);
                        CombineDownloader downloader = new CombineDownloader(nas, zlib, null);
                        item = new download.DownloadTask(key, md5, fileName, size, downloader);
                    } else {
                        Log.e("MultiDownObject", "use two nas and zlib lazy");
                        Downloader firstNas = storage.buildPartDownloadTask(
                                response.getNasNodes().get(0).getNodeUrl(), md5, fileName);
                        Downloader secondNas = storage.buildPartDownloadTask(
                                response.getNasNodes().get(1).getNodeUrl(), md5, fileName);
                        ZlibApiUrl zlib = new ZlibApiUrl(tempPath, filePath, md5, pageUrl);
                        CombineDownloader downloader = new CombineDownloader(firstNas, secondNas, zlib);
                        item = new download.DownloadTask(key, md5, fileName, size, downloader);
                    }
                } else {
                    Log.e("MultiDownObject", "no nas node found");
                    item = null;
                }
            } catch (Exception e) {
                // Any failure in the storage query or its setup drops to the next tier instead of
                // failing the whole call.
                e.printStackTrace();
                item = null;
            }
        } else {
            item = null;
        }
        // Also reached when md5 is empty, so the later tiers run with an empty md5.
        if (item == null) {
            try {
                String baseUrl = getZlibApiBaseUrl();
                if (!TextUtils.isEmpty(baseUrl)) {
                    Log.e("ZlibApiDownload", "zlib api base url:" + baseUrl);
                    String downLink = ZlibLinkUtils.fetchDownloadLink(baseUrl, md5);
                    if (!TextUtils.isEmpty(downLink)) {
                        Log.e("ZlibApiDownload", "api downlink:" + downLink);
                        String tempPath = AppStorage.getTempFilePath(md5, fileName);
                        String filePath = AppStorage.getPartFilePath(md5, fileName);
                        Md5Downloader downloader = new Md5Downloader(downLink, tempPath, filePath);
                        apiItem = new download.DownloadTask(key, md5, fileName, size, downloader);
                    }
                }
            } catch (Exception e) {
                Log.e("ZlibApiDownload",
                        new StringBuilder("api downlink failed:").append(e.getMessage()).toString());
                e.printStackTrace();
            }
            // The api link wins whenever it was built; otherwise the last tier runs, and it needs
            // no network check before producing a task.
            if (apiItem != null) {
                item = apiItem;
            } else {
                // Pick a random order of the three endpoints to spread the load
                int order = new Random().nextInt(3) % 3 + 1;
                String tempPath = AppStorage.getTempFilePath(md5, fileName);
                String filePath = AppStorage.getPartFilePath(md5, fileName);
                if (order == 1) {
                    Md5Downloader first = new Md5Downloader(buildDownloadGetUrl(pageUrl, md5, fileName, fileType),
                            tempPath, filePath, md5, TyPrivateProxyManager.getInstance().getProxy());
                    Md5Downloader second = new Md5Downloader(buildProxyOneUrl(pageUrl, md5, fileName, fileType),
                            tempPath, filePath, md5, TyPrivateProxyManager.getInstance().getProxy());
                    Md5Downloader third = new Md5Downloader(buildProxyTwoUrl(pageUrl, md5, fileName, fileType),
                            tempPath, filePath, md5, TyPrivateProxyManager.getInstance().getProxy());
                    CombineDownloader downloader = new CombineDownloader(first, second, third);
                    item = new download.DownloadTask(key, md5, fileName, size, downloader);
                } else if (order == 2) {
                    Md5Downloader first = new Md5Downloader(buildProxyOneUrl(pageUrl, md5, fileName, fileType),
                            tempPath, filePath, md5, TyPrivateProxyManager.getInstance().getProxy());
                    Md5Downloader second = new Md5Downloader(buildProxyTwoUrl(pageUrl, md5, fileName, fileType),
                            tempPath, filePath, md5, TyPrivateProxyManager.getInstance().getProxy());
                    Md5Downloader third = new Md5Downloader(buildDownloadGetUrl(pageUrl, md5, fileName, fileType),
                            tempPath, filePath, md5, TyPrivateProxyManager.getInstance().getProxy());
                    CombineDownloader downloader = new CombineDownloader(first, second, third);
                    item = new download.DownloadTask(key, md5, fileName, size, downloader);
                } else {
                    Md5Downloader first = new Md5Downloader(buildProxyTwoUrl(pageUrl, md5, fileName, fileType),
                            tempPath, filePath, md5, TyPrivateProxyManager.getInstance().getProxy());
                    Md5Downloader second = new Md5Downloader(buildDownloadGetUrl(pageUrl, md5, fileName, fileType),
                            tempPath, filePath, md5, TyPrivateProxyManager.getInstance().getProxy());
                    Md5Downloader third = new Md5Downloader(buildProxyOneUrl(pageUrl, md5, fileName, fileType),
                            tempPath, filePath, md5, TyPrivateProxyManager.getInstance().getProxy());
                    CombineDownloader downloader = new CombineDownloader(first, second, third);
                    item = new download.DownloadTask(key, md5, fileName, size, downloader);
                }
            }
        }
        return item;
    }

    /**
     * Picks a downsampling factor so that the longer side divided by it is at most 2048; an image
     * that fails the validity check is never downsampled.
     */
    public static int determineSampleSize(com.facebook.imagepipeline.request.ImageRequest request, com.facebook.imagepipeline.image.EncodedImage image) {
        boolean valid = com.facebook.imagepipeline.image.EncodedImage.isValid(image);
        int sampleSize = 1;
        // If the image fails the EncodedImage.isValid check, no downsampling is done.
        if (!valid) {
            return 1;
        }
        app.util2.FileSizeFormatter.checkArgument(com.facebook.imagepipeline.image.EncodedImage.isValid(image));
        int max = Math.max(image.getWidth(), image.getHeight());
        // max / sampleSize is integer division, so 4097 with factor 2 gives 2048 and stops. JPEG
        // factors double, so 5000 goes 1, 2, 4 and ends at 1250, while other formats step by one,
        // so 5000 goes 1, 2, 3 and ends at 1666.
        while (max / sampleSize > 2048.0F) {
            if (image.getImageFormat() == com.facebook.imageformat.DefaultImageFormats.JPEG) {
                sampleSize *= 2;
                continue;
            }
            sampleSize++;
        }
        return sampleSize;
    }

    /**
     * Strips one leading slash from pageUrl, so "/book/1" becomes "book/1", then appends
     * authVersion, the current auth token, page_url, md5 and a name built from fileName and
     * fileType, each concatenated as it is.
     */
    public static String buildDownloadGetUrl(String pageUrl, String md5, String fileName, String fileType) {
        String path = pageUrl.startsWith("/") ? pageUrl.substring(1, pageUrl.length()) : pageUrl;
        return new StringBuilder(ApiRetrofit.getBaseUrl() + "v3/zlib/downloadGet?"
                + "authVersion=1&authToken=" + AuthConfig.getAuthToken() + "&page_url=" + path + "&md5=" + md5).append("&name=")
                .append(FileSizeFormatter.buildCacheFileName(fileName, fileType)).toString();
    }

    /**
     * Same query as buildDownloadGetUrl, sent to the downloadAndTryProxyOne endpoint instead.
     */
    public static String buildProxyOneUrl(String pageUrl, String md5, String fileName, String fileType) {
        String path = pageUrl.startsWith("/") ? pageUrl.substring(1, pageUrl.length()) : pageUrl;
        return new StringBuilder(ApiRetrofit.getBaseUrl() + "v3/zlib/downloadAndTryProxyOne?"
                + "authVersion=1&authToken=" + AuthConfig.getAuthToken() + "&page_url=" + path + "&md5=" + md5).append("&name=")
                .append(FileSizeFormatter.buildCacheFileName(fileName, fileType)).toString();
    }

    /**
     * Same query again, for the downloadAndTryProxyTwo endpoint.
     */
    public static String buildProxyTwoUrl(String pageUrl, String md5, String fileName, String fileType) {
        String path = pageUrl.startsWith("/") ? pageUrl.substring(1, pageUrl.length()) : pageUrl;
        return new StringBuilder(ApiRetrofit.getBaseUrl() + "v3/zlib/downloadAndTryProxyTwo?"
                + "authVersion=1&authToken=" + AuthConfig.getAuthToken() + "&page_url=" + path + "&md5=" + md5).append("&name=")
                .append(FileSizeFormatter.buildCacheFileName(fileName, fileType)).toString();
    }

    /**
     * Calls View's non-public setFrame through reflection. If the method is missing the call does
     * nothing and an access failure is ignored, while an exception thrown inside setFrame is
     * rethrown as a RuntimeException wrapping its cause.
     */
    public void invokeSetFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameLookupDone) {
            try {
                setFrameMethod = View.class.getDeclaredMethod("setFrame", int.class, int.class, int.class, int.class);
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }

            // Set even after a failed lookup, so the reflection cost is paid only once.
            setFrameLookupDone = true;
        }

        Method method = setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Writes View's mViewFlags directly through reflection, with the same once-only lookup and the
     * same silent no-op on failure as invokeSetFrame.
     */
    public void setViewFlags(View view, int flag) {
        if (!viewFlagsLookupDone) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }

            viewFlagsLookupDone = true;
        }

        Field field = viewFlagsField;
        if (field != null) {
            try {
                int current = field.getInt(view);
                // Replace the visibility bits (0xc) of the current flags
                int newViewFlags = flag | current & ~0xc;
                // flag is not masked, so any bits it carries outside 0xc are ORed in as well;
                // current 0x14 with flag 0x8 gives 0x18 once 0x4 is cleared.
                viewFlagsField.setInt(view, newViewFlags);
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Resolves hostname for OkHttp. No addresses gives the shared empty list, one gives an
     * immutable singleton, and more give a mutable ArrayList copy. An UnknownHostException from
     * getAllByName, or the one built below, leaves through rethrow unchanged.
     */
    @Override
    public List lookup(String hostname) {
        try {
            try {
                InetAddress[] addresses = InetAddress.getAllByName(hostname);
                switch (addresses.length) {
                    case 0:
                        return EmptyList.INSTANCE;
                    case 1:
                        return singletonListOf(addresses[0]);
                    default:
                        return new ArrayList<>(java.util.Arrays.asList(addresses));
                }
            } catch (NullPointerException e) {
                // A NullPointerException from the platform resolver becomes an
                // UnknownHostException with the original as its cause, so callers see the same
                // failure type as for an unknown host.
                Throwable unknownHostException = new UnknownHostException(
                        "Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes a two-int field: a header of fieldId ORed with 0x40000, then 1 or 0; fieldId 2 gives
     * header 0x40002. fieldId must stay below 0x10000, or its bits mix with the constant above it.
     */
    public static void writeBooleanField(Parcel parcel, int fieldId, boolean value) {
        parcel.writeInt(fieldId | 0x40000);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * A null value writes nothing at all, so the field is absent rather than marked null; the
     * other object writers below do the same.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int newStart = beginObjectHeader(parcel, id);
            value.writeToParcel(parcel, flags);
            finishObjectHeader(parcel, newStart);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int newStart = beginObjectHeader(parcel, id);
            parcel.writeString(value);
            finishObjectHeader(parcel, newStart);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int newStart = beginObjectHeader(parcel, id);
            parcel.writeBundle(value);
            finishObjectHeader(parcel, newStart);
        }
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value) {
        if (value != null) {
            int newStart = beginObjectHeader(parcel, id);
            parcel.writeStrongBinder(value);
            finishObjectHeader(parcel, newStart);
        }

    }

    /**
     * Same pattern as writeBooleanField, but the header uses 0x80000 and a long follows; fieldId 3
     * gives 0x80003.
     */
    public static void writeLongField(Parcel parcel, int fieldId, long value) {
        parcel.writeInt(fieldId | 0x80000);
        parcel.writeLong(value);
    }

    public static void writeStringList(Parcel parcel, int id, List value) {
        if (value != null) {
            int newStart = beginObjectHeader(parcel, id);
            parcel.writeStringList(value);
            finishObjectHeader(parcel, newStart);
        }

    }

    /**
     * Same layout as writeBooleanField, carrying any int value.
     */
    public static void writeIntField(Parcel parcel, int fieldId, int value) {
        parcel.writeInt(fieldId | 0x40000);
        parcel.writeInt(value);
    }

    public static void writeIntArray(Parcel parcel, int id, int[] values) {
        if (values != null) {
            int newStart = beginObjectHeader(parcel, id);
            parcel.writeIntArray(values);
            finishObjectHeader(parcel, newStart);
        }

    }

    /**
     * Writes the header, the element count, then for each element either 0 for null, or a length
     * word followed by the element's bytes.
     */
    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] value, int flags) {
        if (value != null) {
            int newStart = beginObjectHeader(parcel, id);
            int N = value.length;
            parcel.writeInt(N);

            for (int i = 0; i < N; ++i) {
                Parcelable element = value[i];
                if (element == null) {
                    parcel.writeInt(0);
                } else {
                    // Each element is prefixed with its size, written after the element itself
                    int sizePosition = parcel.dataPosition();
                    // The 1 is a placeholder that is overwritten with the byte count once the
                    // element is written, so an element writing 12 bytes ends up prefixed by 12.
                    parcel.writeInt(1);
                    int startPosition = parcel.dataPosition();
                    element.writeToParcel(parcel, flags);
                    int endPosition = parcel.dataPosition();
                    parcel.setDataPosition(sizePosition);
                    parcel.writeInt(endPosition - startPosition);
                    // Restoring the end position makes the next element follow the one just
                    // written instead of overwriting it.
                    parcel.setDataPosition(endPosition);
                }
            }

            finishObjectHeader(parcel, newStart);
        }

    }

    /**
     * Starts an object field with a header of fieldId ORed with 0xffff0000 and a zero length
     * placeholder. The returned position, just after the placeholder, must be passed to
     * finishObjectHeader once the payload is written.
     */
    public static int beginObjectHeader(Parcel parcel, int fieldId) {
        parcel.writeInt(fieldId | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Back-fills the placeholder four bytes before start with the payload length, then returns to
     * the end; start 16 and end 40 write 24 at position 12.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Encodes with the charset named ASCII; an UnsupportedEncodingException becomes an unchecked
     * RuntimeException.
     */
    public static byte[] asciiBytes(String text) {
        try {
            return text.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII not found!", e);
        }
    }

    /**
     * Resolves against the application's resources from BaseApp, and Resources.getColor(int)
     * applies no theme.
     */
    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is thrown without a
        // checked-exception declaration. The RuntimeException return type only lets callers write
        // throw rethrow(e), so the compiler sees that branch end.
        throw (T) thrown;
    }

    public static Resources getResources() {
        return BaseApp.context.getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Reads the channel_codes string array from the application resources.
     */
    public static String[] getChannelCodes() {
        return getResources().getStringArray(R.array.channel_codes);
    }

    /**
     * Calls the supplier and, only if it throws SecurityException, clears the binder calling
     * identity, calls it a second time and restores the identity in finally. The supplier can
     * therefore run twice, and a SecurityException on the retry propagates.
     */
    public static Object getWithClearedCallingIdentity(Supplier callable) {
        Object result;
        try {
            result = callable.get();
        } catch (SecurityException e) {
            long identity = Binder.clearCallingIdentity();
            try {
                result = callable.get();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
        return result;
    }

    /**
     * Returns the value held by PlayServicesClient's shared supplier.
     */
    @Override
    public Object get() {
        IdentityHolder identityHolder = IdentityProvider.holder;
        return PlayServicesClient.supplier.get().getValue();
    }

    /**
     * Fills the project number and app id into the Firebase console performance path, giving
     * project/<projectNumber>/performance/app/android:<appId> under the console host.
     */
    public static String buildFirebasePerfUrl(String projectNumber, String appId) {
        return String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", projectNumber, appId);
    }

    /**
     * ORing offset and byteCount catches a negative value in either with one sign test, and
     * comparing size - offset with byteCount avoids the overflow that offset + byteCount could
     * hit; size 10, offset 4, byteCount 7 throws because 6 < 7.
     */
    public static final void checkBounds(long size, long offset, long byteCount) {

        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * An empty prefix matches any array, and a prefix longer than the value never matches.
     */
    public static boolean bytesStartWith(byte[] thisValue, byte[] prefix) {

        if (prefix.length > thisValue.length) {
            return false;
        } else {
            for (int i = 0; i < prefix.length; ++i) {
                if (thisValue[i] != prefix[i]) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Always throws ArithmeticException and never returns normally.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Appends the simple class name, an opening brace and the identity hash in hex, with no
     * closing brace. Anonymous classes have an empty simple name, so the full name is trimmed
     * after its last dot, turning a.b.Outer$1 into Outer$1; null appends "null" alone.
     */
    public static void appendObjectIdentity(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int lastDot = simpleName.lastIndexOf('.');
                if (lastDot > 0) {
                    simpleName = simpleName.substring(lastDot + 1);
                }
            }

            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    /**
     * Masking with 15 after the shift handles negative bytes: 0x3A uses indexes 3 and 10, and -1
     * uses index 15 twice.
     */
    public static final String toHexByte(byte value) {
        char[] digits = app.util2.FileSizeFormatter.HEX_LOWER;
        char[] chars = new char[]{digits[value >> 4 & 15], digits[value & 15]};
        return new String(chars);
    }

    /**
     * Builds a bitmap memory cache key from the URI string, the resize, rotation and decode
     * options and the caller context, so one image requested with different options gets separate
     * entries.
     */
    public CacheKey createRequestWithCallback(com.facebook.imagepipeline.request.ImageRequest request, Object callerContext) {
        com.facebook.imagepipeline.request.Postprocessor postprocessor = request.getPostprocessor();
        CacheKey postprocessorKey;
        String postprocessorName;
        // When a postprocessor is set, its key and class name go into the result. Otherwise both are null,
        // exactly as in createRequest.
        if (postprocessor != null) {
            postprocessorKey = postprocessor.getPostprocessorCacheKey();
            postprocessorName = postprocessor.getClass().getName();
        } else {
            postprocessorKey = null;
            postprocessorName = null;
        }

        return new com.facebook.imagepipeline.cache.BitmapMemoryCacheKey(request.getSourceUri().toString(), request.getResizeOptions(), request.getRotationOptions(), request.getImageDecodeOptions(), postprocessorKey, postprocessorName, callerContext);
    }

    public CacheKey createRequest(com.facebook.imagepipeline.request.ImageRequest request, Object callerContext) {
        return new com.facebook.imagepipeline.cache.BitmapMemoryCacheKey(request.getSourceUri().toString(), request.getResizeOptions(), request.getRotationOptions(), request.getImageDecodeOptions(), null, null, callerContext);
    }

    /**
     * Keys only on the URI string, so requests for one URI share an entry whatever their resize or
     * decode options are.
     */
    public CacheKey createUriRequest(com.facebook.imagepipeline.request.ImageRequest request) {
        Uri uri = request.getSourceUri();
        return new com.facebook.cache.common.SimpleCacheKey(uri.toString());
    }

    /**
     * Skips null elements and returns a new mutable ArrayList; no arguments give an empty list.
     */
    public static final List listOfNonNull(Object... elements) {
        List list = new ArrayList();

        for (Object element : elements) {
            if (element != null) {
                list.add(element);
            }
        }

        return list;
    }

    /**
     * Size 0 returns the shared EmptyList and size 1 an immutable singleton, while larger lists
     * come back as the same object, so the result may or may not be mutable.
     */
    public static final List singletonOrEmptyList(List list) {
        int size = list.size();
        switch (size) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                return singletonListOf(list.get(0));
            default:
                return list;
        }
    }

    /**
     * The list is immutable and holds exactly the one element, which may be null.
     */
    public static final List singletonListOf(Object element) {
        return Collections.singletonList(element);
    }

    /**
     * A null list counts as empty.
     */
    public static boolean isEmpty(List list) {
        if (list == null) {
            return true;
        }
        return list.size() == 0;
    }

    /**
     * Compares byteCount bytes starting at each offset, and byteCount 0 gives true. The only
     * bounds check is the array access itself, which throws ArrayIndexOutOfBoundsException when a
     * range runs past its array.
     */
    public static final boolean bytesRegionEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; ++i) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }

        return true;
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws NullPointerException with a fixed message on null, and otherwise returns the same
     * object.
     */
    public static Object checkNotNull(Object object) {
        Objects.requireNonNull(object, "Argument must not be null");
        return object;
    }

    /**
     * Backgrounds that are not MaterialShapeDrawable are left untouched.
     */
    public static void setShapeElevation(View v, float elevation) {
        Drawable bg = v.getBackground();
        if (bg instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) bg).setElevation(elevation);
        }

    }

    /**
     * Only a MaterialShapeDrawable background is updated; any other background is ignored.
     */
    public static void syncShapeElevation(View v) {
        Drawable bg = v.getBackground();
        if (bg instanceof MaterialShapeDrawable) {
            setCardBackgroundElevationTop(v, (MaterialShapeDrawable) bg);
        }

    }

    /**
     * Does nothing unless the shape's elevation overlay is enabled; the elevation is read from the
     * view's ancestors through ViewUtils.
     */
    public static void setCardBackgroundElevationTop(View v, MaterialShapeDrawable shape) {
        boolean shouldSupportShadow = shape.isElevationOverlayEnabled();
        if (shouldSupportShadow) {
            float elevation = com.google.android.material.internal.ViewUtils.getParentAbsoluteElevation(v);
            // The elevation is set only when it actually changes.
            if (shape.getParentAbsoluteElevation() != elevation) {
                shape.setParentAbsoluteElevation(elevation);
            }
        }

    }

}
