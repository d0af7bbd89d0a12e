/*
 * Holds one favorited document's fields, read through NetFavDoc and carried in lists by the
 * favorite requests and responses.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.favorite;

import lombok.Data;

/**
 * Lombok builds getters, setters, equals, hashCode and toString from the fields below.
 */
@Data
public class FavDocData {

    /**
     * 文档md5
     */
    private String md5;

    /**
     * 文档名字
     */
    private String name;

    /**
     * 文档大小
     */
    private long fileSize;

    /**
     * 作者
     */
    private String author;

    /**
     * 文档类型
     */
    private String docType;

    /**
     * 文档链接
     */
    private String zlibPageUrl;

    /**
     * 是否是自己的文档
     */
    private int isOwn;

    /**
     * 封面
     */
    private String coverUrl;

    /**
     * 标签
     */
    private String tag;

}
