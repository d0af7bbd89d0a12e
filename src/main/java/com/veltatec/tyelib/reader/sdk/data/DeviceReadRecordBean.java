/*
 * Reading progress for one file on one device: file identity, last read time, total pages and
 * current page.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class DeviceReadRecordBean {
    private String deviceID; //device id
    private String md5;
    private String name;
    private String path;
    private long   fileSize;
    private long lastReadTime;
    private int totalPage;
    private int curPage;
    
}
