/*
 * Response with a list of read records plus the error fields.
 */
package com.veltatec.tyelib.reader.sdk.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DeviceReadRecordResponse extends AbsResponse {
    /**
     * Starts as an empty list, not null.
     */
    public List<com.veltatec.tyelib.reader.sdk.data.DeviceReadRecordBean> readRecords = new ArrayList<>();
}
