/*
 * A favorite record that stores its own coverUrl. Lombok's @Data supplies the accessors and
 * equality, and canEqual limits equality to FavoriteDoc instances.
 */
package com.veltatec.tyelib.reader.sdk.db;

import doc.DocInfo;

import lombok.Data;

@Deprecated
@Data
public class FavoriteDoc implements DocInfo {
    public String id;
    public String md5;
    public String name;

    public long fileSize;
    public String author;
    public String coverUrl;

    public FavoriteDoc() {
    }

    public FavoriteDoc(String id) {
        this.id = id;
    }

    public boolean canEqual(Object o) {
        return o instanceof FavoriteDoc;
    }

    /**
     * The document type is never known here; this always returns null.
     */
    public String getDocType() {
        return null;
    }
}
