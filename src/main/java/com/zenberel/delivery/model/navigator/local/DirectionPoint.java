/*
 * Holds a fixed latitude and longitude, optionally with an address, as a serializable GeoPoint.
 * When built from a Location it has no address, so getAddress returns null.
 */
package com.zenberel.delivery.model.navigator.local;

import android.location.Location;

import java.io.Serializable;

import navigation2.GeoPoint;

public class DirectionPoint implements GeoPoint, Serializable {

    private static final long serialVersionUID = -594274390122738623L;

    private String address;
    private final double lat;
    private final double lon;

    public DirectionPoint(final Location loc) {
        this.lat = loc.getLatitude();
        this.lon = loc.getLongitude();
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public String getLatLonString() {
        // Joins the two values with a comma and no space, using Java's double formatting. For
        // example, 55.75 and 37.62 give "55.75,37.62", while a value such as 0.0001 appears as
        // 1.0E-4.
        return this.lat + "," + this.lon;
    }

    @Override
    public double getLon() {
        return lon;
    }

    public DirectionPoint(final String address, final double lat, final double lon) {
        this.address = address;
        this.lat = lat;
        this.lon = lon;
    }

}
