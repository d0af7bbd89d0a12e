/*
 * Holds a configuration response, with Lombok's @Data giving getters and setters for the fields,
 * and derives per-region base URLs from the baseUrls entries. Each region lookup picks the first
 * entry whose lowercased text contains the region word and keeps only the part before the first
 * underscore, and getZlibBaseUrls gathers those results. isAllowDownload interprets the
 * ipNotAllowVersion string, and isSame compares a chosen subset of fields with another instance.
 */
package com.veltatec.tyelib.reader.sdk.config;

import config.AuthConfig;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 配置返回
 */
@Data
public class TyConfigResponse extends AbsResponse {
    private static final String TAG = "TyConfigResponse";
    private List<String> baseUrls = new ArrayList<>();
    private List<String> baseZlibApiUrls = new ArrayList<>();
    private List<String> baseImageUrls = new ArrayList<>();
    private boolean needUpload = false;
    private long minUploadSize = 0;
    private long maxUploadSize = 0;
    private String jsFunction = "";
    private String ipNotAllowVersion = "";
    private int zlibBanned = 0;
    private List<FileServer> fileServers = new ArrayList<>();
    //反翻墙
    private String privateProxy = "";

    private String getBaseUrlByArea(String area) {
        String tmp = "";
        for (String item : baseUrls) {
            if (item.toLowerCase().contains(area)) {
                tmp = item;
                break;
            }
        }
        if (TextUtils.isEmpty(tmp)) {
            return "";
        } else {
            // An entry without an underscore splits into one piece, so s[0] is the whole entry.
            String[] s = tmp.split("_");
            return s[0];
        }
    }

    /**
     * 中国地区 url
     */
    public String getChinaBaseUrl() {
        return getBaseUrlByArea("china");
    }

    /**
     * 默认地区 url
     */
    public String getDefaultBaseUrl() {
        return getBaseUrlByArea("default");
    }

    /**
     * 其他地区 url
     */
    public String getOtherBaseUrl() {
        return getBaseUrlByArea("other");
    }

    /**
     * 获取所有地区的baseurl
     */
    public List<String> getZlibBaseUrls() {
        // Results are added in china, default, other order, and empty ones are skipped. Duplicates
        // are not removed: an entry containing two region words is returned for both regions.
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(getChinaBaseUrl())) {
            urls.add(getChinaBaseUrl());
        }
        if (!TextUtils.isEmpty(getDefaultBaseUrl())) {
            urls.add(getDefaultBaseUrl());
        }
        if (!TextUtils.isEmpty(getOtherBaseUrl())) {
            urls.add(getOtherBaseUrl());
        }
        return urls;
    }

    /**
     * An empty ipNotAllowVersion gives false, and "none" in any case gives true. Otherwise the
     * string is split on "&" and the version is refused only if it equals a piece, ignoring case:
     * "1.2&1.3" refuses "1.3" and allows "1.4". A value of only "&" splits to an empty array and
     * allows every version.
     */
    public boolean isAllowDownload(String version) {
        if (TextUtils.isEmpty(ipNotAllowVersion)) return false;
        if (ipNotAllowVersion.equalsIgnoreCase("none")) return true;
        String[] versions = ipNotAllowVersion.split("&");
        if (versions.length <= 0) return true;
        for (String item : versions) {
            if (item.equalsIgnoreCase(version)) return false;
        }
        return true;
    }

    /**
     * config must be non-null. The URL lists are compared through AuthConfig.listsEqual and the
     * strings are compared ignoring case. For fileServers only the count is compared, and
     * baseZlibApiUrls, ipNotAllowVersion and zlibBanned are not checked at all.
     */
    public boolean isSame(TyConfigResponse config) {
        if (!AuthConfig.listsEqual(baseUrls, config.baseUrls)) {
            return false;
        }
        if (!AuthConfig.listsEqual(baseImageUrls, config.baseImageUrls)) {
            return false;
        }
        if (needUpload != config.needUpload) {
            return false;
        }
        if (minUploadSize != config.minUploadSize) {
            return false;
        }
        if (maxUploadSize != config.maxUploadSize) {
            return false;
        }
        if (!jsFunction.equalsIgnoreCase(config.jsFunction)) {
            return false;
        }
        if (fileServers.size() != config.fileServers.size()) {
            return false;
        }
        if (!privateProxy.equalsIgnoreCase(config.privateProxy)) {
            return false;
        }
        return true;
    }
}
