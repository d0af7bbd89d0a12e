/*
 * Response returning a numeric id and a string device ID alongside the error fields.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class DeviceInfoResponse extends AbsResponse {
    private Long id;
    private String deviceID; //device Id
}
