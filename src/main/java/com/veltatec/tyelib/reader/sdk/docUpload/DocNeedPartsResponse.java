/*
 * Response describing a document's upload blocks: its md5, block size, block count, file size and
 * a list of DocPart entries, with Lombok generating accessors.
 */
package com.veltatec.tyelib.reader.sdk.docUpload;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DocNeedPartsResponse extends AbsResponse {
    private String md5;  // 文档md5
    private long blockSize = 0; // 每块文档的大小
    private int totalBlockNum = 0;
    private long fileSize = 0;
    private List<DocPart> data = new ArrayList<>();
}
