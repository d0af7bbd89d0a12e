/*
 * Describes a locally stored document by name, checksum, folder, size, extension and creation
 * time.
 */
package com.veltatec.tyelib.reader.sdk.data;

import java.io.File;

import lombok.Data;

/**
 * 本地图书信息定义
 */
@Data
public class LocalDocInfo {
    private String name;        //含扩展名
    private String md5;
    private String path;
    private long fileSize;
    private String type;        //扩展名
    private long createTime;

    /**
     * Joins folder and name with the platform separator, e.g. "/books" and "a.pdf" give
     * "/books/a.pdf".
     */
    public String getFilePath() {
        return path + File.separator + name;
    }
}
