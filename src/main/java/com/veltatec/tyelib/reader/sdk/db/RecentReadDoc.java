/*
 * Extends DownloadedDoc with reading state, namely page, orientation, read seconds, path, time,
 * source and the upload and sync flags, with Lombok accessors. The setTo methods change a flag and
 * persist the object at once through TyDbManager's recent-doc operator.
 */
package com.veltatec.tyelib.reader.sdk.db;

import config.AuthConfig;

import androidx.annotation.NonNull;

import com.veltatec.tyelib.reader.sdk.db.recent.IRecentDocOperator;

import source.SourceType;

import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = false means equals and hashCode ignore inherited fields such as id, so two docs with
 * different ids but equal fields here compare equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RecentReadDoc extends DownloadedDoc {
    private int displayOrientation = 0;

    private int lastPageNum;

    private int totalReadSec;

    private String localPath;

    private long lastUpdateTime;

    /**
     * 是否来自本地文件
     */
    private int fromLocal = 0;

    /**
     * 文件来源
     */
    public int fileSourceType;

    /**
     * 是否已上传,=0未上传，=1已上传
     */
    private int uploaded = 0;

    /**
     * 是否已同步,=0未同步，=1已同步
     */
    private int synced = 0;

    private int deviceID = 0;

    /**
    * 阅读进度
     */
    private int readProgress = 0;

    public RecentReadDoc(@NonNull String id) {
        super(id);
    }

    public RecentReadDoc() {
        // Assigns a fresh random UUID to the inherited id, so each no-arg instance gets a distinct
        // key.
        this.id = UUID.randomUUID().toString();
    }

    public String getCoverImageUrl() {
        return AuthConfig.getCoverUrl(getMd5());
    }

    public SourceType getSourceType() {
        return SourceType.fromValue(fileSourceType);
    }

    private IRecentDocOperator getDbOperator() {
        return TyDbManager.getInstance().getRecentDocOperator();
    }

    public void setToUploaded() {
        this.uploaded = 1;
        getDbOperator().update(this);
    }

    public void setToSynced() {
        this.synced = 1;
        getDbOperator().update(this);
    }

    public void setToUnSynced() {
        this.synced = 0;
        getDbOperator().update(this);
    }
}
