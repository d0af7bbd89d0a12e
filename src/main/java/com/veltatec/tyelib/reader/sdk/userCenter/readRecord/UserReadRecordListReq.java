/*
 * Request for read records, adding paging fields to the user fields inherited from AbsUserInfoReq.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.readRecord;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.AbsUserInfoReq;

import lombok.Data;

@Data
public class UserReadRecordListReq extends AbsUserInfoReq {
    /**
     * Starts at 0 unless a setter changes it.
     */
    private long lastUpdateTime = 0;
    /**
     * Starts at 20 unless a setter changes it.
     */
    private int pageSize = 20;
}
