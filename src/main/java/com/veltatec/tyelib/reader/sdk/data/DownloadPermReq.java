/*
 * Asks for permission to download a document, adding its name, checksum, size, file type and
 * zlibPageUrl to the inherited user-info fields.
 */
package com.veltatec.tyelib.reader.sdk.data;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.AbsUserInfoReq;

import lombok.Data;

/**
 * 获得文档下载权限请求
 */
@Data
public class DownloadPermReq extends AbsUserInfoReq {
    private String docName;
    private String docMd5;
    private long fileSize;
    private String docFileType;
    private String zlibPageUrl;
}
