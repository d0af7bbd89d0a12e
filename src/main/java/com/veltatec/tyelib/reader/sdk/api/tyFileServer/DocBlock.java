/*
 * Lombok data holder pairing a document block's sequence number with its MD5.
 */
package com.veltatec.tyelib.reader.sdk.api.tyFileServer;

import lombok.Data;

@Data
public class DocBlock {
    /** 文档块序号 **/
    private int blockSeq;  // seq
    private String blockMd5;  // md5

}
