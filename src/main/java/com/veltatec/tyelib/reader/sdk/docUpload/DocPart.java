/*
 * One numbered block of a document upload; Lombok generates accessors, equals, hashCode and
 * toString.
 */
package com.veltatec.tyelib.reader.sdk.docUpload;

import lombok.Data;

@Data
public class DocPart {
    private int seq = 0; // 块序号
    private String seqFilePath = null; // 块文件路径
    private String seqMd5 = null; // 块文件MD5值
    private int uploaded = 0; // 是否已上传到服务器
}
