/*
 * Paged response of extended document records, with total item and page counts beside this page's
 * entries.
 */
package com.veltatec.tyelib.reader.sdk.data;

import java.util.List;

import lombok.Data;

@Data
public class DocListExResponse extends AbsResponse {
    private int totalNum;
    private int totalPageNum;

    private List<DocDetailEx> data;
}
