/*
 * A downloaded-document row that derives its type from the file name and has no cover. Lombok's
 * @Data supplies the accessors, equals and hashCode.
 */
package com.veltatec.tyelib.reader.sdk.db;

import android.text.TextUtils;

import app.util2.FileSizeFormatter;

import doc.DocInfo;

import lombok.Data;

@Data
public class DownloadedDoc implements DocInfo {
    public String id;
    public String md5;
    public String name;

    public long fileSize;
    public String author;

    public DownloadedDoc() {
    }

    public DownloadedDoc(String id) {
        this.id = id;
    }

    /**
     * Lombok's equals calls this, so only DownloadedDoc instances can compare equal.
     */
    protected boolean canEqual(Object o) {
        return o instanceof DownloadedDoc;
    }

    public String getDocType() {
        // A null or empty name yields "" without calling the formatter.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return FileSizeFormatter.getFileExtension(this.name);
    }

    /**
     * Downloaded documents never carry a cover, so this always returns null.
     */
    public String getCoverUrl() {
        return null;
    }
}
