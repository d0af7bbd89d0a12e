/*
 * Request pairing a device ID with the read records of its files.
 */
package com.veltatec.tyelib.reader.sdk.data;

import java.util.List;

import lombok.Data;

@Data
public class DeviceReadRecordRequest {
    private String deviceID;
    private List<DeviceReadRecordBean> readRecords;
}
