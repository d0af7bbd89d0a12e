/*
 * Response to a read-record submission, holding saved records, read awards and a userPoint value.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.readRecord;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UserSubmitReadRecordResp extends AbsResponse {
    /**
     * Both lists start empty rather than null.
     */
    private List<UserReadRecordData> saved = new ArrayList<>();
    private List<ReadAward> readAwards = new ArrayList<>();
    /**
     * Stays 0 until a setter assigns it.
     */
    private int userPoint = 0;
}
