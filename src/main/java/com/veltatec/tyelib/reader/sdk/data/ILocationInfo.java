/*
 * Common view of a geolocation lookup; LocationInfoIpApiImpl and LocationInfoUAIImpl map their own
 * field names onto these getters.
 */
package com.veltatec.tyelib.reader.sdk.data;

/**
 * 定位信息集接口类
 */
public interface ILocationInfo {
    double getLongitude();      //经度
    double getLatitude();        //纬度

    String getCountry();
    String getProvince();
    String getCity();
    String getIP();
    boolean isInChina();        //判断是否为中国境内
    String getCountryCode();       //返回例如"CN"
}
