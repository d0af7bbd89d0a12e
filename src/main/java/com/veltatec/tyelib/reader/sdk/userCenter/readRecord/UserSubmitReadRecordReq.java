/*
 * Request that submits read records along with the user fields inherited from AbsUserInfoReq.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.readRecord;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.AbsUserInfoReq;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UserSubmitReadRecordReq extends AbsUserInfoReq {
    /**
     * Starts as an empty list, so getReadRecords returns a non-null list until setReadRecords
     * replaces it.
     */
    private List<UserReadRecordData> readRecords = new ArrayList<>();
}
