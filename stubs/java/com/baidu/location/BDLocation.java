package com.baidu.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the location SDK's fix: a fix from Android's LocationManager (coordinates as the
 * device gives them, with no conversion to another datum), with accuracy radius and bearing, and
 * the address pieces from Android's Geocoder when the option asked for an address and the
 * Geocoder found one (else they are null).
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    BDLocation(Location location, Address address) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        direction = location.getBearing();
        if (address != null) {
            addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
            country = address.getCountryName();
            province = address.getAdminArea();
            city = address.getLocality();
            district = address.getSubLocality();
            street = address.getThoroughfare();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Bearing in degrees. */
    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
