// Stand-in for Mapbox Maps SDK v9's CameraUpdateFactory: the SDK isn't served. An update here is
// the camera position it moves to.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraPosition newLatLngZoom(LatLng latLng, double zoom) {
        return new CameraPosition(latLng, zoom);
    }
}
