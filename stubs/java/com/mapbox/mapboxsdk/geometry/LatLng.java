// Stand-in for Mapbox Maps SDK v9's LatLng: the SDK isn't served. Latitude comes first.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
    private final double mLatitude;
    private final double mLongitude;

    public LatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
