/*
 * Document summary fields with private access and no constructors, accessors or Lombok annotation,
 * so only code inside this class can read or set them.
 */
package com.veltatec.tyelib.reader.sdk.data;

public class DocInfo {
    /**
     * 文档名称
     */
    private String name;
    /**
     * 文档MD5
     */
    private String md5;
    /**
     * 作者
     */
    private String author;
    /**
     * 文档类型
     */
    private String fileType;
    /**
     * 文档大小
     */
    private long fileSize;
    /**
     * 文字说明
     */
    private String digest;
    /**
     * 封面地址
     */
    private String coverImageUrl;
}
