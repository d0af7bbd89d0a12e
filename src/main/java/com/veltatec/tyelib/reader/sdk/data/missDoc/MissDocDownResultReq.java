/*
 * Request reporting the result of downloading one missing document, echoing the bean's identifying
 * fields plus a state code.
 */
package com.veltatec.tyelib.reader.sdk.data.missDoc;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

import lombok.Data;

/**
 * @FileName MissDocDownResultReq
 */
@Data
public class MissDocDownResultReq extends AbsReq {
    private String md5;
    private String zliPageUrl;
    private String nasInfo;
    private int  nasCount;
    private long fileSize; //文件大小
    private int state;  //下载结果
}
