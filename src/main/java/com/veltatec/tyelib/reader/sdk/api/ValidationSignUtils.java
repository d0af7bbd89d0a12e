/*
 * Signs a request map by sorting its keys and joining each key with its value, leaving out the
 * token entry. It then computes an HMAC-SHA256 of that string with a key read once from native
 * code and cached, and encodes the digest through AuthConfig.
 */
package com.veltatec.tyelib.reader.sdk.api;

import config.AuthConfig;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.keyprovider.NativeLib;

import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ValidationSignUtils {

    private static String gSignKeyV1 = "";

    private static String getSignKeyV1() {
        if (TextUtils.isEmpty(gSignKeyV1)) {
            final NativeLib nativeLib = new NativeLib();
            // Only the first 32 characters of the native key are kept. The value is cached in the
            // static field, so later calls skip the native lookup while it stays non-empty.
            gSignKeyV1 = nativeLib.getApiVersion1SignKey().substring(0, 32);
        }
        return gSignKeyV1;
    }

    private static String hmacSHA256Encrypt(String encryptText, String encryptKey)
    {
        try
        {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(encryptKey.getBytes("UTF-8"), "HmacSHA256");
            final Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKeySpec);

            byte[] rawHmac = mac.doFinal(encryptText.getBytes("UTF-8"));

            return AuthConfig.encode(rawHmac);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // If any step above throws (encoding, algorithm lookup or key init), the result is null,
        // and getSign passes that null on to its caller.
        return null;
    }

    private static String requestMap2Str(final Map<String, String> requestMap) {
        // 排序拼接
        final String[] keyArray = requestMap.keySet().toArray(new String[0]);
        // Sorting makes the string independent of the map's iteration order. For example, {b=2,
        // a=1} becomes "a1b2", and a null value is appended as the text "null".
        Arrays.sort(keyArray);
        final StringBuilder keyValueBuilder = new StringBuilder();
        for (String key : keyArray) {
            // The token entry is skipped even when the map contains it, so the token value never
            // becomes part of the signed string.
            if (key.equals(TyApiSignConst.SignTokenKey)) {
                continue;
            }
            keyValueBuilder.append(key);
            keyValueBuilder.append(requestMap.get(key));
        }

        return keyValueBuilder.toString();
    }

    public static String getSign(final Map<String, String> requestMap) {
        return hmacSHA256Encrypt(requestMap2Str(requestMap), getSignKeyV1());
    }
}
