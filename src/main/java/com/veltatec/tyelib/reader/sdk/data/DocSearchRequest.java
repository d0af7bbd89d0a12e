/*
 * Holds a document search key with page number and page size for paged results.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class DocSearchRequest {
    private String key;
    private int pageNum;
    private int pageSize;
}
