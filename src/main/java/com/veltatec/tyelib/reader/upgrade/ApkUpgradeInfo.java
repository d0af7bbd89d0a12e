/*
 * Plain data holder for an apk upgrade's url, version, size and checksums, with Lombok-generated
 * accessors.
 */
package com.veltatec.tyelib.reader.upgrade;

import lombok.Data;

@Data
public class ApkUpgradeInfo {
    private String errorMsg;
    private String errorCode;
    private String url;
    private int versionCode;
    private int forceUpgrade; //是否强制升级
    private long fileSize;
    private String versionName;
    private String md5;
    private String digest;
}
