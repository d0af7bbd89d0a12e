/*
 * A singleton chooses an HTTP proxy and decides whether it is needed, caching each answer in a
 * field for the life of the instance. getProxy reads privateProxy from the stored configuration.
 * It falls back to port 19128 on the host of ApiRetrofit's base URL when no configuration is
 * stored, the value is empty, or the value cannot be parsed. isNeedProxy calls StorageInfoFetcher
 * once and answers true only for a SocketException whose message is "Connection reset".
 */
package com.veltatec.tyelib.reader.sdk.config;

import android.text.TextUtils;
import android.util.Log;

import app.docs.StorageInfoFetcher;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URI;

public class TyPrivateProxyManager {
    private static final String TAG = "PrivateProxy";
    private static TyPrivateProxyManager sInstance = new TyPrivateProxyManager();
    /**
     * A null value means the check has not run yet.
     */
    private Boolean mUseProxy = null;

    /**
     * Once set, the proxy is never rebuilt, so a configuration saved later does not change it.
     */
    private Proxy mCurrentProxy = null;

    /**
     * 反翻墙代理服务器
     */
    public Proxy getProxy() {
        if (mCurrentProxy != null) return mCurrentProxy;
        TyConfigResponse config = TyConfigSpUtil.getFromSp();
        if (config == null) {
            mCurrentProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(URI.create(ApiRetrofit.getBaseUrl()).getHost(), 19128));
            return mCurrentProxy;
        }
        String proxyString = config.getPrivateProxy();
        Log.e(TAG, "proxyString:" + proxyString);
        if (TextUtils.isEmpty(proxyString)) {
            mCurrentProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(URI.create(ApiRetrofit.getBaseUrl()).getHost(), 19128));
            return mCurrentProxy;
        }
        try {
            // 格式为 host&port
            String[] s = proxyString.split("&");
            // "h&8080" gives host h on port 8080. A missing port or a non-numeric port throws, and
            // the catch below turns that into the fallback proxy.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(s[0], Integer.parseInt(s[1])));
            mCurrentProxy = proxy;
            return proxy;
        } catch (Exception e) {
            e.printStackTrace();
            mCurrentProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(URI.create(ApiRetrofit.getBaseUrl()).getHost(), 19128));
            return mCurrentProxy;
        }
    }

    private TyPrivateProxyManager() {

    }

    public static TyPrivateProxyManager getInstance() {
        return sInstance;
    }

    /**
     * 检测 tyelib 官网是否需要用返翻墙代理
     */
    public boolean isNeedProxy() {
        if (mUseProxy != null) return mUseProxy;
        try {
            String str = StorageInfoFetcher.fetchStorageInfo();
            // A non-empty reply means the site answered directly. An empty reply falls through to
            // the false result below.
            if (!TextUtils.isEmpty(str)) {
                Log.e(TAG, "tyelib main site available");
                mUseProxy = false;
                return mUseProxy;
            }
        } catch (Exception e) {
            Log.e(TAG, "check tyelib main site exception:" + e.getMessage());
            if (e instanceof SocketException) {
                if (e.getMessage().equalsIgnoreCase("Connection reset")) {
                    mUseProxy = true;
                    return mUseProxy;
                }
            }
        }
        // Every other outcome, including other exceptions and an empty reply, caches false.
        mUseProxy = false;
        return mUseProxy;
    }

}
