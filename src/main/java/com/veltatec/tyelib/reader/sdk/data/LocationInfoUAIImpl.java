/*
 * Geolocation result from a source without coordinates, so both coordinate getters return 0, and
 * short_name supplies the country code.
 */
package com.veltatec.tyelib.reader.sdk.data;

public class LocationInfoUAIImpl implements ILocationInfo {
    private String country = "";
    private String short_name = "";
    private String province = "";
    private String city = "";
    private String zip = "";
    private String area = "";
    private String ip = "";

    @Override
    public double getLongitude() {      //不支持返回经纬度
        return 0;
    }

    @Override
    public double getLatitude() {       //不支持返回经纬度
        return 0;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getIP() {
        return ip;
    }

    @Override
    public boolean isInChina() {
        // Decides by country code rather than by name, so "cn" or "CN" count as inside China, and
        // the empty default does not.
        return getCountryCode().equalsIgnoreCase("CN");
    }

    @Override
    public String getCountryCode() {
        return short_name;
    }
}
