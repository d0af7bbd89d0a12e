/*
 * Request pairing a device ID with the list of its document files.
 */
package com.veltatec.tyelib.reader.sdk.data;

import java.util.List;

import lombok.Data;

@Data
public class DeviceDocFileRequest {
    private String deviceID;
    private List<DeviceDocFile> docFiles;
}
