// Stand-in for Mapbox Maps SDK v9's Style: the SDK isn't served. No style document is fetched, so
// a layer exists once it is asked for, and keeps the properties set on it.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.HashMap;

public final class Style {
    private final String mUri;
    private final HashMap<String, Layer> mLayers = new HashMap<String, Layer>();

    Style(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }

    public Layer getLayer(String layerId) {
        Layer layer = mLayers.get(layerId);
        if (layer == null) {
            layer = new Layer();
            mLayers.put(layerId, layer);
        }
        return layer;
    }
}
