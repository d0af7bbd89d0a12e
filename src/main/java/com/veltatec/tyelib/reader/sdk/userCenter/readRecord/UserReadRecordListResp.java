/*
 * Response holding read records on top of the fields inherited from AbsResponse.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.readRecord;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UserReadRecordListResp extends AbsResponse {
    /**
     * Starts as an empty list, so the getter returns an empty list rather than null until a setter
     * replaces it.
     */
    private List<UserReadRecordData> readRecords = new ArrayList<>();
}
