/*
 * Room row for a local document, keyed by a random UUID string that the no-argument constructor
 * assigns. The stored int source type is mapped back through SourceType, and getFilePath uses it
 * to decide how path and name form the file location.
 */
package com.veltatec.tyelib.reader.sdk.db.local;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.File;
import java.util.UUID;

import lombok.Data;
import source.SourceType;

@Entity
@Data
public class LocalDocNewBean {

    /**
     * 主键ID
     */
    @PrimaryKey
    @NonNull
    public String id;

    /**
     * 文件md5
     */
    @ColumnInfo(name = "md5")
    public String md5;

    /**
     * doc名称
     */
    @ColumnInfo(name = "name")
    public String name;

    /**
     * 文件大小
     */
    @ColumnInfo(name = "file_size")
    public long fileSize;

    /**
     * 文件路径
     */
    @ColumnInfo(name = "path")
    public String path;

    /**
     * 第一页图片路径
     */
    @ColumnInfo(name = "cover_path")
    public String imagePath;

    /**
     * 文件来源类型
     */
    @ColumnInfo(name = "file_source_type")
    public int fileSourceType;

    public LocalDocNewBean() {
        id = UUID.randomUUID().toString();
    }

    /**
     * Ignored by Room, so Room builds rows with the no-argument constructor; callers use this one
     * to supply a known id.
     */
    @Ignore
    public LocalDocNewBean(String id) {
        this.id = id;
    }

    public SourceType getSourceType(){
        return SourceType.fromValue(fileSourceType);
    }

    @Override
    public String toString() {
        return "LocalDocNewBean(id=" + this.getId() + ", md5=" + this.getMd5() + ", name=" + this.getName() + ", fileSize=" + this.getFileSize() + ", path=" + this.getPath() + ", imagePath=" + this.getImagePath() + ", fileSourceType=" + this.getFileSourceType() + ")";
    }

    /**
     * For Own, path holds the directory, so the name is appended: path /a/b with name x.pdf gives
     * /a/b/x.pdf on Unix. For ContentUri, path already holds the whole location. Any other type
     * returns null.
     */
    public String getFilePath() {
        SourceType sourceType = getSourceType();
        if (sourceType == SourceType.Own) {
            return path + File.separator + name;
        }else if (sourceType == SourceType.ContentUri) {
            return path;
        }
        return null;
    }
}
