/*
 * Request for a list of missing documents, with pageSize bounding how many are returned.
 */
package com.veltatec.tyelib.reader.sdk.data.missDoc;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

import lombok.Data;

/**
 * @FileName MissDocListReq
 */
@Data
public class MissDocListReq extends AbsReq {
    private int pageSize;
}
