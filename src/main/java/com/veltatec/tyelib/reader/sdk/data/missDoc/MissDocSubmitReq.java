/*
 * Request submitting a batch of missing-document beans together in the datas list.
 */
package com.veltatec.tyelib.reader.sdk.data.missDoc;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

import java.util.List;

import lombok.Data;

/**
 * @FileName MissDocSubmitReq
 */
@Data
public class MissDocSubmitReq extends AbsReq {
    private List<MissDocBean> datas;
}
