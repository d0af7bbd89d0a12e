/*
 * Gathers unrelated static helpers used across the app: size and hex formatting, cache-file naming
 * and checks on downloaded files, host canonicalization backed by an IPv6 parser, app-op
 * permission checks, color math on L*, and argument checks. The class also acts as several
 * functional objects: as a ToIntFunction it measures Bitmaps by byte count, as an
 * ObjectConstructor it builds LinkedHashSets, and as a Supplier it reads a value from
 * PlayServicesClient. Two static VideoView slots are shared state that stopAllJzvd clears and
 * currentJzvd reads. toCanonicalHost calls parseIpv6 and then compresses zero runs, and
 * checkDownloadedFile calls buildCacheFileName for each name it checks.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.lifecycle.ViewModelStoreOwner;
import com.veltatec.tyelib.reader.R;
import androidx.savedstate.SavedStateRegistryOwner;

import android.widget.VideoView;

import com.artifex.mupdf.utils.MD5Utils;

import docsearch.LocalFileState;
import download2.DownloadProgress;
import config.AuthConfig;
import app.cache.AppStorage;
import image.pipeline.ImagePipelineLoader;

import com.google.gson.internal.ObjectConstructor;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.IDN;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.lang.ref.SoftReference;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.graphics.ColorUtils;

import kotlin.text.StringsKt;

import service.IdentityHolder;
import service.IdentityProvider;
import client.PlayServicesClient;

import okio.Buffer;

/**
 * Implements three functional interfaces so INSTANCE or getInstance() can be passed where a Bitmap
 * measure, a set factory or a value supplier is needed; the static helpers need no instance.
 */
public class FileSizeFormatter implements ObjectConstructor, ToIntFunction, Supplier {
    /**
     * Lowercase digit table; bytesToHex reads only HEX_UPPER.
     */
    public static final char[] HEX_LOWER;
    public static final char[] HEX_UPPER;
    /**
     * Shared immutable empty collections; adding to them throws UnsupportedOperationException.
     */
    public static final Set NOOP_SET = Collections.EMPTY_SET;
    public static final List NOOP_LIST = Collections.EMPTY_LIST;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds up to two VideoViews that stopAllJzvd stops and clears and currentJzvd reads,
     * preferring the primary slot.
     */
    public static VideoView primaryJzvd;
    public static VideoView secondaryJzvd;
    public static ImagePipelineLoader pendingTask;
    /**
     * Built eagerly; getInstance does not read this field and instead lazily creates its own
     * object stored in instance.
     */
    public static final FileSizeFormatter INSTANCE = new FileSizeFormatter();
    public static FileSizeFormatter instance;
    public static final float[][] SRGB_TO_XYZ;
    public static final float[] D65_WHITE;
    public static final float[][] CAM16_XYZ_FROM_RGB;
    public static final float[][] CAM16_RGB_FROM_XYZ;

