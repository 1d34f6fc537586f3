// Stand-in for Mapbox Maps SDK v9's MapboxMap: the SDK isn't served. It keeps the style and the
// camera position it is given.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;

public final class MapboxMap {
    private final MapView mMapView;
    private Style mStyle;
    private CameraPosition mCameraPosition;

    MapboxMap(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * The style counts as loaded on the next main-thread turn; getStyle is null until then.
     */
    public void setStyle(String uri) {
        final Style style = new Style(uri);
        mMapView.mHandler.post(new Runnable() {
            @Override
            public void run() {
                mStyle = style;
                mMapView.onStyleLoaded();
            }
        });
    }

    public Style getStyle() {
        return mStyle;
    }

    public void moveCamera(CameraPosition update) {
        mCameraPosition = update;
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }
}
