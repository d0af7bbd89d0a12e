/*
 * Persists one TyConfigResponse as a Gson JSON string under a single SPUtils key and parses it
 * back. getFromSp therefore returns null until saveToSp has stored a value.
 */
package com.veltatec.tyelib.reader.sdk.config;

import com.blankj.utilcode.util.SPUtils;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

/**
 * 保存配置信息
 */
public class TyConfigSpUtil {
    private static final String TAG = "config_sp";

    private static final String KEY_CONFIG = "KeyConfig";

    public static TyConfigResponse getFromSp() {
        String str = SPUtils.getInstance().getString(KEY_CONFIG, null);
        if (str == null) return null;
        Gson gson = new Gson();
        TyConfigResponse s = gson.fromJson(str, TyConfigResponse.class);
        // Primitives.wrap returns a non-primitive class unchanged, so the cast returns the parsed
        // object as is.
        Class clazz = Primitives.wrap(TyConfigResponse.class);
        clazz = clazz != null ? clazz : TyConfigResponse.class;
        return (TyConfigResponse) clazz.cast(s);
    }

    public static boolean saveToSp(TyConfigResponse config) {
        if (config == null) return false;
        Gson gson = new Gson();
        String str = gson.toJson(config);
        // The true argument makes SPUtils commit synchronously instead of applying in the
        // background.
        SPUtils.getInstance().put(KEY_CONFIG, str, true);
        return true;
    }
}
