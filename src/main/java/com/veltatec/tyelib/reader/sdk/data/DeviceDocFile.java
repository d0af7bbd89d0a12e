/*
 * Describes one document file: md5, name, path and file size.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class DeviceDocFile {
    private String md5;
    private String name;
    private String path;
    private long fileSize;
}
