/*
 * Holds one book entry of a recent-read list. Lombok generates getters, setters, toString, equals
 * and hashCode over every field declared here.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.recentRead;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 *  最近阅读列表中某一本书的信息封装类
 */
@Data
@ToString
@EqualsAndHashCode
public class RecentReadDocData {
    private long deviceID;
    private String md5;

    private String name;
    private long fileSize;
    private String author;
    private String docType;
    private String zlibPageUrl;
    private int isOwn;

    private String coverUrl;

    private String tag;

    /**
     * Stored exactly as given, because no range check is made on it.
     */
    private int progress;
    private long updateTime;
    private int state;
}
