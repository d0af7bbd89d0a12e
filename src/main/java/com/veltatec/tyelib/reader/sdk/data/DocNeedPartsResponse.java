/*
 * Carries a server reply giving a document's checksum, block size, block count and file size, plus
 * the sequence numbers of parts still needed.
 */
package com.veltatec.tyelib.reader.sdk.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DocNeedPartsResponse extends AbsResponse {
    private String md5;
    private long blockSize;
    private int totalBlockNum;
    private long fileSize;
    private List<Integer> needPartSeqs = new ArrayList<>();
}
