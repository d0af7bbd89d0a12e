/*
 * Holds a geolocation result whose fields start as empty strings and zero coordinates, and exposes
 * them through ILocationInfo.
 */
package com.veltatec.tyelib.reader.sdk.data;

public class LocationInfoIpApiImpl implements ILocationInfo {
    private String status = "";
    private String country = "";
    private String countryCode = "";
    private String region = "";
    private String regionName = "";
    private String city = "";
    private String zip = "";
    private String timezone = "";
    private String isp = "";
    private String org = "";
    private String as = "";
    private String query = "";
    private double lat = 0.0;
    private double lon = 0.0;

    @Override
    public double getLongitude() {
        return lon;
    }

    @Override
    public double getLatitude() {
        return lat;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getProvince() {
        // Province comes from regionName, the readable region, not from region.
        return regionName;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getIP() {
        // The looked-up IP address is kept in query.
        return query;
    }

    @Override
    public boolean isInChina() {
        // Matches the country name ignoring case, not countryCode, so the empty default gives
        // false; a null country would throw.
        return getCountry().equalsIgnoreCase("china");
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }
}
