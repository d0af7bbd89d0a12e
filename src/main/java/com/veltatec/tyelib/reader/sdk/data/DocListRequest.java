/*
 * Paging request giving a page number and how many documents each page holds.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class DocListRequest {
    private int pageNum;
    private int pageSize;
}
