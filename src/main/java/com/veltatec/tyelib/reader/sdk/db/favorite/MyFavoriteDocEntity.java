package com.veltatec.tyelib.reader.sdk.db.favorite;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.UUID;

import lombok.Data;

/**
 * 我的收藏doc表
 */
@Entity
@Data
public class MyFavoriteDocEntity {

    /**
     * 主键ID
     */
    @PrimaryKey
    @NonNull
    private String id = UUID.randomUUID().toString();

    /**
     * 文件md5
     */
    @ColumnInfo(name = "md5")
    private String md5;

    /**
     * 文件名称
     */
    @ColumnInfo(name = "name")
    private String name;

    /**
     * 文件大小
     */
    @ColumnInfo(name = "file_size")
    private long fileSize;

    /**
     * 文件作者
     */
    @ColumnInfo(name = "author")
    private String author;

    /**
     * 文件类型
     */
    @ColumnInfo(name = "doc_type")
    private String docType;

    /**
     * 文件在线页面地址
     */
    @ColumnInfo(name = "zlib_page_url")
    private String zlibPageUrl;

    /**
     * 是否自己上传  0-否 1-是
     */
    @ColumnInfo(name = "is_own")
    private int isOwn;

    /**
     * 封面图片路径
     */
    @ColumnInfo(name = "cover_url")
    private String coverUrl;

    /**
     * 标签
     */
    @ColumnInfo(name = "tag")
    private String tag;

    /**
     * 更新时间戳
     */
    @ColumnInfo(name = "update_time")
    private long updateTime;

    /**
     * 是否已上传 0-未上传 1-已上传
     */
    @ColumnInfo(name = "is_uploaded")
    private int isUploaded;

}
