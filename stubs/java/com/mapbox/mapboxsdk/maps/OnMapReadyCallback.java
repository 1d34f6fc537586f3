// Stand-in for Mapbox Maps SDK v9's OnMapReadyCallback: the SDK isn't served.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
