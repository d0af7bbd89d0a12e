/*
 * Request describing one device: mac, serial, type, Bluetooth name, model, name, system version
 * and app channel.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class DeviceInfoRequest {
    private String mac;
    private String serial;
    private String type;        //  设备类型
    private String bluetooth;   //  蓝牙名称
    private String model;       //   设备型号
    private String name;        //设备名称
    private String systemVersion;
    private String appChannel;      //应用的渠道
}
