/*
 * Request data naming a device and one document by name, MD5, extension, size and page URL.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class RequestZlibDocReq extends AbsReq{

    private long deviceID;
    //文件名字
    private String docName;
    //文件md5值
    private String docMd5;
    //文件扩展名字
    private String docType;
    //文件大小
    private long docSize;
    // 文件页面地址
    private String docPageUrl;
}
