/*
 * Holds the external IP, country and country code reported by the backend.
 */
package com.veltatec.tyelib.reader.sdk.data;

import android.text.TextUtils;

import lombok.Data;

/**
 * 根据外网IP查询到的信息集
 */
@Data
public class OutNetIpInfo {
    private String ip;      //后台查出来的外网IP
    private String country;
    private String cc;      //CC的意思是CountryCode，用户所在国家代码

    public boolean isInChina() {
        // A null or empty country counts as outside China; otherwise the name is compared with
        // "china" ignoring case, and cc is never consulted.
        if (TextUtils.isEmpty(country)) return false;
        if (country.toLowerCase().equalsIgnoreCase("china")) return true;
        return false;
    }
}
