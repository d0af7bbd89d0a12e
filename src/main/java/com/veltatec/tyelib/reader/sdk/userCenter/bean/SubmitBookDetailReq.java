/*
 * Request carrying a book's name, page URL, MD5, document type, file size and author; equality
 * ignores any state inherited from AbsReq.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.bean;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class SubmitBookDetailReq extends AbsReq {
    private String name;
    private String zlibPageUrl;
    private String md5;
    private String docType;
    private long fileSize;
    private String author;
}
