/*
 * Static helpers that share no state: the request token taken from the stored "device_id"
 * preference, the server cover URL, lowercase MD5 hex digests, Base64 text, a case-insensitive
 * list comparison and line lists read from app assets. getAuthToken reads the preference again on
 * each call.
 */
package config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求鉴权、封面地址、摘要与编码，以及随应用发布的列表数据
 */
public final class AuthConfig {

    /**
     * 请求的 authToken：本机设备 id（"device_id" 中 "&" 之后的部分），尚未取得时为空
     */
    public static String getAuthToken() {
        // A missing preference gives "", which the next line returns unchanged.
        String value = SPUtils.getInstance().getString("device_id", "");
        // indexOf gives -1 when there is no '&', so the whole value is returned; "a&b&c" gives
        // "b&c" because only the first '&' splits.
        return value.substring(value.indexOf('&') + 1);
    }

    /**
     * 文档封面：服务端第一页的缩略图
     */
    public static String getCoverUrl(String md5) {
        // The path is appended straight after the base URL, so that URL has to end with "/".
        return ApiRetrofit.getBaseUrl() + "v2/image?md5=" + md5 + "&pageNum=1&type=thumb";
    }

    /**
     * 小写十六进制 md5；没有 md5 的文档以其页面地址的 md5 为键
     */
    public static String md5(String text) {
        try {
            // Hashing the UTF-8 bytes gives the same digest on every device; a null text throws
            // here and leaves as IllegalStateException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // "%02x" pads each byte to two digits and prints a negative byte as its unsigned
                // value, for example -1 as "ff", so 16 bytes give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(byte[] data) {
        // NO_WRAP keeps the output on one line with no inserted line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 元素个数相同且依次相等（忽略大小写）；两个 null 相等
     */
    public static boolean listsEqual(List<String> a, List<String> b) {
        if (a == null || b == null) {
            // When exactly one list is null, the result is false.
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            // Two null items match through TextUtils.equals; a null against text fails, and "PDF"
            // against "pdf" matches through equalsIgnoreCase.
            if (!TextUtils.equals(a.get(i), b.get(i)) && (a.get(i) == null || !a.get(i).equalsIgnoreCase(b.get(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * assets/&lt;name&gt;.txt，一行一项，空行跳过
     */
    public static List<String> readList(Context context, String name) {
        List<String> list = new ArrayList<>();
        // try-with-resources closes the asset; a missing file throws into the catch and an empty
        // list is returned.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name + ".txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    list.add(line.trim());
                }
            }
        } catch (Exception e) {
            // Lines read before a failure stay in the returned list.
            e.printStackTrace();
        }
        return list;
    }
}
