/*
 * Paged response of plain document records, carrying the total item count and total page count
 * alongside this page's entries.
 */
package com.veltatec.tyelib.reader.sdk.data;

import java.util.List;

import lombok.Data;

/**
 * 文档列表返回值
 */
@Data
public class DocListResponse extends AbsResponse {
    private int totalNum;
    private int totalPageNum;
    private List<DocDetail> data;
}
