/*
 * Plain data holder for one device: its ID, token, model and name.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.bean;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class DeviceInfoBean {
    private long deviceID;
    private String deviceToken;
    private String model;
    private String name;
}