    static {
        // D65 reference white in XYZ, scaled so Y is 100; lstarToArgb multiplies its normalized X,
        // Y and Z by these.
        D65_WHITE = new float[]{95.047f, 100.0f, 108.883f};
        // Linear sRGB to XYZ; the middle row gives luminance Y from linear R, G and B.
        SRGB_TO_XYZ = new float[][]{new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};
        CAM16_XYZ_FROM_RGB = new float[][]{new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
        CAM16_RGB_FROM_XYZ = new float[][]{new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
        // Both tables are indexed by a 4-bit nibble value from 0 to 15.
        HEX_UPPER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        HEX_LOWER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    }

    /**
     * Called when a recent list starts a pull-down refresh (RecentSubNewFragment turns pull-down
     * off); the list reloads itself, so there is nothing else to refresh.
     */
    public static void refresh(android.app.Activity activity) {
    }

    /**
     * synchronized so concurrent first calls create only one object.
     */
    public static synchronized FileSizeFormatter getInstance() {
        if (instance == null) {
            instance = new FileSizeFormatter();
        }

        return instance;
    }

    @Override
    public int applyAsInt(Object o) {
        // Any argument that is not a Bitmap throws ClassCastException here.
        return ((android.graphics.Bitmap) o).getByteCount();
    }

    public static String withExtension(String originalName, String extension) {
        // Appends the lowercased extension only when the name has none: "report" with "PDF" gives
        // "report.pdf", while "a.txt" stays "a.txt" even if another extension is asked for. A name
        // ending in a dot also counts as having none, so "a." gives "a..pdf".
        String fileExt = getFileExtension(originalName);
        return TextUtils.isEmpty(fileExt) ? originalName + "." + extension.toLowerCase() : originalName;
    }

    public static void stopAllJzvd() {
        // Each slot is stopped and then cleared so a later currentJzvd call cannot return a
        // stopped view.
        if (primaryJzvd != null) {
            primaryJzvd.stopPlayback();
            primaryJzvd = null;
        }

        if (secondaryJzvd != null) {
            secondaryJzvd.stopPlayback();
            secondaryJzvd = null;
        }

    }

    public static VideoView currentJzvd() {
        // Primary wins when both slots are set; null when neither is.
        return primaryJzvd != null ? primaryJzvd : secondaryJzvd;
    }

    public static String bytesToHex(byte[] bytes) {
        int len = bytes.length;
        // Two characters per byte, so the builder is sized exactly.
        StringBuilder builder = new StringBuilder(len + len);

        for (int i = 0; i < len; ++i) {
            char[] digits = HEX_UPPER;
            // High nibble first, in uppercase: bytes {0x0A, 0xFF} give "0AFF", and an empty array
            // gives "".
            builder.append(digits[(bytes[i] & 240) >>> 4]);
            builder.append(digits[bytes[i] & 15]);
        }

        return builder.toString();
    }

    public static String buildCacheFileName(String fileName, String fileExt) {
        StringBuilder builder = new StringBuilder();
        fileName = fileName.trim();
        int adjustedLength;
        // Suffix checks ignore case; .pdf, .epub and .azw lose 4 characters, .mobi and .azw3 lose
        // 5, and any other name keeps its suffix.
        if (!fileName.toLowerCase().endsWith(".pdf") && !fileName.toLowerCase().endsWith(".epub") && !fileName.toLowerCase().endsWith(".azw")) {
            if (fileName.toLowerCase().endsWith(".mobi") || fileName.toLowerCase().endsWith(".azw3")) {
                adjustedLength = fileName.length() - 5;
                fileName = fileName.substring(0, adjustedLength);
            }
        } else {
            adjustedLength = fileName.length() - 4;
            fileName = fileName.substring(0, adjustedLength);
        }
        // Slashes become underscores so the name cannot form a subdirectory, and then at most 32
        // characters are kept.
        String strippedFileName = fileName.replace("/", "_");
        String truncatedName;
        if (strippedFileName.length() > 32) {
            truncatedName = strippedFileName.substring(0, 32);
        } else {
            truncatedName = strippedFileName;
        }

        // Example: " My/Book.PDF " with extension "pdf" is trimmed, loses ".PDF" and gives
        // "My_Book.pdf".
        return builder.append(truncatedName).append(".").append(fileExt.trim().toLowerCase()).toString();
    }

    public static LocalFileState checkDownloadedFile(Context context, String md5, String sourceUrl, String fileName, String extension) {
        String path;
        // With neither a hash nor a URL there is no cache directory to look in, so the result is
        // null rather than a LocalFileState.
        if (TextUtils.isEmpty(md5) && TextUtils.isEmpty(sourceUrl)) {
            return null;
        } else {
            if (!TextUtils.isEmpty(md5)) {
                // The file name is appended directly to the directory string returned by
                // findSubDir.
                path = AppStorage.findSubDir(context, md5);
                File cacheFile = new File(path + buildCacheFileName(fileName, extension));
                if (!cacheFile.exists()) {
                    return new LocalFileState(false, buildCacheFileName(fileName, extension));
                } else {
                    String cacheFileMd5 = MD5Utils.getMd5ByFile(cacheFile);
                    // A file that is present but has a different checksum counts as not
                    // downloaded; the hex comparison ignores case.
                    if (cacheFileMd5.equalsIgnoreCase(md5)) {
                        return new LocalFileState(true, buildCacheFileName(fileName, extension));
                    } else {
                        return new LocalFileState(false, buildCacheFileName(fileName, extension));
                    }
                }
            } else {
                // Without a checksum, the subdirectory key is derived from the URL, and only the
                // file's existence is checked, not its content.
                String md5FromPath = AuthConfig.md5(sourceUrl);
                path = AppStorage.findSubDir(context, md5FromPath);
                File cacheFile = new File(path + buildCacheFileName(fileName, extension));
                return !cacheFile.exists() ? new LocalFileState(false, buildCacheFileName(fileName, extension)) : new LocalFileState(true, buildCacheFileName(fileName, extension));
            }
        }
    }

    public static String getFileExtension(String filename) {
        // Null or empty names and names without a dot give ""; otherwise the text after the last
        // dot is returned, so "a.tar.gz" gives "gz".
        if (TextUtils.isEmpty(filename)) {
            return "";
        } else {
            int dot = filename.lastIndexOf(".");
            if (dot == -1) {
                return "";
            } else {
                ++dot;
                return filename.substring(dot, filename.length());
            }
        }
    }

    public static CompletableFuture failedTask(Throwable t) {
        // Returns a future that has already failed, so callers receive the error through the
        // normal future paths.
        CompletableFuture task = new CompletableFuture<>();
        task.completeExceptionally(t);
        return task;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context, no active network or an unavailable one all give false.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null ? info.isAvailable() : false;
        } else {
            return false;
        }
    }

    public static String formatSizeWithTotal(DownloadProgress progress) {
        String downloaded = formatFileSize(progress.downloaded);
        long totalBytes = progress.total;
        // A total of zero or less is treated as unknown, and a fixed label takes the place of the
        // formatted total.
        if (totalBytes <= 0L) {
            return downloaded + "/未知大小";
        } else {
            String total = formatFileSize(totalBytes);
            return downloaded + "/" + total;
        }
    }

    public static String formatFileSize(long bytes) {
        // The fraction is kept, so 1536 bytes gives kb = 1.5 and "1.50KB",
        // while 1023 bytes prints as "1023B".
        double kb = (double) bytes / 1024.0;
        if (kb < 1.0) {
            return bytes + "B";
        } else {
            // Each step divides by 1024, so the larger unit is used only once the value reaches
            // 1024 of the smaller one: 1,048,575 bytes is still KB and prints "1024.00KB" after
            // rounding.
            double mb = kb / 1024.0;
            if (mb < 1.0) {
                // Going through Double.toString rounds the printed decimal form of kb rather than
                // its exact binary value.
                BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
                // Rounds half up and always shows two decimals: 1,572,864
                // bytes gives "1.50MB".
                bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                return bigDecimal.toPlainString() + "KB";
            } else {
                double gb = mb / 1024.0;
                if (gb < 1.0) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
                    bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                    return bigDecimal.toPlainString() + "MB";
                } else {
                    double tb = gb / 1024.0;
                    if (tb < 1.0) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
                        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                        return bigDecimal.toPlainString() + "GB";
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(tb);
                        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                        return bigDecimal.toPlainString() + "TB";
                    }
                }
            }
        }
    }

    /**
     * Returns a lowercase ASCII host name, a compressed IPv6 string or a dotted IPv4 string, or
     * null when the input cannot be a valid host.
     */
    public static final String toCanonicalHost(String host) {
        InetAddress inetAddress;
        // Any colon sends the input to IPv6 parsing; surrounding brackets are skipped by narrowing
        // the parsed range.
        if (StringsKt.contains(host, ":", false)) {
            if (StringsKt.startsWith(host, "[", false) && host.endsWith("]")) {
                inetAddress = parseIpv6(host, 1, host.length() - 1);
            } else {
                inetAddress = parseIpv6(host, 0, host.length());
            }

            if (inetAddress == null) {
                return null;
            } else {
                // InetAddress.getByAddress turns an IPv4-mapped address into a 4-byte
                // Inet4Address, which is why a 4-byte result is handled below.
                byte[] address = inetAddress.getAddress();
                int i;
                if (address.length == 16) {
                    // Find the longest run of zero groups (at least two) to collapse into "::".
                    int longestRunOffset = -1;
                    int longestRunLength = 0;

                    // Each outer step starts on a group boundary and resumes where the inner scan
                    // stopped, so zero groups are not rescanned.
                    for (int i1 = 0; i1 < address.length; i1 = i + 2) {
                        for (i = i1; i < 16 && address[i] == 0 && address[i + 1] == 0; i += 2) {
                        }

                        int runLength = i - i1;
                        // runLength counts bytes, so 4 means two groups; only a strictly longer
                        // run replaces an earlier one, so the first of two equal runs wins.
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = i1;
                            longestRunLength = runLength;
                        }
                    }

                    Buffer buffer = new Buffer();

                    i = 0;
                    while (i < address.length) {
                        // Example: 2001:db8:0:0:0:0:0:1 has a 10-byte run at offset 4, which gives
                        // "2001", ":", "db8", the ":" written here, then ":" and "1", so the
                        // result is "2001:db8::1".
                        if (i == longestRunOffset) {
                            buffer.writeByte(58);
                            i += longestRunLength;
                            // A run that reaches the end needs a second colon, as in "1::"; a run
                            // at the start gets its second colon from the next group's separator,
                            // as in "::1".
                            if (i == 16) {
                                buffer.writeByte(58);
                            }
                        } else {
                            if (i > 0) {
                                buffer.writeByte(58);
                            }
                            // Each group is written in lowercase hex without leading zeros.
                            buffer.writeHexadecimalUnsignedLong((address[i] & 255) << 8 | address[i + 1] & 255);
                            i += 2;
                        }
                    }

                    return buffer.readUtf8();
                } else if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                } else {
                    // Dotted decimal form of the mapped IPv4 address.
                    return inetAddress.getHostAddress();
                }
            }
        } else {
            try {
                // Converts Unicode labels to their ASCII form; IDN.toASCII throws
                // IllegalArgumentException on bad input, which the catch below turns into null.
                String result = IDN.toASCII(host);
                Locale locale = Locale.US;
                String result2 = result.toLowerCase(locale);
                if (result2.length() == 0) {
                    return null;
                } else {
                    int length = result2.length();

                    for (int index = 0; index < length; index++) {
                        char c = result2.charAt(index);
                        // Rejects control characters, DEL and anything non-ASCII, plus space and
                        // each listed delimiter, none of which may appear in a host.
                        if (c <= '\u001f' || c >= '\u007f' || StringsKt.indexOf(" #%/:?@[\\]", c, 0, false) != -1) {
                            return null;
                        }
                    }

                    return result2;
                }
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }

    /**
     * Fills 16 bytes from address between pos and limit; b is the next byte to write,
     * compressIndex marks where "::" appeared and addressOffset is the start of the group being
     * read. Returns null on any syntax error.
     */
    public static final InetAddress parseIpv6(String address, int pos, int limit) {
        try {
            byte[] bytes = new byte[16];
            int b = 0;
            int compressIndex = -1;
            int addressOffset = -1;

            while (pos < limit) {
                // More input after all 16 bytes are filled is invalid.
                if (b == 16) {
                    return null;
                }

                int compress = pos + 2;
                if (compress <= limit && StringsKt.startsWith(address, "::", pos, false)) {
                    // Only one "::" is allowed.
                    if (compressIndex != -1) {
                        return null;
                    }

                    // "::" reserves one zero group, so it always stands for at least one group,
                    // and compressIndex points just past it.
                    b += 2;
                    compressIndex = b;
                    // A trailing "::" ends the input, as in "1::".
                    if (compress == limit) {
                        break;
                    }

                    addressOffset = compress;
                } else {
                    // Every group after the first must follow a ":"; the first group needs no
                    // separator.
                    if (b != 0) {
                        if (!StringsKt.startsWith(address, ":", pos, false)) {
                            if (StringsKt.startsWith(address, ".", pos, false)) {
                                // Embedded IPv4 suffix: re-read the last group as dotted decimal bytes.
                                int ipv4Prefix = b - 2;
                                int i = ipv4Prefix;
                                boolean ipv4Valid = false;

                                ipv4:
                                while (true) {
                                    if (addressOffset < limit) {
                                        if (i == 16) {
                                            break;
                                        }

                                        if (i != ipv4Prefix) {
                                            if (address.charAt(addressOffset) != '.') {
                                                break;
                                            }

                                            ++addressOffset;
                                        }

                                        int groupOffset = addressOffset;
                                        int value = 0;

                                        while (groupOffset < limit) {
                                            char digit = address.charAt(groupOffset);
                                            if (digit < '0' || digit > '9') {
                                                break;
                                            }

                                            // Leading zeros are rejected: "01" fails because value
                                            // is still 0 when the second digit arrives.
                                            if (value == 0 && addressOffset != groupOffset) {
                                                break ipv4;
                                            }

                                            value = value * 10 + digit - 48;
                                            // Octets above 255 fail.
                                            if (value > 255) {
                                                break ipv4;
                                            }

                                            ++groupOffset;
                                        }

                                        if (groupOffset - addressOffset == 0) {
                                            break;
                                        }

                                        bytes[i] = (byte) value;
                                        ++i;
                                        addressOffset = groupOffset;
                                    } else {
                                        ipv4Valid = i == ipv4Prefix + 4;
                                        break;
                                    }
                                }

                                if (!ipv4Valid) {
                                    return null;
                                }

                                // Four bytes replaced two, so b moves 2 past where the hex group
                                // left it; the IPv4 part must come last, so the main loop ends
                                // here.
                                b += 2;
                                break;
                            }

                            return null;
                        }

                        ++pos;
                    }

                    // The next group starts right after a single ":", or at the start of the
                    // input.
                    addressOffset = pos;
                }

                pos = addressOffset;
                int groupValue = 0;

                for (; pos < limit; ++pos) {
                    int hexDigit = okhttp3.internal.Util.decodeHexDigit(address.charAt(pos));
                    if (hexDigit == -1) {
                        break;
                    }

                    groupValue = (groupValue << 4) + hexDigit;
                }

                int groupLength = pos - addressOffset;
                // A group needs 1 to 4 hex digits, so "12345" fails.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }

                bytes[b++] = (byte) (groupValue >>> 8 & 255);
                bytes[b++] = (byte) (groupValue & 255);
            }

            // Fewer than 16 bytes is valid only when a "::" can be expanded.
            if (b != 16) {
                if (compressIndex == -1) {
                    return null;
                }

                int suffixCount = b - compressIndex;
                // Bytes read after "::" move to the end and the gap is zero-filled. "1::2" reads
                // group 1, reserves a zero group and then reads group 2 (b = 6, compressIndex =
                // 4); group 2 moves to bytes 14–15 and bytes 4–13 are zeroed.
                System.arraycopy(bytes, compressIndex, bytes, 16 - suffixCount, suffixCount);
                Arrays.fill(bytes, compressIndex, 16 - b + compressIndex, (byte) 0);
            }

            return InetAddress.getByAddress(bytes);
        } catch (Throwable t) {
            // InetAddress.getByAddress declares the checked UnknownHostException; it is rethrown
            // unchecked because this method declares none.
            throw sneakyThrow(t);
        }
    }

    public static String ensureTrailingSlash(String path) {
        // Null or empty paths are returned unchanged; "a" gives "a/" and "a/" stays "a/".
        return !TextUtils.isEmpty(path) && !path.endsWith("/") ? path + "/" : path;
    }

    public static boolean moveFile(String sourcePath, String targetPath) {
        try {
            File sourceFile = new File(sourcePath);
            File targetFile = new File(targetPath);
            // The target is created before copying, and FileOutputStream truncates any content it
            // already has.
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }

            // A missing source leaves the target as it is, possibly new and empty, and the method
            // still returns true.
            if (sourceFile.exists()) {
                try (InputStream inStream = new FileInputStream(sourcePath);
                     FileOutputStream fs = new FileOutputStream(targetPath)) {
                    // Copies in 256 KiB chunks; the source is deleted only after both streams are
                    // closed.
                    byte[] buffer = new byte[262144];

                    int byteread;
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                }
                sourceFile.delete();
            }
        } catch (Exception e) {
            // Any failure, including one after a partial copy, gives false.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static InputConnection applyParentHint(InputConnection connection, EditorInfo editorInfo, View view) {
        // Fills in only a hint the editor does not already have; the nearest WithHint ancestor
        // wins.
        if (connection != null && editorInfo.hintText == null) {
            for (Object parent = view.getParent(); parent instanceof View; parent = ((ViewParent) parent).getParent()) {
                if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    break;
                }
            }

            // The same connection is returned in every case.
            return connection;
        } else {
            return connection;
        }
    }

    public static void playAnimatorsTogether(AnimatorSet animatorSet, List animatorList) {
        long totalDuration = 0L;
        int size = animatorList.size();

        for (int i = 0; i < size; ++i) {
            Animator anim = (Animator) animatorList.get(i);
            // A child's end time is its start delay plus its duration: children with (100 ms, 200
            // ms) and (0 ms, 250 ms) give 300 ms.
            long duration = anim.getStartDelay() + anim.getDuration();
            totalDuration = Math.max(totalDuration, duration);
        }

        // A 0-to-0 animator of that length is inserted first so the set runs until the latest
        // child ends; the list must accept add.
        Animator totalDurationAnim = ValueAnimator.ofInt(new int[]{0, 0});
        totalDurationAnim.setDuration(totalDuration);
        animatorList.add(0, totalDurationAnim);
        animatorSet.playTogether(animatorList);
    }

    public static int findMatchingCode(int code) {
        // Maps 0 to 1, 1 to 2 and 2 to 3; any other code falls back to 1.
        int[] enumArray = new int[]{1, 2, 3};

        for (int index = 0; index < 3; index++) {
            int value = enumArray[index];
            if (value - 1 == code) {
                return value;
            }
        }

        return 1;
    }

    public static int checkAppOpPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // The first step is the ordinary permission check for this process.
        int checkResult = context.checkPermission(permission, myPid, myUid);
        if (checkResult != PackageManager.PERMISSION_DENIED) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            // A permission with no app op is granted by the permission check alone.
            if (op == null) {
                return 0;
            } else {
                // Looks the package up from the UID when the context gives none; finding no
                // package counts as denied (-1).
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }

                    packageName = packagesForUid[0];
                }

                int currentUid = android.os.Process.myUid();
                String ownPackageName = context.getPackageName();
                int mode;
                if (currentUid == myUid && Objects.equals(ownPackageName, packageName)) {
                    // On Q and later the op is checked for the calling UID first and then for this
                    // app's own op package, and both must be allowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppOpsManager manager = context.getSystemService(AppOpsManager.class);
                        mode = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                        if (mode == AppOpsManager.MODE_ALLOWED) {
                            mode = manager.checkOpNoThrow(op, myUid, context.getOpPackageName());
                        }
                    } else {
                        // Older releases, and any package other than this app's, use a proxy note
                        // through AppOpsManagerCompat.
                        mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
                    }
                } else {
                    mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
                }

                // 0 means granted, -1 denied by the permission check and -2 denied by the app op.
                return mode == AppOpsManager.MODE_ALLOWED ? 0 : -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * A member found in scope wins, even one named "hasOwnProperty", and must be a BiFunction or the
     * call fails. Otherwise only "hasOwnProperty" works, giving TRUE when the name derived from
     * params.get(0) is in scope and FALSE if not.
     */
    public static Object invokeObjectFunction(Map scope, Object caller, Function oracle, List params) {
        String wrapper = (String) caller;
        String methodName;
        if (scope.containsKey(wrapper)) {
            Object member = scope.get(wrapper);
            if (member instanceof BiFunction) {
                return ((BiFunction) member).apply(oracle, params);
            } else {
                methodName = wrapper;
                throw new IllegalArgumentException(String.format("%s is not a function", methodName));
            }
        } else {
            methodName = wrapper;
            if ("hasOwnProperty".equals(methodName)) {
                // hasOwnProperty takes exactly one argument; any other count throws
                // IllegalArgumentException with the message "hasOwnProperty".
                checkArgumentWithMessage(params.size() == 1, "hasOwnProperty");
                // oracle maps the argument to a value, and that value's toString is the key looked
                // up.
                return scope.containsKey(oracle.apply(params.get(0)).toString()) ? Boolean.TRUE : Boolean.FALSE;
            } else {
                throw new IllegalArgumentException(String.format("Object has no function %s", methodName));
            }
        }
    }

    /**
     * Already-wrapped values pass through, so a second call returns the same wrapper; Serializable
     * objects get an AtomicReference, others a SoftReference.
     */
    public static Object wrapSerializable(Object obj) {
        if (!(obj instanceof SoftReference) && !(obj instanceof AtomicReference)) {
            return obj instanceof Serializable ? new AtomicReference(obj) : new SoftReference(obj);
        } else {
            return obj;
        }
    }

    /**
     * A null closeable is ignored. With no cause a close failure propagates; with a cause it never
     * replaces it and is added to the cause as suppressed unless it is the same object.
     */
    public static final void closeSuppressed(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        if (cause != closeException) {
                            kotlin.ExceptionsKt.addSuppressed(cause, closeException);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // When there is no cause, a failure from close surfaces here unchecked.
            throw sneakyThrow(t);
        }

    }

    public static final Map firstEntryAsMap(Map map) {
        // An empty map throws NoSuchElementException; "first" follows the map's iteration order,
        // and the result is an immutable single-entry map.
        Map.Entry firstEntry = (Map.Entry) map.entrySet().iterator().next();
        Map singleton = Collections.singletonMap(firstEntry.getKey(), firstEntry.getValue());
        return singleton;
    }

    public static void setViewModelStoreOwner(View tracker, ViewModelStoreOwner viewModelStoreOwner) {
        // Stores the owner as a view tag under a fixed id so later lookups starting from this view
        // can find it.
        tracker.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
    }

    public static void setSavedStateRegistryOwner(View view, SavedStateRegistryOwner savedStateRegistryOwner) {
        // Same tagging scheme as setViewModelStoreOwner, under its own id.
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
    }

    public static final int growCapacity(int expectedSize) {
        // Sizes a hash table so expectedSize entries stay under a 0.75 load factor: 12 gives 17
        // and 2 gives 3. A negative input is returned unchanged, and 2^30 or more gives
        // Integer.MAX_VALUE.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize += 1;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) ((float) expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }

        return expectedSize;
    }

    public static int lstarToArgb(float lstar) {
        // L* below 1 is clamped to pure black and L* above 99 to pure white.
        if (lstar < 1.0F) {
            return Color.BLACK;
        } else if (lstar > 99.0F) {
            return Color.WHITE;
        } else {
            float fy = (lstar + 16.0F) / 116.0F;
            // Inverse of CIE L*: the cube above L* 8 and the linear segment with 903.2963 below
            // it.
            float yNormalized = lstar > 8.0F ? fy * fy * fy : lstar / 903.2963F;
            float cube = fy * fy * fy;
            boolean cubeExceedsEpsilon = cube > 0.008856452F;
            // X and Z take the same value as Y in both ranges, so after scaling by the white point
            // the result is a neutral gray; L* 50 gives a cube near 0.184 and XYZ near (17.5,
            // 18.4, 20.1).
            float xNormalized = cubeExceedsEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
            float zNormalized = cubeExceedsEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
            float[] whitePoint = D65_WHITE;
            return ColorUtils.XYZToColor(xNormalized * whitePoint[0], yNormalized * whitePoint[1], zNormalized * whitePoint[2]);
        }
    }

    public static float gammaToLinear(int component) {
        // Decodes one sRGB channel from 0–255 to linear light on 0–100: 255 gives 100 and 0 gives
        // 0, and values at or below 0.04045 use the linear segment.
        float value = (float) component / 255.0F;
        float unscaled = value <= 0.04045F ? value / 12.92F : (float) Math.pow((double) ((value + 0.055F) / 1.055F), 2.4000000953674316);
        return unscaled * 100.0F;
    }

    // Relative luminance Y for a mid-tone L* of 50.
    public static float yForMidLstar() {
        // (66 / 116)^3 × 100 ≈ 18.42.
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    public static Object checkNotNull(Object obj, Object errorMessage) {
        if (obj == null) {
            // A null message becomes the text "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return obj;
        }
    }

    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static int checkNonNegativeWithMessage(int count, String errorMessage) {
        if (count < 0) {
            throw new IllegalArgumentException(errorMessage);
        } else {
            return count;
        }
    }

    public static int checkNonNegative(int count) {
        if (count < 0) {
            throw new IllegalArgumentException();
        } else {
            return count;
        }
    }

    public static void checkState(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            throw new IllegalStateException(errorMessageTemplate);
        }
    }

    public static boolean safeEquals(Object a, Object b) {
        // The same reference, including two nulls, is equal; a null first argument against a
        // non-null one is false; otherwise a.equals(b) decides.
        if (a != b) {
            return a == null ? false : a.equals(b);
        } else {
            return true;
        }
    }

    public void a() {
    }

    public Animator[] b(View view) {
        // A single fade-in animator that takes the view's alpha from 0 to 1.
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F})};
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    @Override
    public Object construct() {
        // Returns a new insertion-ordered set on every call.
        return new LinkedHashSet<>();
    }

    public void i() {
    }

    public void j() {
    }

    @Override
    public Object get() {
        IdentityHolder b = IdentityProvider.holder;
        // Returns the current value held by PlayServicesClient's supplier.
        return PlayServicesClient.supplier.get().getValue();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" so the call site
        // can end with throw.
        throw (T) thrown;
    }
}
