// Stand-in for Mapbox Maps SDK v9's Mapbox entry point: the SDK isn't served. The stand-in map
// fetches no tiles, so the access token is not kept.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static final Mapbox INSTANCE = new Mapbox();

    private Mapbox() {
    }

    public static Mapbox getInstance(Context context, String accessToken) {
        return INSTANCE;
    }
}
