/*
 * Holds one document's metadata and its page images. Lombok @Data generates accessors, equals,
 * hashCode and toString, and the empty-string and empty-list defaults spare callers null checks on
 * those fields.
 */
package com.veltatec.tyelib.reader.sdk.data;

import java.util.ArrayList;
import java.util.List;

import model.INamedItem;
import lombok.Data;

@Data
public class DocDetail implements INamedItem {

    public String name;
    public String md5;
    public String author;
    public long fileSize;
    public String type;
    public long createTime;
    public String digest = "";
    public String coverUrl = "";
    public String zlibPageUrl;

    public List<DocImage> contentImages = new ArrayList<>();

    /**
     * 文档类型：小写，如pdf, epup
     */
    public String getDocType() {
        // Lowercases the stored type, so "PDF" is returned as "pdf".
        return getType().toLowerCase();
    }
}
