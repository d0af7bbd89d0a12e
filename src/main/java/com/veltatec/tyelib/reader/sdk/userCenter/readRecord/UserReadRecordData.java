/*
 * Holds one reading record tying a device, a user and a book md5 to a time span, a progress value
 * and a duration. The list response and both submit messages reuse this type.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.readRecord;

import lombok.Data;

@Data
public class UserReadRecordData {
    private long deviceID;      // 设备ID
    private long userID;        // 用户ID

    private String docMd5;      // 书籍md5
    private int readDate;       // 阅读日期
    private int startTime;      // 记录起始时间
    private int endTime;        // 记录结束时间
    private int progress;       // 阅读进度
    private int durationSec;    // 记录阅读有效时长（s）

    private long updateTime;    // 记录更新时间
}
