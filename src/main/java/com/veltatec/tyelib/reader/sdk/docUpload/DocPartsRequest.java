package com.veltatec.tyelib.reader.sdk.docUpload;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

/**
 * 请求体：文档还需上传的分块（/v2/needParts，暂无调用方）
 */
public class DocPartsRequest extends AbsReq {
}
